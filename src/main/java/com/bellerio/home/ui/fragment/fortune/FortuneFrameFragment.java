/*
 * Hosts two child fragments in one container, a personal fortune view and a sample view, and
 * switches which one is shown and resumed depending on whether a valid user record is loaded.
 * onActivityCreated reads the arguments, registers a broadcast receiver, adds both children and
 * starts a fetch through FortuneDataManager, whose progress arrives in fetchListener. A successful
 * fetch sets dataUpdated and calls refreshFortune, which reloads the user and then refreshes the
 * visible fortune child, switches to it after a 500 ms delay, or falls back to the sample child.
 * While loading is set, further fetchFortune calls return at once, and dataUpdated lets the update
 * broadcast skip a refresh that onSuccess already did. On resume the fragment reports events and
 * may offer a dialog for pinning the fortune home-screen widget.
 */
package com.bellerio.home.ui.fragment.fortune;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.bellerio.R;
import com.bellerio.analytics.ActionReporter;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.appwidget.AddAppWidgetHelper;
import com.bellerio.appwidget.FortuneAppWidget;
import com.bellerio.bean.UserInformation;
import com.bellerio.data.FortuneDataManager;
import com.bellerio.data.UserInformationStore;
import com.bellerio.utils.RomUtils;
import com.bellerio.fragment.CalendarBaseFragment;
import com.bellerio.http.api.ApiList;
import com.bellerio.taskgate.TaskHandlerDispatcher;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.ActivityUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.LinkRouter;
import com.bellerio.utils.NetworkUtils;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.preferences.AppWidgetPrefs;
import com.bellerio.utils.preferences.CommonSwitchStore;
import com.bellerio.utils.preferences.FortunePrefs;
import com.bellerio.utils.preferences.SwitchPreferences;
import com.bellerio.view.BottomDialog;
import com.rj.util.ToastUtils;
import com.rj.util.runtime.ThreadUtils;

public class FortuneFrameFragment extends CalendarBaseFragment {

    /**
     * User whose fortune is shown; loadUserInfo replaces it on each call and substitutes an empty
     * UserInformation when the store returns null.
     */
    private UserInformation userInfo;

    /**
     * Both children are created lazily in setupFragments and added to R.id.holder_frame; the shown
     * one is capped at RESUMED, the hidden one at STARTED.
     */
    private FortuneSampleFragment sampleFragment = null;

    private FortuneFragment fortuneFragment = null;

    /**
     * Shown when there is no cached fortune data and no network; onSuccess hides it again.
     */
    private View netErrorLayout;
    private View emptyRetryButton;

    /**
     * Set by fetchFortune and cleared by onAbort, onSuccess and onFailed of fetchListener.
     */
    private boolean loading = false;

    /**
     * Both are updated only inside the delayed task of showFortuneAfterDelay, where loadCount
     * grows by one on each run.
     */
    private boolean loadedOnce;
    private int loadCount;
    /**
     * Read from the arguments, handed to the fortune child on the first resume, then cleared so
     * later resumes do not select it again.
     */
    private String fortuneSubTab;
    private boolean dataUpdated = false;
    private String sourceFrom;
    /**
     * pageDown and fetchDataSource come from the arguments; fetchDataSource goes into every fetch,
     * while the fortune child always receives 1 as its source.
     */
    private int pageDown = 0;
    private int fetchDataSource = 0;
    /**
     * True when setupFragments showed the fortune child first, which lets the first delayed switch
     * in showFortuneAfterDelay refresh it.
     */
    private boolean hasUserFragmentShown;


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // Fetches only while this fragment is resumed, so the broadcast triggers no fetch
            // while the page is paused.
            if (TextUtils.equals("action_refresh_fortune_calendar2345", action)) {
                if (isResumed()) {
                    fetchFortune();
                }
            } else if (TextUtils.equals("action_update_fortune_calendar2345", action)) {
                // 如果已经更新到内存中了，则刷新都不用刷新了
                if (!dataUpdated) {
                    refreshFortune(true);
                }
                // Cleared so the next update broadcast that does not follow an onSuccess here
                // forces a refresh.
                dataUpdated = false;
            } else if (TextUtils.equals("ADD_APP_WIDGET_FORTUNE_BROADCAST_ACTION", action)) {
                ThreadUtils.runOnMainThread(() ->
                        ToastUtils.showResource(R.string.related_user_add_success));
            }
        }
    };

    private FortuneDataManager.FetchFortuneListener fetchListener = new FortuneDataManager.EmptyFetchFortuneListener() {
        @Override
        public void onAbort() {
            loading = false;
            if (activity != null) {
                activity.hideLoadingDialog();
            }
        }

        @Override
        public void onStart() {
            if (activity != null) {
                // A preference value of 0 selects the plain loading text; any other value selects
                // the related-user text, matching the user choice in fetchFortune.
                if (FortunePrefs.INSTANCE.getShowFortuneOrRelated() == 0) {
                    activity.showLoadingDialogDefault(activity.getString(R.string.loading_tip), true);
                } else {
                    activity.showLoadingDialogDefault(activity.getString(R.string.fortune_related_loading), true);
                }
            }

            if (ActivityUtils.INSTANCE.isAlive(activity) && isAdded()) {
                // The toast is throttled: shouldShowToast decides and saveToastTime records when
                // it was shown.
                if (FortuneDataManager.shouldShowToast(activity)) {
                    ToastUtils.showResource(R.string.fetch_fortune);
                    FortuneDataManager.saveToastTime(activity);
                }
            }
        }

        @Override
        public void onSuccess() {
            loading = false;
            dataUpdated = true;
            if (netErrorLayout != null) {
                netErrorLayout.setVisibility(View.GONE);
            }
            if (activity != null) {
                activity.hideLoadingDialog();
            }
            if (ActivityUtils.INSTANCE.isAlive(activity) && isAdded()) {
                // With force false, refreshFortuneFragment posts nothing when the fortune child is
                // already resumed; only the delayed switch in showFortuneAfterDelay can then
                // refresh it.
                refreshFortune(false);
            }
        }

        @Override
        public void onFailed() {
            loading = false;
            if (activity != null) {
                activity.hideLoadingDialog();
            }
            if (ActivityUtils.INSTANCE.isAlive(activity) && isAdded()) {
                if (FortuneDataManager.shouldShowToast(activity)) {
                    // Unlike onStart, no toast time is saved here, so the throttle window is not
                    // renewed by a failure toast.
                    ToastUtils.showResource(R.string.fetch_fortune_failed);
                }
            }
        }
    };

    /**
     * Picks the user to fetch for: logged in with preference 0 gives the own record, logged in
     * otherwise gives the related user, and not logged in gives the not-logged-in related user.
     */
    private void fetchFortune() {
        if (loading) {
            return;
        }
        loading = true;
        if (CalendarUserCenterHelper.isLoggedIn(activity)) {
            if (FortunePrefs.INSTANCE.getShowFortuneOrRelated() == 0) {
                FortuneDataManager.fetchFortune(activity, UserInformationStore.getUserInformation(activity),
                        true, fetchDataSource, false, false, fetchListener);
            } else {
                FortuneDataManager.fetchFortune(activity, UserInformationStore.getRelatedUser(activity),
                        true, fetchDataSource, false, false, fetchListener);
            }
        } else {
            FortuneDataManager.fetchFortune(activity, UserInformationStore.getNotLoginRelatedUser(activity),
                    true, fetchDataSource, false, false, fetchListener);
        }

    }


    /**
     * Both children are added on every call, so this runs once per view, from onActivityCreated; a
     * valid user shows the fortune child with owner and arguments set, otherwise the sample child
     * is shown with only page_down.
     */
    private void setupFragments() {

        if (fortuneFragment == null) {
            fortuneFragment = new FortuneFragment();
        }
        if (sampleFragment == null) {
            sampleFragment = new FortuneSampleFragment();
        }
        Bundle args = new Bundle();
        if (userInfo != null && userInfo.isValid()) {
            args.putInt("page_down", pageDown);
            args.putInt("fetch_fortune_data_source", 1);

            fortuneFragment.setArguments(args);
            fortuneFragment.postRelatedOwner(sourceFrom);
            // commitAllowingStateLoss lets the transaction proceed even if the host state was
            // already saved, at the cost of losing it on restore.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.holder_frame, sampleFragment)
                    .add(R.id.holder_frame, fortuneFragment)
                    .hide(sampleFragment)
                    .setMaxLifecycle(sampleFragment, Lifecycle.State.STARTED)
                    .show(fortuneFragment)
                    .setMaxLifecycle(fortuneFragment, Lifecycle.State.RESUMED)
                    .commitAllowingStateLoss();
            hasUserFragmentShown = true;
        } else {
            args.putInt("page_down", pageDown);
            sampleFragment.setArguments(args);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.holder_frame, sampleFragment)
                    .add(R.id.holder_frame, fortuneFragment)
                    .hide(fortuneFragment)
                    .setMaxLifecycle(fortuneFragment, Lifecycle.State.STARTED)
                    .show(sampleFragment)
                    .setMaxLifecycle(sampleFragment, Lifecycle.State.RESUMED)
                    .commitAllowingStateLoss();
        }

    }

    private void reportPageExposure() {
        TaskHandlerDispatcher.dispatchEvent(activity, "35", 0);
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null inflater yields no view.
        return inflater == null ? null :
                inflater.inflate(R.layout.fragment_fortune_frame, container, false);
    }

    @Override
    protected void initView(View view) {
        if (view == null || activity == null) {
            return;
        }
        netErrorLayout = view.findViewById(R.id.netErrorLayout);
        emptyRetryButton = view.findViewById(R.id.empty_data_retry_button);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // User info and arguments must be loaded before setupFragments, which uses userInfo to
        // choose the visible child and pageDown, fetchDataSource and sourceFrom for its arguments.
        loadUserInfo();
        registerReceivers();
        Bundle arguments = getArguments();
        if (arguments != null) {
            fortuneSubTab = arguments.getString("fortuneSubTab");
            fetchDataSource = arguments.getInt("fetch_fortune_data_source");
            sourceFrom = arguments.getString("source_from");

            pageDown = arguments.getInt("page_down");
        }
        setupFragments();

        // Loads locally stored fortune data when FortuneDataManager reports no day page yet.
        if (!FortuneDataManager.hasDayPage()) {
            FortuneDataManager.loadUserFortuneData(activity);
        }
        if (!FortuneDataManager.hasFortuneData() && !NetworkUtils.isNetworkAvailable()) {
            netErrorLayout.setVisibility(View.VISIBLE);
        } else {
            netErrorLayout.setVisibility(View.GONE);
        }
        // A fetch runs on every creation; the retry button repeats it, wrapped in
        // LimitClickWrapper to limit repeated taps.
        fetchFortune();
        emptyRetryButton.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                fetchFortune();
            }
        }));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Pairs with registerReceivers in onActivityCreated; the exception is swallowed, for
        // example when the receiver was never registered.
        super.onDestroy();
        try {
            if (activity != null && receiver != null) {
                activity.unregisterReceiver(receiver);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsReporter.reportEvent("fortunePage_detailPages_show");
        if (fortuneFragment != null) {
            fortuneFragment.scheduleSubTab(fortuneSubTab);
            fortuneSubTab = null;
        }
        reportPageExposure();
        ActionReporter.INSTANCE.reportAction(1, null);
        // The flag is cleared before the other checks, so each time it is set the dialog is
        // considered only once.
        if (AppWidgetPrefs.INSTANCE.isFortuneEnabled()) {
            AppWidgetPrefs.INSTANCE.setFortuneEnabled(false);
            if (SwitchPreferences.isAppWidgetSwitchOn() && AppWidgetPrefs.INSTANCE.checkFortuneWidgetCount()) {
                showAddWidgetDialog();
            }
        }

    }

    private void registerReceivers() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_refresh_fortune_calendar2345");
            intentFilter.addAction("action_update_fortune_calendar2345");
            intentFilter.addAction("ADD_APP_WIDGET_FORTUNE_BROADCAST_ACTION");
            if (activity != null) {
                activity.registerReceiver(receiver, intentFilter);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the fortune child at once, then refreshes it after 500 ms only when loadedOnce or
     * hasUserFragmentShown is true; for a user who first saw the sample, the first switch skips
     * the refresh, then loadedOnce becomes true and loadCount becomes 1.
     */
    private void showFortuneAfterDelay(boolean showLoading) {
        getChildFragmentManager().beginTransaction()
                .show(fortuneFragment)
                .setMaxLifecycle(fortuneFragment, Lifecycle.State.RESUMED)
                .hide(sampleFragment)
                .setMaxLifecycle(sampleFragment, Lifecycle.State.STARTED)
                .commitAllowingStateLoss();
        // The loading dialog appears only when asked for, not already showing, and not in the
        // state where loadedOnce is set but loadCount is still zero or less.
        if (showLoading && !(loadedOnce && loadCount <= 0) && !activity.isLoadingShowing()) {
            activity.showLoadingDialogDefault(getString(R.string.loading_tip), true);
        }
        postDelayed(() -> {
            refreshFortuneFragment(loadedOnce || hasUserFragmentShown);
            loadedOnce = true;
            loadCount++;
        }, 500L);
    }

    /**
     * Clicking confirm first tries to pin FortuneAppWidget directly; if that call returns false
     * and a guide page path is configured, it opens that page instead.
     */
    private void showAddWidgetDialog() {
        BottomDialog add1000times5Dialog = new BottomDialog(activity, R.style.PopupDialogNormal, R.layout.dialog_add_fortune_app_widget);
        add1000times5Dialog.setCanceledOnTouchOutside(true);
        add1000times5Dialog.findViewById(R.id.iv_close).setOnClickListener(new LimitClickWrapper(v -> {
            add1000times5Dialog.dismiss();
        }));
        add1000times5Dialog.findViewById(R.id.tv_confirm).setOnClickListener(new LimitClickWrapper(v -> {
            add1000times5Dialog.dismiss();
            if (!AddAppWidgetHelper.INSTANCE.requestPinAppWidget(FortuneAppWidget.class, "ADD_APP_WIDGET_FORTUNE_BROADCAST_ACTION")) {
                if (!TextUtils.isEmpty(CommonSwitchStore.INSTANCE.getNewAddAppWidgetGuidePageUrl())) {
                    final String baseUrl = ApiList.Companion.getHost();
                    String url = baseUrl + CommonSwitchStore.INSTANCE.getNewAddAppWidgetGuidePageUrl();
                    final String brand;
                    // Any ROM other than the three checked gets the brand value "vivo".
                    if (RomUtils.INSTANCE.isXiaomi()) {
                        brand = "xiaomi";
                    } else if (RomUtils.INSTANCE.isHuawei()) {
                        brand = "huawei";
                    } else if (RomUtils.INSTANCE.isOppo()) {
                        brand = "oppo";
                    } else {
                        brand = "vivo";
                    }

                    // For a configured path "/guide" with no query and an Oppo ROM, the URL
                    // becomes host + "/guide?brand=oppo&eventSource=fortunePage"; eventSource is
                    // added only if the URL lacks it.
                    if (!TextUtils.isEmpty(url)) {
                        if (url.contains("?")) {
                            url += "&brand=" + brand;
                        } else {
                            url += "?brand=" + brand;
                        }
                    }
                    if (!TextUtils.isEmpty(url) && !url.contains("eventSource")) {
                        if (url.contains("?")) {
                            url += "&eventSource=fortunePage";
                        } else {
                            url += "?eventSource=fortunePage";
                        }
                    }
                    LinkRouter.openPage(activity, url, "");
                }
            }
            // The click is reported whether pinning succeeded or the guide page opened.
            StatisticsReporter.reportEvent("fortunePageWidgetsPopup_click");
        }));
        StatisticsReporter.reportEvent("fortunePageWidgetsPopup_show");
        add1000times5Dialog.show();
    }

    /**
     * 刷新运势详情数据
     *
     * @param force 是否强制刷新
     */
    private void refreshFortune(final boolean force) {
        //本地代码检测只用昵称
        final UserInformation oldUserInfo = userInfo;
        // The loading dialog is wanted only when the fortune child is resumed, no dialog is
        // already showing, and either a load happened before, no previous user existed, or the
        // user's name changed.
        loadUserInfo();
        boolean needShowLoading = fortuneFragment.isResumed() && !activity.isLoadingShowing() && (loadedOnce || oldUserInfo == null
                || !TextUtils.equals(userInfo.getName(), oldUserInfo.getName()));
        // A valid user with the fortune child already resumed is refreshed in place; a valid user
        // with it hidden is switched to it; an invalid user gets the sample child.
        if (userInfo != null && userInfo.isValid() && fortuneFragment.isResumed()) {
            if (needShowLoading) {
                activity.showLoadingDialogDefault(getString(R.string.loading_tip), true);
            }
            refreshFortuneFragment(force);
        } else {
            if (userInfo != null && userInfo.isValid()) {
                showFortuneAfterDelay(needShowLoading);
            } else {
                showSampleFragment();
            }

        }
    }

    /**
     * Does nothing unless isFlush is true; otherwise it posts a refresh and updates the owner name
     * on the fortune child.
     */
    private void refreshFortuneFragment(boolean isFlush) {
        if (fortuneFragment != null && isFlush) {
            fortuneFragment.postFortuneRefresh();
            fortuneFragment.updateOwnerName();
        }
    }

    private void loadUserInfo() {
        // Logged-in users load their own record; everyone else gets the not-logged-in related
        // user.
        if (CalendarUserCenterHelper.isLoggedIn(activity)) {
            userInfo = UserInformationStore.getUserInformation(activity);
        } else {
            //获取关联人
            userInfo = UserInformationStore.getNotLoginRelatedUser(activity);
        }

        if (userInfo == null) {
            userInfo = new UserInformation();
        }
    }

    /**
     * Reverses the lifecycle caps of showFortuneAfterDelay, then asks the sample child to reload
     * its data.
     */
    private void showSampleFragment() {
        getChildFragmentManager().beginTransaction()
                .show(sampleFragment)
                .setMaxLifecycle(sampleFragment, Lifecycle.State.RESUMED)
                .hide(fortuneFragment)
                .setMaxLifecycle(fortuneFragment, Lifecycle.State.STARTED)
                .commitAllowingStateLoss();
        sampleFragment.refreshData();
    }

}
