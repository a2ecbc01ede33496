/*
 * Base class for dialogs. onCreate passes non-null arguments to handleArguments, onCreateView
 * inflates getLayoutId and passes the root to onViewReady, and onActivityCreated styles the dialog
 * window. Subclasses therefore read their arguments first and set up their views afterwards.
 */
package app.ui.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * DialogFragment基类
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * 替换子 DialogFragment
     *
     * @param id       新fragment的view id
     * @param fragment 要替换的fragment
     */
    private void replaceChildFragment(@IdRes int id, BaseDialogFragment fragment) {
        // Uses a plain commit, which throws IllegalStateException if the state has already been
        // saved.
        getChildFragmentManager().beginTransaction().replace(id, fragment).commit();
    }

    /**
     * 剥夺dialog中间的分隔线
     */
    private void removeDividerLine(Dialog dialog) {
        try {
            if (dialog == null || dialog.getContext() == null) {
                return;
            }
            // The platform title divider is looked up by name at runtime. Any exception from the
            // lookup is printed and ignored.
            String dividerId = "android:id/titleDivider";
            int dividerResId = dialog.getContext().getResources().getIdentifier(dividerId, null, null);
            View divider = dialog.findViewById(dividerResId);
            if (divider != null) {
                divider.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置Dialog底部模糊rgba(0,0,0,0.5)，背景透明
     *
     * @param dialog dialog 对象
     */
    public final void setupDialogWindow(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        // 剥夺分隔线
        removeDividerLine(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            // Dims what lies behind the dialog to half, and makes the window background
            // transparent so only the layout's own background shows.
            window.setDimAmount(0.5f);
            // 做背景透明处理
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onActivityCreated(Bundle args) {
        super.onActivityCreated(args);
        // getDialog returns null when the fragment is not shown as a dialog, and setupDialogWindow
        // then returns early.
        setupDialogWindow(getDialog());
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
     * @param extras 传递的 arguments
     */
    public void handleArguments(@NonNull Bundle extras) {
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

    /**
     * 子类根据需求处理 view 初始化操作
     *
     * @param view 要处理的根 view
     */
    public void onViewReady(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view;
        // onViewReady sees the view before it enters the hierarchy.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        onViewReady(rootView);
        return rootView;
    }
}
