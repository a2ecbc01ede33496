/*
 * Provides a base fragment that keeps one root view per instance and runs a one-time lazy load
 * once the view exists and the fragment has been marked user-visible. It also reports page start
 * and end to AdvertiseManager from resume, pause, hidden changes and visibility hints. Subclasses
 * supply createView, which runs only while no root view is held, and initView, which runs on every
 * onCreateView; onRefreshData and onLazyLoad are optional hooks. A handler created in the
 * constructor backs post, postDelayed and removeCallbacks, and onDestroy clears it.
 */
package com.bellerio.fragment;

import app.init.AppContextHolder;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bellerio.advertise.AdvertiseManager;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.utils.ThreadPoolUtils;

public abstract class CalendarBaseFragment extends Fragment {
    /**
     * Nothing here clears this field, so a recreated view hierarchy gets the same instance back
     * and createView runs once per fragment.
     */
    private View rootView;

    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates the fragment.
     */
    private Handler mainHandler;

    protected ThreadPoolUtils threadPool;

    protected CalendarBaseActivity activity;

    protected boolean viewReady = false;

    protected boolean userVisible;

    /**
     * Public so a subclass or host can turn lazy loading off; while it is false, loadIfReady never
     * calls onLazyLoad.
     */
    public boolean lazyLoadEnabled = true;

    /**
     * Runs onLazyLoad only after both onCreateView and setUserVisibleHint(true) have happened, in
     * either order, then clears both flags so the load repeats only after both are set again.
     * Example: a true hint arriving first sets userVisible and this call does nothing; the later
     * onCreateView sets viewReady and triggers the load.
     */
    private void loadIfReady() {
        if (viewReady && userVisible && lazyLoadEnabled) {
            onLazyLoad();
            viewReady = false;
            userVisible = false;
        }
    }

    private void reportPageEnd() {
        AdvertiseManager.INSTANCE.onFragmentPause(AppContextHolder.getContext(), this.getClass().getCanonicalName());
    }

    private void reportPageStart() {
        AdvertiseManager.INSTANCE.onFragmentResume(AppContextHolder.getContext(), this.getClass().getCanonicalName());
    }

    public CalendarBaseFragment() {
        super();
        mainHandler = new Handler();
    }

    public void post(Runnable r) {
        postDelayed(r, 0);
    }

    /**
     * Fetches the shared ThreadPoolUtils instance on first use and keeps it in the field for later
     * calls.
     */
    public void execute(Runnable runnable) {
        if (threadPool == null) {
            threadPool = ThreadPoolUtils.getInstance();
        }
        threadPool.execute(runnable);
    }

    public boolean hasView() {
        return rootView != null;
    }

    protected void onInvisible() {
        reportPageEnd();
    }

    protected void onLazyLoad() {

    }

    protected void onRefreshData() {

    }

    protected void onVisible() {
        reportPageStart();
    }

    /**
     * Null runnables are ignored, and a zero or negative delay becomes a plain post for the next
     * pass of the looper.
     */
    public void postDelayed(Runnable r, long delayMillis) {
        if (r != null) {
            if (delayMillis > 0) {
                mainHandler.postDelayed(r, delayMillis);
            } else {
                mainHandler.post(r);
            }
        }
    }

    /**
     * Skips onRefreshData until a root view exists, so subclasses may touch their views inside
     * that hook.
     */
    public final void refreshView() {
        if (!hasView()) {
            return;
        }
        onRefreshData();
    }

    public void setActivity(CalendarBaseActivity activity) {
        this.activity = activity;
    }

    public void removeCallbacks(Runnable r) {
        mainHandler.removeCallbacks(r);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a CalendarBaseActivity host is captured; otherwise activity keeps whatever
        // setActivity stored, possibly null, which is why subclasses null-check it.
        FragmentActivity act = getActivity();
        if (act instanceof CalendarBaseActivity) {
            activity = (CalendarBaseActivity) act;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The root view is reused; detach it from its old parent before returning it again
        if (rootView == null) {
            rootView = createView(inflater, container, savedInstanceState);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // initView runs on every onCreateView, including reuse of the cached view, so
        // implementations must tolerate repeated calls.
        initView(rootView);

        viewReady = true;
        loadIfReady();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A null token removes every pending runnable and message posted through this fragment's
        // handler.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reportPageStart();
        } else {
            reportPageEnd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        reportPageEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPageStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints drive both page reporting, through onVisible and onInvisible, and the
        // lazy-load check.
        if (isVisibleToUser) {
            userVisible = true;
            onVisible();
            loadIfReady();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    protected abstract void initView(View rootView);

    protected abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
}
