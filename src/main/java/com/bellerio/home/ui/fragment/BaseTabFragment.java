/*
 * Base class for the home tab fragments. It caches one root view across view recreation:
 * subclasses build it in createView and bind it in onViewInflated. It reads the source and
 * page-down values from the arguments and reports page show and hide to the ad manager and
 * analytics. A private handler lets subclasses queue messages, which go to onHandleMessage, and
 * runnables. Back presses pop child fragments first; after that they close the activity, move it
 * to the background or return to the first tab, depending on the host activity.
 */
package com.bellerio.home.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import app.init.AppContextHolder;

import com.bellerio.advertise.AdvertiseManager;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.home.HomeActivity;
import com.bellerio.home.tab.TabManager;
import com.bellerio.home.huangli.view.HuangLiTabFragment;
import com.bellerio.utils.preferences.SwitchPreferences;

import java.lang.ref.SoftReference;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * tab基类
 */
public abstract class BaseTabFragment extends SupportFragment {

    /** 来源 **/
    public static final String ARG_SOURCE_FROM = "source_from";
    /** 是否显示返回按钮 **/
    public static final String ARG_SHOW_BACK = "show_back";

    protected CalendarBaseActivity activity;
    protected OnBackToFirstListener backToFirstListener;

    protected String sourceFrom;
    /** fragment根视图 **/
    private View rootView;

    /**
     * Bound to the looper of the thread that constructs the fragment; it holds the fragment only
     * through a soft reference.
     */
    private Handler handler = new FragmentHandler(this);

    /**
     * Passed to SwitchPreferences.isDataValid on every visible event; when that reports the data
     * invalid, onLazyLoad runs.
     */
    protected Long lastRefreshTime = 0L;

    // fragment可见次数
    protected int visibleCount = 0;
    protected int pageDown = 0;

    protected abstract View createView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState);

    protected abstract void onViewInflated(View rootView);

    private void reportPageShow() {
        AdvertiseManager.INSTANCE.onFragmentResume(AppContextHolder.getContext(), getClass().getCanonicalName());
    }

    private void reportPageHide() {
        AdvertiseManager.INSTANCE.onFragmentPause(AppContextHolder.getContext(), getClass().getCanonicalName());
    }

    public void parseIntent(Intent intent) {
        // Reads the intent extra named "sourceFrom"; onCreateView later overwrites sourceFrom
        // whenever arguments are present.
        sourceFrom = intent.getStringExtra("sourceFrom");
    }

    public void onPrefetchChanged(boolean prefetch) {

    }

    protected void onHandleMessage(Message msg) {

    }

    protected void onLazyLoad() {

    }

    public View findRootViewById(int resId) {

        if (rootView != null) {
            return rootView.findViewById(resId);
        }
        return null;
    }

    public boolean isFirstShow() {
        // True before the first onSupportVisible and during the first one; onDestroyView resets
        // the count, so a recreated view counts as first shown again.
        return visibleCount <= 1;
    }

    protected void sendMessageDelayed(int what, Bundle data, long delayMillis) {

        // A fresh Message is made on each call. A delay of 0 or less sends it at once, and the
        // handler passes it to onHandleMessage only while the fragment is still softly reachable.
        Message msg = new Message();
        msg.what = what;
        msg.setData(data);
        if (delayMillis > 0) {
            handler.sendMessageDelayed(msg, delayMillis);
        } else {
            handler.sendMessage(msg);
        }

    }

    public void postRunnable(Runnable runnable, long delayMillis) {

        if (runnable != null) {
            if (delayMillis > 0) {
                handler.postDelayed(runnable, delayMillis);
            } else {
                handler.post(runnable);
            }
        }
    }


    public void post(Runnable runnable) {
        postRunnable(runnable, 0);
    }

    public void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    protected void sendEmptyMessage(int what) {
        sendMessageWithData(what, null);
    }

    protected void removeMessages(int what) {

        handler.removeMessages(what);
    }

    protected void sendEmptyMessageDelayed(int what, long delayMillis) {
        sendMessageDelayed(what, null, delayMillis);
    }

    protected void sendMessageWithData(int what, Bundle data) {
        sendMessageDelayed(what, data, 0);
    }

    private static class FragmentHandler extends Handler {
        private final SoftReference<BaseTabFragment> fragmentRef;

        FragmentHandler(BaseTabFragment fragment) {
            this.fragmentRef = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            // The soft reference may have been cleared, in which case the message is dropped.
            BaseTabFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onHandleMessage(msg);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CalendarBaseActivity) {
            this.activity = (CalendarBaseActivity) activity;
        }

        if (activity instanceof OnBackToFirstListener) {

            backToFirstListener = (OnBackToFirstListener) activity;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // More than one child back-stack entry means a nested child can be popped; otherwise the
        // cases below are tried in order.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {// 支持多个子Fragment嵌套回退
            popChild();
        } else {
            if (this instanceof HuangLiTabFragment && getParentFragment() != null) {
                // 黄历 tab 嵌套时交给父Fragment处理回退
                ((HuangLiTabFragment) getParentFragment()).onBackPressedSupport();
                return true;
            }
            if (!(this.activity instanceof HomeActivity)) {// 非首页Activity直接关闭
                this.activity.finish();
            } else if (TabManager.isFragmentOfCurrentTab(this)) {
                if (this.activity == null) {
                    return true;
                }
                try {
                    this.activity.moveTaskToBack(true);
                } catch (Throwable ignored) {
                }
            } else { // 其他页面回退到首页
                // Any other tab of the home activity returns to the first tab through the
                // activity, when it implements OnBackToFirstListener.
                if (backToFirstListener != null) {
                    backToFirstListener.onBackToFirstFragment();
                }
            }
        }
        // Every branch returns true, so the back press is always treated as handled.
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The first call builds the root view. Later calls reuse it and first detach it from its
        // old parent, because a view that already has a parent cannot be added to a new container.
        if (rootView == null) {
            rootView = createView(inflater, container, savedInstanceState);

        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        Bundle args = getArguments();
        if (args != null) {
            sourceFrom = args.getString(ARG_SOURCE_FROM);
            pageDown = args.getInt("page_down", 0);
        }

        // Runs on every onCreateView, including when the cached view is reused, so subclasses see
        // the same view bound again.
        onViewInflated(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        visibleCount = 0;
        sourceFrom = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        backToFirstListener = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            sourceFrom = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        reportPageHide();
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPageShow();
    }

    @CallSuper
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        StatisticsReporter.onPageEnd(this);
        reportPageHide();
    }

    @CallSuper
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Counted before the lazy-load check, so isFirstShow is true inside onLazyLoad on the
        // first showing.
        visibleCount++;
        StatisticsReporter.onPageStart(this);
        boolean dataValid = SwitchPreferences.INSTANCE.isDataValid(lastRefreshTime);
        if(!dataValid){
            onLazyLoad();
        }

        reportPageShow();
    }


    /**
     * <h1>首页底部的Tab回退实现此接口</h1>
     **/
    public interface OnBackToFirstListener {
        void onBackToFirstFragment();
    }

}
