/*
 * Shows a task list screen: a RecyclerView with a header view and several row types, filled by
 * TaskCenterPresenter, which answers through onFetchSuccess or onFetchFailed. onCreate builds the
 * views, registers an award broadcast receiver and an EventBus subscriber, then starts
 * loadTaskCenter; onDestroy undoes both registrations and releases the reward ad manager. The
 * isLoading flag stops overlapping fetches and is cleared by either callback. Row taps reach the
 * static onTaskClick, which checks login, records the guide status and routes by task id to a
 * handler or to the item's own action. An award broadcast is parsed, passed to handleTaskReward,
 * and the list is reloaded 1.5 seconds later.
 */
package com.bellerio.task.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.event2.Bubble;
import com.bellerio.event2.UserGrowthState;
import com.bellerio.taskgate.TaskGate;
import com.bellerio.taskgate.TaskHandlerDispatcher;
import com.bellerio.R;
import com.bellerio.activity.FortuneActivity;
import com.bellerio.advertise.reward.RewardAdManager;
import com.bellerio.advertise.reward.RewardAdTracker;
import com.bellerio.analytics.AnalyticsEvents;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.http.entity.task.GetMeritEntity;
import com.bellerio.http.entity.task.TaskCardInfo;
import com.bellerio.http.entity.task.TaskCenterEntity;
import com.bellerio.http.entity.task.TaskItem;
import com.bellerio.http.entity.task.TaskReportResponse;
import com.bellerio.task.model.TaskRewardData;
import com.bellerio.task.model.TaskTitleModel;
import com.bellerio.task.presenter.TaskCenterPresenter;
import com.bellerio.task.view.binder.GetMeritBinder;
import com.bellerio.task.view.binder.NormalTaskItemViewBinder;
import com.bellerio.task.view.binder.NormalTaskListTitleViewBinder;
import com.bellerio.task.view.binder.UseMeritBinder;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.user.growth.UpgradeChecker;
import com.bellerio.user.growth.UserGrowthManager;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.InstalledAppScanner;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.NetworkUtils;
import com.bellerio.utils.NoviceGuidanceUtil;
import com.bellerio.utils.preferences.TaskPrefs;
import com.bellerio.view.BottomDialog;
import com.bellerio.widget.multitype.HeaderProvider;
import com.bellerio.widget.multitype.MultiTypeAdapter;
import com.bellerio.wechat.WeChatHelper;
import com.rj.util.GsonUtil;
import com.rj.util.ToastUtils;
import com.rj.util.runtime.ThreadUtils;
import com.rj.util.statistic.StatisticHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskCenterActivity extends CalendarBaseActivity implements ITaskCenterView {

    /** 任务中心 事件来源 **/
    private String eventSource;

    private TaskCenterPresenter taskCenterPresenter;

    private LinearLayoutManager layoutManager;
    private MultiTypeAdapter adapter;

    private View emptyLayout;
    private ImageView emptyImageView;
    private View retryButton;
    private View emptyTextView;

    private TaskCenterHeaderView headerView;

    private Animation rotateAnimation;

    private NormalTaskItemViewBinder normalTaskItemBinder;

    private UseMeritBinder useMeritBinder;

    private GetMeritBinder getMeritBinder;

    /**
     * Set true only in loadTaskCenter and cleared in both fetch callbacks; while true, retry taps
     * and award reloads call loadTaskCenter to no effect.
     */
    private boolean isLoading = false;

    /**
     * Runs the item's action, then shows the TaskGate message for task "27" and logs the click; a
     * null context or item does nothing.
     */
    private static void handleFollowCorpWechat(Context activityContext, TaskItem taskItem) {
        if (activityContext != null && taskItem != null) {
            taskItem.dealWithAction(activityContext);
            TaskGate.INSTANCE.showMessage("27", activityContext);
            StatisticHelper.reportEvent("任务中心-关注企业微信-点击");
        }
    }

    /**
     * True only when the extra config exists and the current count is below the total: 2 of 5
     * gives true, 5 of 5 gives false, and a missing config counts as no quota left.
     */
    private static boolean hasQuotaRemaining(TaskItem item) {
        return item != null
            && item.getExtraConfig() != null
            && item.getExtraConfig().getCurrQuantity() < item.getExtraConfig().getTotalQuantity();
    }

    /**
     * When the task needs login (needLogin == 1) and the user is logged out, only the login screen
     * opens and the task does not run; otherwise the stored guide status picks one of the two
     * routing branches below.
     */
    public static void onTaskClick(Activity activity, TaskItem taskItem) {
        if (activity != null && taskItem != null) {
            if (taskItem.getNeedLogin() == 1
                && !CalendarUserCenterHelper.isLoggedIn(activity)) {
                CalendarUserCenterHelper.login(activity, "", null);
            } else {
                // Guide already seen: route straight by task id, and any id without its own
                // handler falls through to the item's dealWithAction.
                if (TaskPrefs.INSTANCE.getGuideStatus(taskItem.getTaskId())) {
                    if ("35".equals(taskItem.getTaskId())) {
                        FortuneActivity.Companion.start(activity, "", "");
                    } else if ("25".equals(taskItem.getTaskId())) {
                        handleFollowWechatOfficial(activity, taskItem);
                    } else if ("12".equals(taskItem.getTaskId())) {
                        handleWatchVideoTask(activity, taskItem);
                    } else if ("26".equals(taskItem.getTaskId())) {
                        openDouyin(activity);
                    } else if ("27".equals(taskItem.getTaskId())) {
                        handleFollowCorpWechat(activity, taskItem);
                    } else {
                        taskItem.dealWithAction(activity);
                    }
                } else {
                    // First click: tasks that NoviceGuidanceUtil marks special keep their guide
                    // status unset and their finger hint, so they take this branch again next
                    // time; all others are marked seen and later clicks take the branch above.
                    if (!NoviceGuidanceUtil.isSpecialTask(taskItem.getTaskId())) {
                        TaskPrefs.INSTANCE.setGuideStatus(taskItem.getTaskId(), true);
                        taskItem.setShowFinger(false);
                    }

                    if ("35".equals(taskItem.getTaskId())) {
                        FortuneActivity.Companion.start(activity, "", "");
                    } else {
                        // 统计 普通任务 点击 完成 数据
                        if (!TextUtils.isEmpty(taskItem.getName())) {
                            StatisticHelper.reportEvent("做任务得金币-##-蒙层引导".replace("##", taskItem.getName()));
                        }

                        // A null result keeps the item's current native action; a non-null one
                        // replaces it on the item itself before the handlers run, so
                        // handleWatchVideoTask passes the rebuilt value to the ad manager.
                        String taskUrl = NoviceGuidanceUtil.buildTaskUrl(taskItem.getActionNative(), taskItem.getTaskId());
                        if (taskUrl != null) {
                            taskItem.setActionNative(taskUrl);
                        }

                        if ("25".equals(taskItem.getTaskId())) {
                            handleFollowWechatOfficial(activity, taskItem);
                        } else if ("12".equals(taskItem.getTaskId())) {
                            handleWatchVideoTask(activity, taskItem);
                        } else if ("26".equals(taskItem.getTaskId())) {
                            openDouyin(activity);
                        } else if ("27".equals(taskItem.getTaskId())) {
                            handleFollowCorpWechat(activity, taskItem);
                        } else {
                            taskItem.dealWithAction(activity);
                        }
                    }
                }
            }
        }
    }

    /**
     * If WeChatHelper reports the app installed, starts its login, runs the item's action, shows
     * the TaskGate message for "25" and logs two events; otherwise only a toast is shown and the
     * action does not run.
     */
    private static void handleFollowWechatOfficial(Context context, TaskItem taskItem) {
        if (context != null && taskItem != null) {
            if (WeChatHelper.isWeChatInstalled(context)) {
                WeChatHelper.sendWeChatLogin(context);
                StatisticHelper.reportEvent("调起微信绑定用户");
                taskItem.dealWithAction(context);
                TaskGate.INSTANCE.showMessage("25", context);
                StatisticHelper.reportEvent("“关注微信公众号”页面访问");
            } else {
                ToastUtils.showResource(R.string.xqlm_task_wechat_not_install);
            }
        }
    }

    public static void openTaskCenter(Activity activity, boolean showFaceHelp) {
    }

    /**
     * Must run after emptyLayout is found, or adjustEmptyLayoutMargin skips the margin, and before
     * initRecyclerView, whose header provider returns this instance. Measuring with UNSPECIFIED
     * specs gives the header's natural height before any layout pass, so the empty layout can be
     * placed below it.
     */
    private void initHeaderView() {
        headerView = new TaskCenterHeaderView(this);
        Intent intent = getIntent();
        if (intent != null) {
            eventSource = intent.getStringExtra("eventSource");
            if (!TextUtils.isEmpty(eventSource)) {
                headerView.setEventSource(eventSource);
            }
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        headerView.measure(widthSpec, heightSpec);
        adjustEmptyLayoutMargin(headerView.getMeasuredHeight());
    }

    /**
     * Each model class is registered with one binder, so the adapter picks a row type from each
     * item's class; items of other classes have no binder. The three item binders each get this
     * activity, and the header provider returns the single headerView built earlier.
     */
    private void initRecyclerView() {
        RecyclerView rvTaskCenter = findViewById(R.id.task_center_rv);
        layoutManager = new LinearLayoutManager(this);
        rvTaskCenter.setLayoutManager(layoutManager);
        adapter = new com.bellerio.widget.multitype.MultiTypeAdapter();
        rvTaskCenter.setAdapter(adapter);
        NormalTaskListTitleViewBinder normalTaskListTitleViewBinder = new NormalTaskListTitleViewBinder();
        adapter.register(TaskTitleModel.class, normalTaskListTitleViewBinder);
        normalTaskItemBinder = new NormalTaskItemViewBinder();
        normalTaskItemBinder.setActivity(this);
        useMeritBinder = new UseMeritBinder();
        useMeritBinder.setActivity(this);
        getMeritBinder = new GetMeritBinder();
        getMeritBinder.setActivity(this);
        adapter.register(TaskCardInfo.class, normalTaskItemBinder);
        adapter.register(TaskCenterEntity.UseMerit.class, useMeritBinder);
        adapter.register(GetMeritEntity.class, getMeritBinder);
        adapter.addHeaderProvider(new HeaderProvider() {
            @Override
            protected View onCreateHeaderView(LayoutInflater inflater, ViewGroup parent) {
                return headerView;
            }
        });
    }

    /**
     * Loaded in onCreate before initViews and the first loadTaskCenter, since showEmptyState
     * starts this animation on the loading image.
     */
    private void loadRotateAnimation() {
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
    }

    /**
     * The back button goes through onBackPressedSupport, so the one-time exit dialog also applies
     * to it; the retry button calls loadTaskCenter, which does nothing while a load is running.
     */
    private void initViews() {
        findViewById(R.id.title_back).setOnClickListener(new LimitClickWrapper(v -> onBackPressedSupport()));

        emptyLayout = findViewById(R.id.star_task_center_empty_layout);
        emptyImageView = findViewById(R.id.star_task_center_empty_image_view);
        retryButton = findViewById(R.id.star_task_center_empty_retry_button);
        emptyTextView = findViewById(R.id.star_task_center_empty_text_view);
        retryButton.setOnClickListener(new LimitClickWrapper(v -> loadTaskCenter()));

        initHeaderView();
        initRecyclerView();
    }

    /**
     * Rebinds the current rows from their present item state without a new fetch; does nothing
     * before the adapter exists.
     */
    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The tracker remembers whether a reward was granted during play. On close it dispatches task
     * "12" with 0 while quota remains, or with -1 plus a limit toast once it is used up, then
     * resets the flag; a close without a granted reward dispatches nothing.
     */
    private static void handleWatchVideoTask(Activity activity, TaskItem taskItem) {
        if (activity != null && taskItem != null) {

            RewardAdTracker watchVideoTracker = new RewardAdTracker("任务页") {
                // 标识是否 已发放奖励
                boolean rewardGranted = false;

                @Override
                public void reportPlayEndClose(int playState) {
                    super.reportPlayEndClose(playState);
                    if (rewardGranted) {
                        if (hasQuotaRemaining(taskItem)) {
                            TaskHandlerDispatcher.dispatchEvent(activity, "12", 0);
                        } else {
                            TaskHandlerDispatcher.dispatchEvent(activity, "12", -1);
                            ToastUtils.showResource(R.string.star_task_center_task_mod_video_limit);
                        }

                        rewardGranted = false;
                    }
                }

                @Override
                public void reportRewardGranted(int playState) {
                    super.reportRewardGranted(playState);
                    rewardGranted = true;
                }
            };

            // The video source comes from TaskPrefs and the placement value from the item's native
            // action, which onTaskClick may have rebuilt.
            RewardAdManager.INSTANCE.loadAndShow(activity, "", TaskPrefs.INSTANCE.getMobVideoFrom(), taskItem.getActionNative(), watchVideoTracker);
        }
    }

    /**
     * Parses the JSON into TaskReportResponse and hands it to handleTaskReward, then reloads on
     * the main thread after 1500 ms; that reload is skipped if a load is still running or the
     * network is down.
     */
    private void onAwardResponse(String awardResponse) {
        TaskReportResponse taskReportResponse = GsonUtil.parseBean(awardResponse, TaskReportResponse.class);
        handleTaskReward(taskReportResponse);
        ThreadUtils.runOnMainThreadDelayed(this::loadTaskCenter, 1500L);
    }

    /**
     * The close button only dismisses. Confirm dismisses and calls onBackPressedSupport, which
     * finds the exit flag already set (it is set before this dialog opens) and leaves through the
     * superclass.
     */
    private void showExitDialog() {
        final BottomDialog exitDialog = new BottomDialog(this, R.style.PopupDialogNormal, R.layout.dialog_task_center_exit);
        exitDialog.findViewById(R.id.iv_close).setOnClickListener(new LimitClickWrapper(v -> exitDialog.dismiss()));
        exitDialog.findViewById(R.id.tv_confirm).setOnClickListener(new LimitClickWrapper(v -> {
            exitDialog.dismiss();
            onBackPressedSupport();
        }));
        exitDialog.show();

        StatisticsReporter.onEvent("checkin_exitGuidePopup_show");
    }

    /**
     * Reacts only to the award action; the response extra is passed on as read, even when it is
     * null.
     */
    private BroadcastReceiver awardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "action_xqlm_award_calendar2345".equals(intent.getAction())) {
                String awardResponse = intent.getStringExtra("xqlm_task_awards_response");
                onAwardResponse(awardResponse);
            }
        }
    };

    /**
     * From API 33 the RECEIVER_NOT_EXPORTED flag limits delivery to broadcasts from this app. Any
     * exception is swallowed, which leaves no receiver, so award broadcasts are then not seen.
     */
    private void registerAwardReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_xqlm_award_calendar2345");
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(awardReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                // No flag exists before 33: the app's own signature permission keeps senders from other apps out.
                registerReceiver(awardReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Exceptions are swallowed, so destroying the screen after a failed registration does not
     * crash.
     */
    private void unregisterAwardReceiver() {
        try {
            unregisterReceiver(awardReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Passes the values under the "from" and "scrollTo" keys to CalendarUtils.startActivity.
     */
    public static void startWithSource(Context context, String scrollTo, String from) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("from", from);
		map.put("scrollTo", scrollTo);
        CalendarUtils.startActivity(context, TaskCenterActivity.class, map);
    }

    /**
     * When the scanner reports the app installed, opens a profile link through an implicit intent
     * and, 3000 ms later on a background thread, shows the TaskGate message for "26"; otherwise
     * only a centred toast is shown.
     */
    private static void openDouyin(Activity activity) {
        if (InstalledAppScanner.getInstance().isDouyinInstalled()) {
            Intent intent = new Intent();
            Uri uri = Uri.parse("snssdk1128://user/profile/100000000000");
            intent.setData(uri);
            activity.startActivity(intent);
            ThreadUtils.runInBackgroundDelayed(() -> TaskGate.INSTANCE.showMessage("26", activity), 3000L);
        } else {
            ToastUtils.showCenter("请先安装抖音");
        }
    }

    public static void startPage(Context context) {
        CalendarUtils.startActivity(context, TaskCenterActivity.class);
    }

    /**
     * Stores the source under "eventSource", the key initHeaderView reads back.
     */
    public static void startWithEventSource(Context context, String eventSource) {
        Bundle bundle = new Bundle();
        bundle.putString("eventSource", eventSource);
        CalendarUtils.startActivity(context, TaskCenterActivity.class, bundle);
    }

    /**
     * The parameter shadows the field. true shows the spinning loading image and hides retry and
     * text; false stops the spin and shows the no-network image with retry. Whether emptyLayout
     * itself is visible is left to updateEmptyState.
     */
    private void showEmptyState(boolean isLoading) {
        if (isLoading) {
            emptyImageView.setImageResource(R.drawable.star_task_center_empty_image_loading);
            retryButton.setVisibility(View.INVISIBLE);
            emptyTextView.setVisibility(View.INVISIBLE);
            emptyImageView.startAnimation(rotateAnimation);
        } else {
            emptyImageView.setImageResource(R.drawable.star_task_center_empty_image_no_network);
            retryButton.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.VISIBLE);
            emptyImageView.clearAnimation();
        }
    }

    /**
     * Adds 20 to the header height, and setMargins takes pixels: a 300 px header gives a 320 px
     * top margin. The cast needs emptyLayout's parent to be a RelativeLayout.
     */
    private void adjustEmptyLayoutMargin(int topMargin) {
        if (emptyLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
            layoutParams.setMargins(0, topMargin + 20, 0, 0);
            emptyLayout.setLayoutParams(layoutParams);
        }
    }

    public boolean isDataLoaded() {
        return resumed;
    }

    /**
     * A null item list keeps the old rows, and the header is bound from the same object.
     * showEmptyState(false) sets the no-network look even on success, but updateEmptyState then
     * hides the empty layout when rows exist, so that look only shows when zero rows came back.
     */
    @Override
    public void onFetchSuccess(TaskRewardData rewardData) {
        isLoading = false;

        showEmptyState(false);
        if (rewardData != null) {
            if (rewardData.getItems() != null) {
                this.adapter.setItems(rewardData.getItems());
                this.adapter.notifyDataSetChanged();
            }

            if (headerView != null) {
                headerView.bindSignData(rewardData);
            }
        }

        updateEmptyState();
    }

    /**
     * A null adapter or a zero data count shows the empty layout; any data hides it.
     */
    protected void updateEmptyState() {
        if (emptyLayout == null) {
            return;
        }

        if (adapter != null && adapter.getDataCount() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without network only a toast is shown: isLoading stays false and the empty state is left as
     * it was. Otherwise the flag and loading look are set before the presenter's fetch starts.
     */
    public void loadTaskCenter() {
        if (!isLoading) {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showNetworkError();
                return;
            }

            isLoading = true;
            showEmptyState(true);
            taskCenterPresenter.fetchTaskCenterData();
        }
    }

    /**
     * The first back press, tracked in TaskPrefs across launches, shows the exit dialog instead of
     * leaving; the flag is saved first so the dialog's confirm path leaves the screen.
     */
    @Override
    public void onBackPressedSupport() {
        if (!TaskPrefs.INSTANCE.getExitDialogShown()) {
            TaskPrefs.INSTANCE.setExitDialogShown();
            showExitDialog();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * The presenter and animation must exist before loadTaskCenter runs, and initViews before
     * updateEmptyState; EventBus registration comes after the first load has started.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_center);
        enableTranslucentStatusBar();
        setClipPaddingView(findViewById(R.id.activity_title_bar));

        taskCenterPresenter = new TaskCenterPresenter(this);

        loadRotateAnimation();
        initViews();
        updateEmptyState();
        registerAwardReceiver();
        loadTaskCenter();
        EventBus.getDefault().register(this);

        StatisticHelper.reportEvent("积德中心-曝光");
        if (CalendarUserCenterHelper.isLoggedIn(this)) {
            StatisticHelper.reportEvent("任务中心-已登录-展示");
        } else {
            StatisticHelper.reportEvent("任务中心-未登录-展示");
        }

        UpgradeChecker.INSTANCE.checkUpgrade(TaskCenterActivity.class.getName());

        InstalledAppScanner.getInstance().getUserApps();
    }

    /**
     * Undoes the receiver and EventBus registrations made in onCreate and releases the shared
     * reward ad manager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterAwardReceiver();
        EventBus.getDefault().unregister(this);

        RewardAdManager.INSTANCE.release();
    }

    /**
     * Keeps the current rows; the empty layout with its retry button shows only when the adapter
     * has no data.
     */
    @Override
    public void onFetchFailed() {
        isLoading = false;

        showEmptyState(false);
        updateEmptyState();
    }

    /**
     * Refetches only the normal tasks through the presenter; it neither checks nor sets isLoading
     * and does not touch the empty state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshXQInfo(Bubble xqInfo) {
        if (taskCenterPresenter != null) {
            taskCenterPresenter.fetchNormalTask();
        }
    }

    /**
     * Only request codes 10000 and 10001 reach the header. A grant needs every result to be
     * PERMISSION_GRANTED: [GRANTED, DENIED] goes to onPermissionDenied. An empty result array is
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10000 || requestCode == 10001) {
            if (grantResults != null && grantResults.length > 0) {
                boolean granted = true;
                for (int grantResult : grantResults) {
                    granted = granted && grantResult == PackageManager.PERMISSION_GRANTED;
                }

                if (granted) {
                    headerView.onPermissionsResult(requestCode);
                } else {
                    headerView.onPermissionDenied(requestCode);
                }
            }
        }
    }

    /**
     * Each resume runs the first-login dialog check, rebinds rows, tells the header it may be back
     * from settings, and logs the page show, with the source only on the first resume after
     * launch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserGrowthManager.INSTANCE.showFirstLoginDialog(this);
        refreshAdapter();
        if (headerView != null) {
            headerView.onResumeFromSettings();
        }

        if (!TextUtils.isEmpty(eventSource)) {
            StatisticsReporter.onEventWithParams("taskCenterPage_show", AnalyticsEvents.sourceParams(eventSource));
            eventSource = "";
        } else {
            StatisticsReporter.onEvent("taskCenterPage_show");
        }
    }

    /**
     * Delivered on the main thread; each growth state update repeats the first-login dialog check
     * made in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserGrowthFetched(UserGrowthState state) {
        UserGrowthManager.INSTANCE.showFirstLoginDialog(this);
    }
}
