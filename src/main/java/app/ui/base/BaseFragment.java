/*
 * Base class for plain fragments, with the same hook order as the dialog base. onCreate passes
 * non-null arguments to handleArguments, then onCreateView inflates getLayoutId and hands the root
 * view to onViewReady before returning it.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Fragment基类
 */
@SuppressWarnings({"unused","WeakerAccess"})
public abstract class BaseFragment extends Fragment {

    /**
     * 替换子Fragment
     *
     * @param id       新fragment的view id
     * @param fragment 要替换的fragment
     */
    private void replaceChildFragment(@IdRes int id, BaseFragment fragment) {
        // Uses a plain commit, which throws IllegalStateException if called after the state is
        // saved.
        getChildFragmentManager()
                .beginTransaction()
                .replace(id, fragment)
                .commit();
    }

    /**
     * view是否处于可用状态
     *
     * @return 处于正常的attached状态true
     */
    public boolean isViewAlive() {
        // True only while the fragment is attached and not being removed.
        return isAdded() && !isDetached() && !isRemoving();
    }

    /**
     * 处理 arguments
     *
     * @param args 传递的 arguments
     */
    public void handleArguments(@NonNull Bundle args) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            handleArguments(args);
        }
    }

    /**
     * 获取布局资源 id
     *
     * @return 布局id
     */
    public abstract int getLayoutId();

    public void onViewReady(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view, so
        // onViewReady runs before the view is in the hierarchy.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        onViewReady(rootView);
        return rootView;
    }
}
