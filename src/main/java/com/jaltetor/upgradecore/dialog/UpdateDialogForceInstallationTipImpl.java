/*
 * Drives the countdown install-tip dialog hosted by DialogAppInstallForUpdateActivity, which
 * forwards its lifecycle, back key and clicks here. onCreate reads the response and back-key flag
 * from the launching intent, builds the view through the configured
 * IForcedInstallationTipDialogMaker, and starts a three-second timer. The timer fills a progress
 * bar and then installs the cached APK if the file exists. Closing with the X or the back key
 * cancels the timer first, reports the click, and ends the upgrade flow. All handlers share the
 * response, the maker and the timer stored in fields by onCreate, so onCreate must run before any
 * other callback.
 */
package com.jaltetor.upgradecore.dialog;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltetor.commonlib.interfacz.IForcedInstallationTipDialogMaker;
import com.jaltetor.commonlib.utils.CommonUtil;
import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.upgradecore.R;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;
import com.jaltetor.upgradecore.interfacz.IUpdateDialog;
import com.jaltetor.upgradecore.manager.UpgradeManager;
import com.jaltetor.upgradecore.statistics.StaticsEngine;
import com.jaltetor.upgradecore.ui.DialogAppInstallForUpdateActivity;
import com.jaltetor.upgradecore.update.ApkInstaller;
import com.jaltetor.upgradecore.update.CallBackHelper;
import com.jaltetor.upgradecore.update.DialogClickCallBackHelper;
import com.jaltetor.upgradecore.utils.ColorUtils;
import com.jaltetor.upgradecore.utils.UpdateFileUtils;
import com.jaltetor.upgradecore.utils.UpdateTipsUtils;
import com.jaltetor.upgradecore.utils.VersionIgnoreUtils;
import com.jaltetor.upgradeui.widget.dialog.DefaultUpgradeDialogForcedInstallationTipMaker;
import com.jaltetor.upgradeui.widget.theme.RedUpgradeDialogForcedInstallationTipMaker;

import java.io.File;

/**
 * 个性化配置展示dialog逻辑
 */
public class UpdateDialogForceInstallationTipImpl implements IUpdateDialog {
    private static final String TAG = "UpdateDialogImpl";
    private UnityUpdateResponse mUnityUpdateResponse;
    private boolean disableBackKey;
    private IForcedInstallationTipDialogMaker mUpgradeDialogMaker;
    private View mCancelBtn;
    private LinearLayout controlUpdateDetail;

    /**
     * 取消升级
     */
    private void cancelUpGrade() {
        // Cancelling the timer first stops the pending onFinish from installing after the user has
        // dismissed the dialog.
        if (mUnityUpdateResponse != null) {
            timer.cancel();
            StaticsEngine.reportDialogClick(disableBackKey, mUnityUpdateResponse,
                    2);
            // When the click callback is active, the dismissal goes to DialogClickCallBackHelper
            // instead of being recorded locally. A passive dismissal otherwise stores the tips
            // cache and ignore time used to throttle later dialogs.
            if (isOpenDialogClickCallBackSwitch()) {
                DialogClickCallBackHelper.clickDialogClose();
            } else {
                if (!mUnityUpdateResponse.isFromManualCheck()) {
                    //手动升级不记录点掉的时间戳
                    UpdateTipsUtils.recordTipsCache(mUnityUpdateResponse.getUser_version(),
                            mUnityUpdateResponse.getNotice_type());
                    //取消升级时记录时间戳
                    VersionIgnoreUtils.saveIgnoreTime();
                }
            }

            CallBackHelper.onUpdateDialogDismiss(false, mUnityUpdateResponse.isTagApkReady());
        }
        // Reached even with no response, so the caller's flow always ends on cancel.
        CallBackHelper.onFinishUpgrade();
    }

    /**
     * True only when the server asked for download-return handling (is_download_return 1) and the
     * APK is not yet ready.
     */
    private boolean isOpenDialogClickCallBackSwitch() {
        return mUnityUpdateResponse.getIs_download_return() == 1 && !mUnityUpdateResponse.isTagApkReady();
    }

    @Override
    public void onBackPressed() {
        cancelUpGrade();
    }

    @Override
    public void onClick(DialogAppInstallForUpdateActivity dialog, View view) {
        // Views are matched by id because the host activity is the single click listener for both
        // the X and the detail toggle.
        int id = view.getId();
        if (mCancelBtn != null && id == mCancelBtn.getId()) {
            // 点击X
            cancelUpGrade();
            dialog.finish();
        } else if (controlUpdateDetail != null && id == controlUpdateDetail.getId()) {
            // 点击更新日志
            if (mUpgradeDialogMaker.isShowUpdateLog()) {
                mUpgradeDialogMaker.hideDetailsView();
            } else {
                mUpgradeDialogMaker.showDetailsView();
            }
        }
    }
    private CountDownTimer timer;
    @Override
    public void onCreate(final DialogAppInstallForUpdateActivity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            mUnityUpdateResponse = (UnityUpdateResponse) intent.getSerializableExtra("unityUpdateResponse");
            disableBackKey = intent.getBooleanExtra("disableBackKey", false);
        }

        if (UpgradeManager.getUpgradeConfig() == null) {
            CallBackHelper.onErrorUpgrade(603, "升级配置错误");
            activity.finish();
            return;
        }

        mUpgradeDialogMaker = UpgradeManager.getUpgradeConfig().getForcedInstallationTipDialogMaker();
        if (mUpgradeDialogMaker == null) {
            CallBackHelper.onErrorUpgrade(603, "升级配置错误");
            activity.finish();
            return;
        }

        if (mUnityUpdateResponse == null) {
            CallBackHelper.onErrorUpgrade(603, "升级配置错误");
            activity.finish();
            return;
        }
        // A forced level locks the back key even if the intent did not request it; an explicit
        // true from the intent is never cleared.
        if (!disableBackKey) {
            disableBackKey = mUnityUpdateResponse.getUpdate_level() == 2;
        }
        // Server styling is applied only to the two built-in makers; any other maker keeps its own
        // look.
        if (mUpgradeDialogMaker instanceof DefaultUpgradeDialogForcedInstallationTipMaker) {
            //设置自定义配置
            DefaultUpgradeDialogForcedInstallationTipMaker defaultDialogMaker = (DefaultUpgradeDialogForcedInstallationTipMaker) mUpgradeDialogMaker;
            defaultDialogMaker.setCustomStyle(
                    mUnityUpdateResponse.getPopup_background(),
                    ColorUtils.parseColor(mUnityUpdateResponse.getPopup_version_color()),
                    ColorUtils.parseColor(mUnityUpdateResponse.getPopup_control_color()),
                    ColorUtils.parseColor(mUnityUpdateResponse.getPopup_progress_bar_color())
            );
        } else if (mUpgradeDialogMaker instanceof RedUpgradeDialogForcedInstallationTipMaker) {
            //设置自定义配置
            RedUpgradeDialogForcedInstallationTipMaker redDialogMaker = (RedUpgradeDialogForcedInstallationTipMaker) mUpgradeDialogMaker;
            redDialogMaker.setCustomStyle(
                    mUnityUpdateResponse.getPopup_background(),
                    ColorUtils.parseColor(mUnityUpdateResponse.getPopup_version_color()),
                    ColorUtils.parseColor(mUnityUpdateResponse.getPopup_control_color()),
                    ColorUtils.parseColor(mUnityUpdateResponse.getPopup_progress_bar_color())
            );
        }
        //添加自定义View
        View customView = LayoutInflater.from(activity).inflate(mUpgradeDialogMaker.getContentViewId(), activity.rootLayout);

        mUpgradeDialogMaker.bindContentView((FrameLayout) customView);

        //标题
        TextView titleView = mUpgradeDialogMaker.getVersionTiTleView();
        if (titleView != null) {
            titleView.setText(activity.getString(R.string.update2345_update_title_text, mUnityUpdateResponse.getUser_version()));
        }

        // Drops any countdown left from an earlier onCreate on this instance, so two timers never
        // race to install.
        if (timer != null){
            timer.cancel();
        }

        //3秒倒计时结束后安装已下载的安装包
        timer = new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division of the remaining seconds drives the bar, for example 2999 ms
                // gives 2 and progress 34, 1998 ms gives 1 and 67, and under 1000 ms gives 100.
                long l = millisUntilFinished/1000;
                ProgressBar progressBar = mUpgradeDialogMaker.getProgressBarView();
                if (progressBar != null) {
                    progressBar.setProgress((int) (100-l*33));
                }
            }

            @Override
            public void onFinish() {
                if (mUnityUpdateResponse != null){
                    File updateFile = UpdateFileUtils.getCachedUpdateFile(mUnityUpdateResponse);
                    // Installation and the finish callback happen only if the cached file still
                    // exists. The activity closes in either case.
                    if (updateFile.exists()) {
                        ApkInstaller.install(CommonUtil.getContext(),updateFile,mUnityUpdateResponse);
                        CallBackHelper.onFinishUpgrade();
                    }
                }
                activity.finish();
            }
        };

        timer.start();
        //更新日志内容
        TextView contentView = mUpgradeDialogMaker.getContentView();
        if (contentView != null) {
            contentView.setText(mUnityUpdateResponse.getUpdatelog());
            contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        //更新日志展开控制布局
        controlUpdateDetail = mUpgradeDialogMaker.getControlUpdateDetail();
        // Clicks reach onClick through the host activity, which toggles the update log.
        controlUpdateDetail.setOnClickListener(activity);


        //右上角X
        mCancelBtn = mUpgradeDialogMaker.getCancelView();
        if (mCancelBtn != null) {
            mCancelBtn.setOnClickListener(activity);
            // Hiding X leaves no close control on screen, so the countdown install is the only way
            // out.
            if (disableBackKey) {
                //强制升级，去掉X号
                mCancelBtn.setVisibility(View.GONE);
            }
        }

        StaticsEngine.reportDialogShow(disableBackKey, mUnityUpdateResponse);

    }

    @Override
    public void onDestory(DialogAppInstallForUpdateActivity dialog) {
        // Lets the maker release its bound views when the host activity is destroyed.
        if (mUpgradeDialogMaker != null) {
            mUpgradeDialogMaker.destory();
            LogUtils.d(TAG, "unbind parent");
        }
    }



    @Override
    public void dismiss() {

    }

    private void install() {

    }
}
