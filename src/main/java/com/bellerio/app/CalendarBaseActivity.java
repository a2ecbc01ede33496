/*
 * Base class for the app's activities. It registers each instance with ActivityStack in onCreate,
 * re-pushes it in onNewIntent and removes it in onDestroy. It also listens for a broadcast that
 * finishes every live instance at once. A main-thread Handler holds the activity through a
 * SoftReference and passes messages to the handleMessageInternal hook; the post and send helpers
 * all go through that handler. Other helpers manage a single loading dialog, the task-reward toast
 * and coin sound, the level-up dialog delivered by EventBus, and status-bar insets for full-screen
 * layouts.
 */
package com.bellerio.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bellerio.R;
import com.bellerio.activity.CalendarActivity;
import com.bellerio.activity.WebViewActivity;
import com.bellerio.data.AppConfigStore;
import com.bellerio.event2.UserUpgradeHolder;
import com.bellerio.home.HomeActivity;
import com.bellerio.http.entity.task.TaskReportResponse;
import com.bellerio.http.entity.user.UserUpgradeInfo;
import com.bellerio.user.level.dialog.UserUpgradeDialog;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.SoundUtils;
import com.bellerio.utils.StatusBarUtils;
import com.bellerio.utils.ThreadPoolUtils;
import com.bellerio.view.LoadingDialog;
import com.rj.util.statistic.StatisticHelper;

import java.lang.ref.SoftReference;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity基类
 */
public class CalendarBaseActivity extends SupportActivity {

    /**
     * Created with the no-argument Handler constructor while the activity is built, so it runs on
     * the main-thread looper. onDestroy clears everything queued on it.
     */
    protected ActivityHandler handler = new ActivityHandler(this);

    protected LoadingDialog loadingDialog;

    /**
     * Set on each onResume and reset to 0 in onDestroy; getResumedDuration measures from it.
     */
    protected long resumeTimeMillis;

    protected ThreadPoolUtils threadPool;

    /**
     * True between onResume and onPause.
     */
    public boolean resumed = false;

    /**
     * 持有Activity的软引用，将消息转交给handleMessageInternal处理
     */
    private static class ActivityHandler extends Handler {

        /**
         * If the referent has been cleared when a message arrives, the message is dropped and no
         * hook is called.
         */
        private final SoftReference<CalendarBaseActivity> activityReference;

        ActivityHandler(CalendarBaseActivity activity) {
            activityReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CalendarBaseActivity baseActivity = activityReference.get();
            if (baseActivity != null) {
                baseActivity.handleMessageInternal(msg);
            }
        }
    }

    /**
     * Each instance registers this receiver in onCreate, so one "action_finish_all_activity"
     * broadcast finishes every base activity still alive.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (TextUtils.equals(intent.getAction(), "action_finish_all_activity")) {
                finish();
            }
        }
    };

    /**
     * Sets the top padding to the status-bar height, replacing any earlier top padding, and grows
     * a fixed layout height by the same amount so the content below keeps its size. Example:
     * height 150 px and status bar 60 px give 210 px. WRAP_CONTENT and MATCH_PARENT are negative
     * marker values, so they are left unchanged rather than added to.
     */
    private void applyStatusBarPadding(View clipPaddingView, int statusHeight) {
        if (statusHeight > 0) {
            clipPaddingView.setPadding(clipPaddingView.getPaddingLeft(), statusHeight,
                    clipPaddingView.getPaddingRight(), clipPaddingView.getPaddingBottom());
            if (clipPaddingView.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT
                    && clipPaddingView.getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT) {
                clipPaddingView.getLayoutParams().height += statusHeight;
            }
        }
    }

    private void registerFinishReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_finish_all_activity");
            registerReceiver(finishReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception from unregistering is caught and printed, so onDestroy carries on even if
     * registration had failed in onCreate.
     */
    private void unregisterFinishReceiver() {
        try {
            unregisterReceiver(finishReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 投递任务到后台执行
     */
    public void postToThreadPool(Runnable action) {
        // The pool is fetched on first use and kept for later calls.
        if (threadPool == null) {
            threadPool = ThreadPoolUtils.getInstance();
        }
        threadPool.execute(action);
    }

    public boolean isLoadingShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * 播放获得金币音频
     */
    public void playCoinSound(Context context, int coin) {

        if (!AppConfigStore.isSoundCoinEnabled(context)) {
            return;
        }

        int resId = R.raw.sound_coin;
        // The threshold is exclusive: 100 coins play sound_coin and 101 play sound_coin_100.
        // Nothing plays when the coin sound is switched off.
        if (coin > 100) {
            resId = R.raw.sound_coin_100;
        }
        SoundUtils.playSound(context, resId);
    }

    public void onDataReceived(String key, Object data) {
    }

    public void onLoadingShown(String tip, boolean cancelable, boolean transparent) {
    }

    public void onPageReady() {
    }

    // 延迟350毫秒后在主线程调用onDelayedUpdate
    protected void scheduleDelayedUpdate() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                onDelayedUpdate();
            }
        }, 350L);
    }

    protected void onDelayedUpdate() {
    }

    protected void handleMessageInternal(Message msg) {
    }

    public void postImmediately(Runnable task) {
        postDelayed(task, 0);
    }

    /**
     * A null task is ignored. A delay of zero or less posts to the front of normal processing
     * instead of scheduling, so postImmediately and negative delays behave the same.
     */
    public void postDelayed(Runnable task, long delayMillis) {
        if (task == null) return;
        if (delayMillis > 0) {
            handler.postDelayed(task, delayMillis);
        } else {
            handler.post(task);
        }
    }

    /**
     * 获取resume的时间点至当前的已过时间间隔（单位：毫秒）
     */
    public long getResumedDuration() {
        // Before the first onResume, or after onDestroy, resumeTimeMillis is 0, so the result is
        // milliseconds since the epoch rather than a short interval.
        return System.currentTimeMillis() - resumeTimeMillis;
    }

    public void removeCallback(Runnable task) {
        handler.removeCallbacks(task);
    }

    protected void removeMessages(int msgType) {
        handler.removeMessages(msgType);
    }

    protected void sendMessage(int msgType) {
        sendMessageWithBundle(msgType, null);
    }

    protected void sendMessageDelayed(int msgType, long delayMillis) {
        sendMessageInternal(msgType, null, delayMillis);
    }

    /**
     * The bundle may be null, as sendMessage and sendMessageDelayed pass. A delay of zero or less
     * sends at once.
     */
    protected void sendMessageInternal(int msgType, Bundle bundle, long delayMillis) {
        Message message = new Message();
        message.what = msgType;
        message.setData(bundle);
        if (delayMillis > 0) {
            handler.sendMessageDelayed(message, delayMillis);
        } else {
            handler.sendMessage(message);
        }
    }

    protected void sendMessageWithBundle(int msgType, Bundle bundle) {
        sendMessageInternal(msgType, bundle, 0);
    }

    /**
     * Any existing dialog is dismissed and dropped before a new one is built, so only one loading
     * dialog is held. Nothing is shown once the activity is finishing, and errors while showing
     * are swallowed.
     */
    public void showLoadingDialog(String tip, boolean cancelable, boolean transparent) {
        if (isFinishing()) {
            return;
        }
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(tip)
                    .setCancelable(cancelable)
                    .setTransparentBackground(transparent)
                    .show();
        } catch (Exception e) {
            // ignore
        }
    }

    public void showLoadingDialogDefault(String tip, boolean cancelable) {
        showLoadingDialog(tip, cancelable, false);
    }

    /**
     * 处理“领取奖励”
     */
    public void handleTaskReward(TaskReportResponse reportResponse) {

        // Nothing happens without a task id. A merit text that is not an integer still shows the
        // toast, but the parse error is caught and no sound plays. The event name replaces "##"
        // with the task name, so a task "sign" reports "奖励提示-sign-展示".
        if (reportResponse == null || TextUtils.isEmpty(reportResponse.getTaskId())) {
            return;
        }

        String meritText = reportResponse.getMerit();

        if (!TextUtils.isEmpty(meritText)) {
            DimenUtils.showMeritToast(this, meritText);
            try {
                playCoinSound(this, Integer.parseInt(meritText));
            } catch (Throwable t) {
            }
        }

        String taskName = reportResponse.getTaskName();

        if (!TextUtils.isEmpty(taskName)) {
            StatisticHelper.reportEvent("奖励提示-##-展示".replace("##", taskName));
        }
    }

    public void enableTranslucentStatusBar(boolean translucentStatus) {
        //1. 清除FLAG_TRANSLUCENT_STATUS flag：
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //2. 添加FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag：
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version check;
            // the no-argument overload below sets the same flags without it.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        //3. 设置statusBarColor为透明色：先添加SystemUiVisibility再设置透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 让窗口占满全屏
     */
    protected void enableTranslucentStatusBar() {
        //1. 清除FLAG_TRANSLUCENT_STATUS flag：
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //2. 添加FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag：
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //3. 设置statusBarColor为透明色：先添加SystemUiVisibility，再设置透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void finish() {
        super.finish();
        // CalendarActivity and HomeActivity keep the default close transition; every other
        // subclass uses the app's close animations.
        if (!(this instanceof CalendarActivity) && !(this instanceof HomeActivity)) {
            overridePendingTransition(R.anim.anim_activity_close_enter, R.anim.anim_activity_close_exit);
        }
    }

    @Override
    public Resources getResources() {
        // On each lookup, the Resources configuration is reset to defaults (for example, font
        // scale 1), so user display settings such as font size do not change the app's layout.
        Resources res = super.getResources();
        try {
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * The dialog is dismissed but the field is kept, so isLoadingShowing relies on isShowing
     * returning false afterwards.
     */
    public void hideLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushActivity(this);
        registerFinishReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Multi-window mode exists from API 24 (N); entering an activity in that mode is
            // reported as a statistics event.
            if (isInMultiWindowMode()) {
                StatisticHelper.reportEvent("is_in_multiwindow_mode");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        // A null token removes every pending callback and message, so no task posted through this
        // activity runs after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        resumeTimeMillis = 0;
        unregisterFinishReceiver();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Removed and pushed again, so the reused instance is recorded as the latest entry in the
        // stack.
        ActivityStack.getInstance().discardActivity(this);
        ActivityStack.getInstance().pushActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        resumeTimeMillis = System.currentTimeMillis();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A fixed entry is put into the bundle before super saves state, and any exception from
        // saving is printed instead of crashing the activity.
        try {
            outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpgraded(UserUpgradeHolder userUpgradeHolder) {
        // Runs on the main thread. The event's tip holds a class name, and only the activity whose
        // class matches it shows the dialog. The last argument is false only when the tip names
        // WebViewActivity.
        if (!TextUtils.equals(getClass().getName(), userUpgradeHolder.getUpgradeTip())) {
            return;
        }
        UserUpgradeInfo upgradeInfo = userUpgradeHolder.getUpgradeInfo();
        if (upgradeInfo == null) {
            return;
        }
        UserUpgradeDialog.Companion.createDialog(
                        upgradeInfo.getCurLevel(),
                        upgradeInfo.getCurLevelName(),
                        upgradeInfo.getUrlType(),
                        upgradeInfo.getUrl(),
                        upgradeInfo.getPrivileges(),
                        !TextUtils.equals(WebViewActivity.class.getName(), userUpgradeHolder.getUpgradeTip()))
                .show(getFragmentManager(), getClass().getSimpleName());
    }

    /**
     * 设置裁剪View的padding
     *
     * @param clipPaddingView View
     */
    public void setClipPaddingView(View clipPaddingView) {
        // In multi-window mode the top padding is cleared and a fixed height is set to 50 dp,
        // since the window does not sit under the status bar; otherwise, and below API 24, the
        // status-bar padding is applied.
        if (clipPaddingView == null) return;
        int statusHeight = StatusBarUtils.INSTANCE.getStatusBarHeight(getWindow());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isInMultiWindowMode()) {
                clipPaddingView.setPadding(clipPaddingView.getPaddingLeft(), 0,
                        clipPaddingView.getPaddingRight(), clipPaddingView.getPaddingBottom());
                if (clipPaddingView.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT
                        && clipPaddingView.getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT) {
                    clipPaddingView.getLayoutParams().height = DimenUtils.dpToPx(50f);
                }
            } else {
                applyStatusBarPadding(clipPaddingView, statusHeight);
            }
        } else {
            applyStatusBarPadding(clipPaddingView, statusHeight);
        }
    }
}
