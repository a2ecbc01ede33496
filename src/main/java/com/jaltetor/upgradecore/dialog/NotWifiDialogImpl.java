/*
 * Asks the user whether to continue a download over a non-Wi-Fi network. onCreate reads the update
 * response from the intent and inflates the config's not-Wi-Fi maker into the activity root. It
 * sets the activity as click listener on both buttons, and the activity passes clicks back to
 * onClick. Cancel reports events, may save an ignore time, notifies CallBackHelper and finishes
 * the activity. Confirm reports events, reports the dismissal as accepted and starts a download
 * through a new DownloadEngine before finishing. onBackPressed runs only the cancel callbacks and
 * does not call finish itself.
 */
package com.jaltetor.upgradecore.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaltetor.commonlib.interfacz.INotWifiDialogMaker;
import com.jaltetor.commonlib.utils.CommonUtil;
import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;
import com.jaltetor.upgradecore.interfacz.IUpdateDialog;
import com.jaltetor.upgradecore.manager.UpgradeManager;
import com.jaltetor.upgradecore.statistics.EventReporter;
import com.jaltetor.upgradecore.statistics.StaticsEngine;
import com.jaltetor.upgradecore.ui.DialogAppInstallForUpdateActivity;
import com.jaltetor.upgradecore.update.CallBackHelper;
import com.jaltetor.upgradecore.update.DownloadEngine;
import com.jaltetor.upgradecore.utils.ColorUtils;
import com.jaltetor.upgradecore.utils.VersionIgnoreUtils;
import com.jaltetor.upgradeui.widget.dialog.DefaultNotWifiDialogMaker;

import java.util.HashMap;

public class NotWifiDialogImpl implements IUpdateDialog {

    /**
     * log 日志 标识
     */
    private static final String TAG = "NotWifiDialogImpl";
    /**
     * 提示弹窗
     */
    private INotWifiDialogMaker mNotWifiDialogMaker;
    /**
     * 确认按钮
     */
    private TextView mPositiveButton;
    /**
     * 取消按钮
     */
    private View mNegativeButton;

    /**
     * 更新数据model
     */
    private UnityUpdateResponse mUnityUpdateResponse;

    /**
     * Activity活动界面
     */
    private Activity mActivity;

    /**
     * @description 取消升级
     */
    private void cancelUpGrade() {
        // onCreate may not have found a response in the intent. A null response skips the
        // ignore time.
        EventReporter.reportEvent(CommonUtil.getContext(), "app_upgrade_show_g_download_failure_warning_cancel");
        // The ignore time is saved only for checks not started manually; a manual check leaves it
        // untouched.
        if (mUnityUpdateResponse != null && !mUnityUpdateResponse.isFromManualCheck()) {
            VersionIgnoreUtils.saveIgnoreTime();
        }
        // The dismissal is reported as declined before the upgrade is reported finished.
        CallBackHelper.onWifiDialogDismiss(false);
        CallBackHelper.onFinishUpgrade();
    }

    @Override
    public void onBackPressed() {
        cancelUpGrade();
    }

    @Override
    public void onClick(DialogAppInstallForUpdateActivity activity, View v) {
        // The same parameter map serves both buttons; netType is always "G", and the version
        // fields are added only when a response exists.
        HashMap<String, String> info = new HashMap<>();
        info.put("netType", "G");
        if (mUnityUpdateResponse != null) {
            info.put("tarVersionCode", mUnityUpdateResponse.getVersion());
            info.put("tarVersionName", mUnityUpdateResponse.getUser_version());
        }
        int vId = v.getId();
        Context mContext = CommonUtil.getContext();
        // Buttons are matched by view id, and the null checks cover makers that supply no cancel
        // or confirm view; clicks from any other view do nothing.
        if (mNegativeButton != null && vId == mNegativeButton.getId()) {

            EventReporter.reportEventWithParams(mContext, "warningcancel", "downloadfail", info);
            cancelUpGrade();
            activity.finish();
            // The "clickcancel" download statistic is reported after the cancel callbacks and the
            // finish request.
            StaticsEngine.reportDownload(true, "clickcancel");


        } else if (mPositiveButton != null && vId == mPositiveButton.getId()) {

            EventReporter.reportEventWithParams(mContext, "warningclick", "downloadfail", info);
            EventReporter.reportEvent(mContext, "app_upgrade_show_g_download_failure_warning_click");
            CallBackHelper.onWifiDialogDismiss(true);
            // Each confirm creates its own DownloadEngine and hands it mActivity and the intent's
            // response, which may be null, before the activity finishes.
            DownloadEngine downloadEngine = new DownloadEngine();
            downloadEngine.dealDownload(mActivity, mUnityUpdateResponse, 4);
            activity.finish();
        }
    }

    @Override
    public void onCreate(DialogAppInstallForUpdateActivity activity) {
        mActivity = activity;

        Intent intent = activity.getIntent();

        // The extra may be absent. Colour styling, the click event fields and cancelUpGrade skip a
        // null response.
        mUnityUpdateResponse = (UnityUpdateResponse) intent.getSerializableExtra("unityUpdateResponse");

        if (UpgradeManager.getUpgradeConfig() != null) {

            mNotWifiDialogMaker = UpgradeManager.getUpgradeConfig().getNotWifiDialogMaker();

            if (mNotWifiDialogMaker != null) {
                if (mUnityUpdateResponse != null && mNotWifiDialogMaker instanceof DefaultNotWifiDialogMaker) {
                    ((DefaultNotWifiDialogMaker) mNotWifiDialogMaker).setCustomStyle(
                            ColorUtils.parseColor(mUnityUpdateResponse.getPopup_control_color()));
                }
                //获取布局管理器，解析布局，并添加
                FrameLayout content = (FrameLayout) LayoutInflater.from(activity).inflate(
                        mNotWifiDialogMaker.getContentViewId(),
                        activity.rootLayout);
                mNotWifiDialogMaker.bindContentView(content);

                mPositiveButton = mNotWifiDialogMaker.getConfirmView();
                if (mPositiveButton != null) {
                    // The activity is the click listener, so clicks reach onClick here only
                    // through the activity.
                    mPositiveButton.setOnClickListener(activity);
                }
                mNegativeButton = mNotWifiDialogMaker.getCancelView();
                if (mNegativeButton != null) {
                    mNegativeButton.setOnClickListener(activity);
                }
                // Returning skips the error path below, which runs only when the config or the
                // maker is missing.
                return;
            }

        }
        // With no usable maker, no view is inflated; the error callback fires first and then the
        // activity closes.
        CallBackHelper.onErrorUpgrade(603, "升级配置错误");
        activity.finish();
    }

    @Override
    public void onDestory(DialogAppInstallForUpdateActivity activity) {
        // Unlike the other dialogs there is no static listener to clear, so releasing the maker is
        // the only cleanup.
        if (mNotWifiDialogMaker != null) {
            mNotWifiDialogMaker.destory();
            LogUtils.d(TAG, "unbind parent");
        }
    }

    @Override
    public void dismiss() {
    }

}
