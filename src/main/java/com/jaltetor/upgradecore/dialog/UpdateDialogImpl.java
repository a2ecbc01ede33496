/*
 * Drives the update prompt shown inside DialogAppInstallForUpdateActivity. onCreate reads the
 * serialized update response and the disableBackKey flag from the launching intent, fills the
 * views supplied by the configured dialog maker, and wires the cancel, confirm and ignore actions.
 * Each action reports a click statistic, then either hands the choice to the host through the
 * dialog-click callback or runs the built-in flow: recording ignore data, or starting
 * DownloadEngine. The fields set in onCreate are read by every later handler, so onCreate must run
 * before any click or back press.
 */
package com.jaltetor.upgradecore.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaltetor.commonlib.bean.UpgradeResponse;
import com.jaltetor.commonlib.interfacz.IUpgradeDialogMaker;
import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.upgradecore.R;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;
import com.jaltetor.upgradecore.interfacz.IUpdateDialog;
import com.jaltetor.upgradecore.manager.UpgradeManager;
import com.jaltetor.upgradecore.statistics.StaticsEngine;
import com.jaltetor.upgradecore.ui.DialogAppInstallForUpdateActivity;
import com.jaltetor.upgradecore.update.CallBackHelper;
import com.jaltetor.upgradecore.update.DialogClickCallBackHelper;
import com.jaltetor.upgradecore.update.DownloadEngine;
import com.jaltetor.upgradecore.utils.ColorUtils;
import com.jaltetor.upgradecore.utils.IgnoreVersionRecorder;
import com.jaltetor.upgradecore.utils.UpdateTipsUtils;
import com.jaltetor.upgradecore.utils.VersionIgnoreUtils;
import com.jaltetor.upgradeui.widget.dialog.DefaultUpgradeDialogMaker;

public class UpdateDialogImpl implements IUpdateDialog {

    private static final String TAG = "UpdateDialogImpl";

    /**
     * Stays null if the intent is missing or lacks the extra; onCreate then reports error 603 and
     * closes.
     */
    private UnityUpdateResponse mUnityUpdateResponse;

    private View mCancelBtn;
    private TextView mConfirmBtn;
    /**
     * True means a forced update: cancel and ignore are hidden, and a confirm click keeps the
     * activity open and skips the dismiss callback.
     */
    private boolean disableBackKey;
    /**
     * Assigned near the end of onCreate, before the simulated confirm click, so onClick always
     * sees the computed value.
     */
    private boolean satisfactionStrategy;
    private IUpgradeDialogMaker mUpgradeDialogMaker;

    @Override
    public void dismiss() {
    }

    /**
     * Back is handled like cancel, but the activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        cancelUpGrade();
    }

    /**
     * 取消升级
     */
    private void cancelUpGrade() {
        // With no response, only onFinishUpgrade runs.
        if (mUnityUpdateResponse != null) {
            // Click codes used here: 2 for cancel, 1 for confirm, 3 for ignore.
            StaticsEngine.reportDialogClick(disableBackKey, mUnityUpdateResponse, 2);
            if (isOpenDialogClickCallBackSwitch()) {//开启了弹框点击回调
                DialogClickCallBackHelper.clickDialogClose();
            } else {
                // Manual checks leave the tips cache and ignore time unchanged; only automatic
                // checks record them.
                if (!mUnityUpdateResponse.isFromManualCheck()) {
                    UpdateTipsUtils.recordTipsCache(mUnityUpdateResponse.getUser_version(), mUnityUpdateResponse.getNotice_type());
                    //取消升级时记录当前时间
                    VersionIgnoreUtils.saveIgnoreTime();
                }
            }
            // Runs in both branches, always with false because the user declined.
            CallBackHelper.onUpdateDialogDismiss(false, mUnityUpdateResponse.isTagApkReady());
        }
        CallBackHelper.onFinishUpgrade();
    }

    @Override
    public void onClick(DialogAppInstallForUpdateActivity activity, View v) {
        // A view matching neither stored button does nothing, and a button is skipped entirely if
        // the maker did not supply it.
        int id = v.getId();
        if (mCancelBtn != null && id == mCancelBtn.getId()) {
            cancelUpGrade();
            activity.finish();
        } else if (mConfirmBtn != null && id == mConfirmBtn.getId()) {
            if (mUnityUpdateResponse != null) {
                StaticsEngine.reportDialogClick(disableBackKey, mUnityUpdateResponse, 1);
                // Forced updates skip the dismiss callback because the dialog stays up while
                // downloading.
                if (!disableBackKey) {
                    CallBackHelper.onUpdateDialogDismiss(true, mUnityUpdateResponse.isTagApkReady());
                }
                if (isOpenDialogClickCallBackSwitch()) {
                    DialogClickCallBackHelper.clickConfirmUpdate(
                            new UpgradeResponse(disableBackKey,
                                    mUnityUpdateResponse.getPackname(),
                                    mUnityUpdateResponse.getUpdatelog(),
                                    mUnityUpdateResponse.getVersion(),
                                    mUnityUpdateResponse.getUser_version(),
                                    mUnityUpdateResponse.getDownurl(),
                                    mUnityUpdateResponse.getFilesize(),
                                    mUnityUpdateResponse.getNew_channel()));
                } else {
                    //正常流程
                    if (!satisfactionStrategy) {
                        // When auto-install was not allowed, the response is flagged as a manual
                        // check before DownloadEngine receives it; on the auto path the original
                        // flag is kept.
                        mUnityUpdateResponse.setFromManualCheck(true);
                    }
                    DownloadEngine downloadEngine = new DownloadEngine();
                    downloadEngine.handleUpgrade(activity, mUnityUpdateResponse);
                }

                // A forced update keeps the activity open after confirming; otherwise it closes
                // here.
                if (!disableBackKey) {
                    activity.finish();
                }
            } else {
                // With no response there is nothing to download, so the upgrade is finished and
                // the screen closed.
                CallBackHelper.onFinishUpgrade();
                activity.finish();
            }
        }
    }

    /**
     * 判断是否开启弹框的点击回调（无论是自动，或常态）
     */
    private boolean isOpenDialogClickCallBackSwitch() {
        // Example: is_download_return 1 with the APK not ready gives true; the same with the APK
        // ready gives false, so the built-in flow runs.
        boolean isFree = mUnityUpdateResponse.getIs_download_return() == 1;//接入方是否开启弹框点击回调功能
        boolean isTagApkReady = mUnityUpdateResponse.isTagApkReady();//当前是否是免流量更新
        return isFree && !isTagApkReady;
    }

    @Override
    public void onCreate(DialogAppInstallForUpdateActivity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            mUnityUpdateResponse = (UnityUpdateResponse) intent.getSerializableExtra("unityUpdateResponse");
            disableBackKey = intent.getBooleanExtra("disableBackKey", false);
        }

        // The maker is fetched once and stored by the assignment inside the condition; all three
        // checks must pass or the else branch reports error 603.
        if (UpgradeManager.getUpgradeConfig() != null
                && (mUpgradeDialogMaker = UpgradeManager.getUpgradeConfig().getUpgradeDialogMaker()) != null
                && mUnityUpdateResponse != null) {
            // Only the default maker receives the server-provided background and parsed colors.
            if (mUpgradeDialogMaker instanceof DefaultUpgradeDialogMaker) {
                 /*解析颜色*/
                ((DefaultUpgradeDialogMaker) mUpgradeDialogMaker).setCustomStyle(mUnityUpdateResponse.getPopup_background()
                        , ColorUtils.parseColor(mUnityUpdateResponse.getPopup_version_color())
                        , ColorUtils.parseColor(mUnityUpdateResponse.getPopup_control_color())
                        , ColorUtils.parseColor(mUnityUpdateResponse.getPopup_control_text_color())
                        , ColorUtils.parseColor(mUnityUpdateResponse.getPopup_progress_bar_color()));
            }

            FrameLayout rootView = activity.rootLayout;
            // Inflating with a non-null parent attaches the layout and returns that parent, so
            // contentView is rootLayout itself, which is why the FrameLayout cast holds.
            FrameLayout contentView = (FrameLayout) LayoutInflater.from(activity).inflate(mUpgradeDialogMaker.getContentViewId(), rootView);
            mUpgradeDialogMaker.bindContentView(contentView);
            TextView versionTiTleView = mUpgradeDialogMaker.getVersionTiTleView();
            if (versionTiTleView != null) {
                versionTiTleView.setText(activity.getString(R.string.update2345_update_title_text, mUnityUpdateResponse.getUser_version()));
            }

            View downloadFinishView = mUpgradeDialogMaker.getDownloadFinishView();
            if (downloadFinishView != null) {
                // The download-finished marker is shown only when the APK is already on the
                // device.
                if (mUnityUpdateResponse.isTagApkReady()) {
                    downloadFinishView.setVisibility(View.VISIBLE);
                } else {
                    downloadFinishView.setVisibility(View.GONE);
                }
            }

            TextView contentTextView = mUpgradeDialogMaker.getContentView();
            if (contentTextView != null) {
                contentTextView.setText(mUnityUpdateResponse.getUpdatelog());
                // Lets a long changelog scroll inside the TextView.
                contentTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
            }

            mConfirmBtn = mUpgradeDialogMaker.getConfirmView();
            if (mConfirmBtn != null) {
                mConfirmBtn.setOnClickListener(activity);
                // The label changes only when the APK is ready, preferring the maker's free-flow
                // text and falling back to the string resource.
                if (mUnityUpdateResponse.isTagApkReady()) {

                    if (!TextUtils.isEmpty(mUpgradeDialogMaker.getFreeFlowConfirmContent())) {
                        mConfirmBtn.setText(mUpgradeDialogMaker.getFreeFlowConfirmContent());
                    } else {
                        mConfirmBtn.setText(R.string.update2345_zero_traffic_upgrade);
                    }

                }
            }

            mCancelBtn = mUpgradeDialogMaker.getCancelView();
            if (mCancelBtn != null) {
                mCancelBtn.setOnClickListener(activity);
                if (disableBackKey) {
                    mCancelBtn.setVisibility(View.GONE);
                }
            }

            View ignoreVersionView = mUpgradeDialogMaker.getIgnoreVersionView();
            // Only an ignore view the layout already shows is considered; it is then hidden for
            // forced updates or when can_ignore equals 1.
            if (ignoreVersionView != null && ignoreVersionView.getVisibility() == View.VISIBLE) {

                if (!disableBackKey && mUnityUpdateResponse.getCan_ignore() != 1) {
                    ignoreVersionView.setVisibility(View.VISIBLE);
                    ignoreVersionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StaticsEngine.reportDialogClick(disableBackKey, mUnityUpdateResponse, 3);
                            if (isOpenDialogClickCallBackSwitch()) {//开启了弹框点击回调
                                DialogClickCallBackHelper.clickIgnoreThisVersion(
                                        new UpgradeResponse(disableBackKey,
                                                mUnityUpdateResponse.getPackname(),
                                                mUnityUpdateResponse.getUpdatelog(),
                                                mUnityUpdateResponse.getVersion(),
                                                mUnityUpdateResponse.getUser_version(),
                                                mUnityUpdateResponse.getDownurl(),
                                                mUnityUpdateResponse.getFilesize(),
                                                mUnityUpdateResponse.getNew_channel()));
                            } else {
                                // The built-in flow records the version only for automatic checks
                                // with a non-empty user_version.
                                if (!TextUtils.isEmpty(mUnityUpdateResponse.getUser_version()) && !mUnityUpdateResponse.isFromManualCheck()) {
                                    IgnoreVersionRecorder.recordIgnoreVersion(mUnityUpdateResponse.getUser_version(), Boolean.TRUE);
                                }
                            }

                            // Ignoring closes the dialog like cancel: dismiss reports false, then
                            // the upgrade finishes.
                            CallBackHelper.onUpdateDialogDismiss(false, mUnityUpdateResponse.isTagApkReady());
                            CallBackHelper.onFinishUpgrade();
                            activity.finish();
                            LogUtils.d(TAG, "ignore be choosed");

                        }
                    });
                } else {
                    ignoreVersionView.setVisibility(View.GONE);
                }
            }

            satisfactionStrategy = DownloadEngine.isAutoInstallAllowed(mUnityUpdateResponse.getNetworkUpdateMethod());

            //自动下载安装（不弹出内容）
            if (satisfactionStrategy && !mUnityUpdateResponse.isFromManualCheck() && mConfirmBtn != null) {
                onClick(activity, mUpgradeDialogMaker.getConfirmView());
                if (disableBackKey) {
                    activity.finish();
                }
            } else {
                StaticsEngine.reportDialogShow(disableBackKey, mUnityUpdateResponse);
            }

        } else {
            CallBackHelper.onErrorUpgrade(603, "升级配置错误");
            activity.finish();
        }
    }

    @Override
    public void onDestory(DialogAppInstallForUpdateActivity activity) {
        // The maker stays null when onCreate found no config, so there may be nothing to release.
        if (mUpgradeDialogMaker != null) {
            mUpgradeDialogMaker.destory();
            LogUtils.d(TAG, "unbind parent");
        }
    }

}
