/*
 * Shows a dialog for choosing one project's environment and reporting that choice. handleArguments
 * reads the project name and env string and asks EnvManager for the item list, and onViewReady
 * builds the RecyclerView over that same list and wires up the clicks. An item click moves the
 * selection and stores the item's env in EnvManager; the save button reads EnvManager's current
 * env back and passes it, with the project name, to CoreDataStore's callback. handleArguments runs
 * from onCreate, which comes before onCreateView, so envItems is filled before the adapter
 * receives it.
 */
package app.env;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseDialogFragment;

import com.galdetix.env.CoreDataStore;
import com.galdetix.env.R;
import com.galdetix.env.framework.recyclerview.IItemClick;
import com.galdetix.env.framework.recyclerview.Selectable;
import com.galdetix.env.repository.model.DTOBaseModel;
import com.galdetix.env.repository.model.DTOEnvItem;

import java.util.List;

/**
 * 环境选择对话框
 */
public class EnvDialogFragment extends BaseDialogFragment {
    /**
     * Argument keys read by handleArguments; both values are fetched with getString and may be
     * null when absent.
     */
    public static final String KEY_PROJECT_NAME = "project_name";
    public static final String KEY_ENV_NAME = "env_name";

    public RecyclerView recyclerView;
    public EnvAdapter adapter;
    public String projectName;
    public List<DTOEnvItem> envItems;

    /**
     * Updates the on-screen holder, if one exists, and also the backing item, so a later rebind
     * shows the same state. findViewHolderForAdapterPosition returns null for rows that are not
     * laid out, and the instanceof check skips them. Out-of-range positions, such as -1 from
     * indexOf, are ignored.
     */
    private void setItemSelected(int position, boolean selected) {
        if (recyclerView == null || position < 0 || position > envItems.size() - 1) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder instanceof Selectable) {
            ((Selectable<DTOEnvItem>) holder).setSelected(selected);
        }
        envItems.get(position).setSelected(selected);
    }

    /**
     * The old selection is cleared before the new one is set, so only the clicked row stays
     * marked. Example: the selection is at 0 and the user clicks the item at 3, so row 0 is
     * unchecked, row 3 is checked, the adapter remembers 3, and the whole list is refreshed.
     */
    private void selectEnvItem(DTOEnvItem item) {
        if (adapter == null) {
            return;
        }
        // 取消旧的选择
        setItemSelected(adapter.getSelectedPosition(), false);
        int selectIndex = envItems.indexOf(item);
        setItemSelected(selectIndex, true);
        adapter.setSelectedPosition(selectIndex);
        adapter.notifyDataSetChanged();
    }

    private void setupSaveButton(View rootView) {
        if (rootView != null) {
            rootView.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String env = EnvManager.getInstance().getCurrentEnv();
                    // The value is rejected with a notice when it is empty or is still the literal
                    // custom placeholder, meaning no typed value has replaced it.
                    if (TextUtils.isEmpty(env) || TextUtils.equals(env, "#custom#")) {
                        Toast.makeText(getActivity(), R.string.notice_save, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The callback is optional. Without one, the dialog still closes.
                    if (CoreDataStore.getCallback() != null) {
                        CoreDataStore.getCallback().dataChange(projectName, env);
                    }
                    // Allowing state loss means the dismiss does not throw if the host's state was
                    // already saved.
                    dismissAllowingStateLoss();
                }
            });
        }
        // This needs the adapter, so it must run after onViewReady has created the adapter, as it
        // does.
        if (adapter != null) {
            adapter.setItemClickListener(new IItemClick<DTOEnvItem>() {
                @Override
                public void onItemClick(DTOEnvItem data) {
                    if (!DTOBaseModel.isValidate(data)) {
                        return;
                    }
                    selectEnvItem(data);
                    // This runs after selectEnvItem. For the custom row it therefore overwrites
                    // any text that the holder's setSelected just stored with the item's env
                    // value; the next edit in the field stores the text again.
                    EnvManager.getInstance().setCurrentEnv(data.env);
                }
            });
        }
    }

    @Override
    public void handleArguments(@NonNull Bundle args) {
        super.handleArguments(args);
        projectName = args.getString(KEY_PROJECT_NAME);
        String envName = args.getString(KEY_ENV_NAME);
        EnvManager envManager = EnvManager.getInstance();
        // resolveEnvItems also sets EnvManager's current env to envName, so the save button can
        // succeed without any click when envName is a real value.
        envItems = envManager.resolveEnvItems(envName, projectName);
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        if (view == null) {
            return;
        }
        recyclerView = view.findViewById(R.id.rv_env_container_dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new EnvAdapter(getActivity());
        adapter.setItems(envItems);
        recyclerView.setAdapter(adapter);
        setupSaveButton(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_env_dialog_fragment;
    }
}
