package app.env;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseFragment;
import app.ui.base.BundleBuilder;

import com.galdetix.env.CoreDataStore;
import com.galdetix.env.R;
import com.galdetix.env.repository.model.DTOEnv;

import java.util.ArrayList;
import java.util.List;

/**
 * The env settings page: one row per registered project with its current env. A row opens
 * EnvDialogFragment for that project; the one-key button sets every project at once. The chosen env
 * comes back through CoreDataStore's callback and is stored there.
 */
public class EnvFragment extends BaseFragment {
    /**
     * Used as the dialog tag and as the callback name meaning every project, so a project with
     * this name would be taken as the one-key choice.
     */
    public static final String ONE_KEY = "one_key";

    private final List<DTOEnv> envs = new ArrayList<>();
    private RecyclerView.Adapter<EnvRowHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_env_settings_fragment;
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        // The dialog's choice arrives here, is stored in CoreDataStore, and then the list is
        // reloaded from it.
        CoreDataStore.setCallback(new CoreDataStore.Callback() {
            @Override
            public void dataChange(String changeNetDataName, String targetEnv) {
                // ONE_KEY sets every project to targetEnv; any other name is a single project.
                if (ONE_KEY.equals(changeNetDataName)) {
                    CoreDataStore.getInstance().updateAllEnvs(targetEnv);
                } else {
                    CoreDataStore.getInstance().updateEnv(changeNetDataName, targetEnv);
                }
                // Reload from the store so the rows show what was saved.
                refresh();
            }
        });
        view.findViewById(R.id.iv_env_setting_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        view.findViewById(R.id.tv_one_key).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The one-key dialog opens on the env that CoreDataStore resolves for "all".
                showEnvDialog(ONE_KEY, CoreDataStore.getInstance().resolveEnv("all"));
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.rv_env_container);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecyclerView.Adapter<EnvRowHolder>() {
            @NonNull
            @Override
            public EnvRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new EnvRowHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_env_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull EnvRowHolder holder, int position) {
                holder.bind(envs.get(position));
            }

            @Override
            public int getItemCount() {
                return envs.size();
            }
        };
        recyclerView.setAdapter(adapter);
        refresh();
    }

    /**
     * Rebuilds the list from CoreDataStore. Before the adapter exists, only the list is filled.
     */
    private void refresh() {
        envs.clear();
        envs.addAll(CoreDataStore.getInstance().getAllEnvs());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void showEnvDialog(String projectName, String env) {
        if (!isViewAlive()) {
            return;
        }
        EnvDialogFragment dialog = new EnvDialogFragment();
        Bundle args = BundleBuilder.create()
                .putString(EnvDialogFragment.KEY_PROJECT_NAME, projectName)
                .putString(EnvDialogFragment.KEY_ENV_NAME, env)
                .getBundle();
        dialog.setArguments(args);
        // The project name doubles as the fragment tag, so each project's dialog has its own tag.
        dialog.show(getChildFragmentManager(), projectName);
    }

    private class EnvRowHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView subtitleView;
        private final TextView valueView;

        EnvRowHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_env_settings_title);
            subtitleView = itemView.findViewById(R.id.tv_env_settings_subtitle);
            valueView = itemView.findViewById(R.id.tv_env_settings_value);
        }

        /**
         * The click keeps this row's env object, so the dialog opens with the values shown when
         * the row was bound.
         */
        void bind(final DTOEnv env) {
            titleView.setText(env.name);
            subtitleView.setText(env.projectName);
            valueView.setText(env.env);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEnvDialog(env.projectName, env.env);
                }
            });
        }
    }
}
