/*
 * Base class for screens. onCreate fixes the order as theme, super.onCreate, status bar, content
 * view, intent extras, then initViews, so a subclass's layout is set and its extras parsed before
 * initViews runs. A main-thread Handler backs post and postDelayed, and onDestroy empties and
 * drops it, so runnables posted after that are silently skipped.
 */
package app.ui.base;

import jalvavex.core.ConfigHolder;
import jalvavex.util.StatusBarHelper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/**
 * Activity基类
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class BaseActivity extends FragmentActivity {
    // Bound to the main looper, so posted runnables run on the UI thread whichever thread calls
    // post.
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 替换Fragment
     *
     * @param fragment         要替换的fragment
     * @param id               Container view id
     * @param addBackStackFlag true，添加回退栈
     */
    public void replaceFragment(Fragment fragment, @IdRes int id, boolean addBackStackFlag) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(id, fragment);
            if (addBackStackFlag) {
                ft.addToBackStack(null);
            }
            // Committing with state loss allowed means a replace after the state is saved does not
            // throw; any exception is printed, not rethrown.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 替换Fragment
     *
     * @param fragment 要替换的fragment
     * @param id       Container view id
     */
    public void replaceFragment(Fragment fragment, @IdRes int id) {
        replaceFragment(fragment, id, false);
    }

    // Becomes a no-op once onDestroy has set mainHandler to null.
    public void post(Runnable r) {
        if (mainHandler != null) {
            mainHandler.post(r);
        }
    }

    public void postDelayed(Runnable r, long time) {
        if (mainHandler != null) {
            mainHandler.postDelayed(r, time);
        }
    }

    public void handleExtras(@NonNull Bundle extras) {
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViews();

    public void applyTheme() {
        StatusBarHelper.setTransparentStatusBar(this);
        StatusBarHelper.setStatusBarDarkMode(this, ConfigHolder.getConfig().isDarkMode());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //theme must be set before super.onCreate()
        setTheme(ConfigHolder.getConfig().getTheme());
        super.onCreate(savedInstanceState);
        applyTheme();
        // Returning -1 skips setContentView, leaving the subclass to build its own content.
        if (getLayoutId() != -1) {
            setContentView(getLayoutId());
        }
        // handleExtras runs only when the intent carries extras, and it runs before initViews so
        // views can use the parsed values.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            handleExtras(extras);
        }
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainHandler != null) {
            // Removes every pending callback and message so none runs against a destroyed
            // activity.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }
}
