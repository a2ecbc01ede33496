/*
 * Decides whether and how to offer an app upgrade once a server response arrives. The entry point,
 * handleUpdateResponse (or startUpgradeCheck with from 0), drops versions the user ignored. It
 * then either shows a dialog, starts a silent download, or ends the flow. Every dialog path goes
 * through checkTopActivityAndShow (foreground and page white/black lists), then
 * dispatchUpdateLevel (normal vs forced throttling), then showUpdateDialog (global switches and
 * the first-install rule), which finally launches DialogAppInstallForUpdateActivity. Each path
 * that stops early reports through CallBackHelper, and usually StaticsEngine, so the caller learns
 * the upgrade flow has ended.
 */
package com.jaltetor.upgradecore.dialog;

import android.content.Context;
import android.content.Intent;

import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.commonlib.utils.NetStateUtils;
import com.jaltetor.commonlib.utils.PackageUtil;
import com.jaltetor.commonlib.utils.SPUtil;
import com.jaltetor.commonlib.utils.TypeConversionUtil;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;
import com.jaltetor.upgradecore.config.UpgradeConfig;
import com.jaltetor.upgradecore.manager.UpgradeManager;
import com.jaltetor.upgradecore.statistics.EventReporter;
import com.jaltetor.upgradecore.statistics.StaticsEngine;
import com.jaltetor.upgradecore.ui.DialogAppInstallForUpdateActivity;
import com.jaltetor.upgradecore.update.CallBackHelper;
import com.jaltetor.upgradecore.update.DownloadEngine;
import com.jaltetor.upgradecore.utils.IgnoreVersionRecorder;
import com.jaltetor.upgradecore.utils.UpdateFileUtils;
import com.jaltetor.upgradecore.utils.UpdateTipsUtils;
import com.jaltetor.upgradecore.utils.VersionIgnoreUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 弹窗提示类
 */
public class DialogManager {
    private static final String TAG = "DialogManager";

    /**
     * Launches the install-tip variant of the dialog activity with type 4, without any of the
     * gating applied in showUpdateDialog. FLAG_ACTIVITY_NEW_TASK is needed because the context may
     * be an application context rather than an Activity. A null context or response is reported as
     * error 603 instead.
     */
    public static void showInstallTipDialog(Context context, UnityUpdateResponse unityUpdateResponse){
        if (context != null && unityUpdateResponse != null){
            Intent intent = new Intent(context, DialogAppInstallForUpdateActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("unityUpdateResponse", unityUpdateResponse);
            intent.putExtra("type", 4);
            context.startActivity(intent);
        }else{
            CallBackHelper.onErrorUpgrade(603,"升级配置错误");
        }
    }
    /**
     * 展示升级弹窗
     */
    public static void showUpdateDialog(Context context, UnityUpdateResponse unityUpdateResponse, int from) {
        if (context == null || unityUpdateResponse == null) {
            CallBackHelper.onErrorUpgrade(603,"升级配置错误");
            return;
        }

        // The global dialog switch only blocks passive checks; a user-triggered manual check still
        // gets its dialog.
        if (!UpgradeManager.issUpgradeDialogShowSwitch() && !unityUpdateResponse.isFromManualCheck()) {
            StaticsEngine.reportDialogNotShownWithReason(unityUpdateResponse,
                    "blacklist");
            CallBackHelper.onFinishUpgrade();
            return;
        }

        //通过静默下载进来的，未开启弹窗开关，并且不是手动检查进来的，不展示弹窗
        if (1 == from &&
                !UpgradeManager.isStaticDownLoadUpgradeDialogShowSwitch() &&
                !unityUpdateResponse.isFromManualCheck()){
            StaticsEngine.reportDialogNotShownWithReason(unityUpdateResponse,
                    "blacklist");
            CallBackHelper.onFinishUpgrade();
            return;
        }

        //首次安装后的第一次检查，按配置忽略强制或普通升级
        if (SPUtil.getValue("is_first_install_apk", true)){
            SPUtil.setValue("is_first_install_apk", false);
            // Level 2 is treated as a forced upgrade and any other level as normal, and each has
            // its own config flag for skipping the very first check.
            if (!unityUpdateResponse.isFromManualCheck() && UpgradeManager.getUpgradeConfig() != null){
                if (unityUpdateResponse.getUpdate_level() == 2){
                    if (UpgradeManager.getUpgradeConfig().isIgnoreForceUpgradeFirstTime()){
                        CallBackHelper.onFinishUpgrade();
                        LogUtils.d(TAG, "finish update, because app ignore force upgrade for first install");
                        return;
                    }
                }else{
                    if (UpgradeManager.getUpgradeConfig().isIgnoreNormalUpgradeFirstTime()){
                        CallBackHelper.onFinishUpgrade();
                        LogUtils.d(TAG, "finish update, because app ignore normal upgrade for first install");
                        return;
                    }
                }
            }
        }

        // The back key is locked for forced upgrades, or when the running version code appears in
        // the comma-separated need_update list. For example, need_update "100,101" with version
        // code 101 locks it, while version code 102 does not.
        boolean disableBackKey = unityUpdateResponse.getUpdate_level() == 2
                || VersionIgnoreUtils.containsIgnoreCase(VersionIgnoreUtils.splitCommaList(unityUpdateResponse.getNeed_update()),
                String.valueOf(PackageUtil.getVersionCode()));

        // The shown-callback fires before startActivity, so listeners see it even though the
        // activity is created asynchronously.
        CallBackHelper.onUpdateDialogShow();
        Intent intent = new Intent(context, DialogAppInstallForUpdateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("unityUpdateResponse", unityUpdateResponse);
        intent.putExtra("type", 3);
        intent.putExtra("disableBackKey", disableBackKey);
        context.startActivity(intent);
    }

    /**
     * 当前网络是否允许静默下载
     */
    private static boolean isNetworkAllowed(int method, String netType) {
        if ("wifi".equals(netType)) {
            return method >= 1;
        } else {
            return method == 3 || method == 4;
        }
    }

    public static void startUpgradeCheck(Context context, UnityUpdateResponse response){
        handleUpdateResponse(context, response, 0);
    }
    /**
     * Applies throttling only to passive checks. When shouldShowUpdateTips returns false the
     * dialog is shown, and when it returns true this showing is skipped as "cloudignoreversion".
     * The throttle inputs are the target version name, notice type, notice_num (parsed, defaulting
     * to 0 on bad input) and the daily popup count.
     */
    public static void dispatchUpdateLevel(Context context, UnityUpdateResponse response, int from){
        if (response == null) {
            CallBackHelper.onErrorUpgrade(603, "升级配置错误");
            return;
        }

        if (!response.isFromManualCheck()) {
            LogUtils.d(TAG, "!unityUpdateResponse.isFromManualCheck()，被动升级");
            if (response.getUpdate_level() == 1) {
                if (!UpdateTipsUtils.shouldShowUpdateTips(
                        response.getUser_version(),
                        response.getNotice_type(),
                        TypeConversionUtil.parseInt(response.getNotice_num(), 0),
                        response.getDaily_popup_cnt())) {
                    LogUtils.d(TAG, "!unityUpdateResponse.isFromManualCheck()，普通升级，showUpdateDialog");
                    showUpdateDialog(context, response, from);
                } else {
                    LogUtils.d(TAG, "!unityUpdateResponse.isFromManualCheck()，普通升级，忽略本次");
                    StaticsEngine.reportDialogNotShownWithReason(response,
                            "cloudignoreversion");
                    CallBackHelper.onFinishUpgrade();
                }

            }

            // A forced update whose notice_rank is at least can_cancel_rank goes through the same
            // throttle. A lower rank always shows the dialog.
            if (response.getUpdate_level() == 2) {
                if (response.getNotice_rank() >= response.getCan_cancel_rank()) {
                    if (!UpdateTipsUtils.shouldShowUpdateTips(response.getUser_version(),
                            response.getNotice_type(),
                            TypeConversionUtil.parseInt(response.getNotice_num(), 0),
                            response.getDaily_popup_cnt())) {
                        LogUtils.d(TAG, "!unityUpdateResponse.isFromManualCheck()，强制升级，showUpdateDialog");
                        showUpdateDialog(context, response, from);
                        // The cache is recorded only after a throttled forced dialog is shown, so
                        // the next check can count it.
                        UpdateTipsUtils.recordTipsCache(response.getUser_version(),
                                response.getNotice_type());
                    } else {
                        LogUtils.d(TAG, "!unityUpdateResponse.isFromManualCheck()，强制升级，忽略本次");
                        StaticsEngine.reportDialogNotShownWithReason(response,
                                "cloudignoreversion");
                        CallBackHelper.onFinishUpgrade();
                    }
                } else {
                    LogUtils.d(TAG, "!unityUpdateResponse.isFromManualCheck()，强制升级，showUpdateDialog");
                    showUpdateDialog(context, response, from);
                }
            } else {
                //非强制升级，记录提示缓存
                UpdateTipsUtils.recordTipsCache(response.getUser_version(),
                        response.getNotice_type());
            }
        } else {
            LogUtils.d(TAG, "unityUpdateResponse.isFromManualCheck() 手动升级，直接弹窗");
            showUpdateDialog(context, response, from);
        }
    }

    /**
     * Runs the page filters only while the app is in the foreground; in the background the flow
     * ends without a report. A non-empty whitelist takes full precedence, and the blacklist is
     * consulted only when there is no whitelist. Manual checks bypass both lists.
     */
    public static void checkTopActivityAndShow(Context context, UnityUpdateResponse response, int from){
        // 取获取前台进程，如果在后台则不执行后续逻辑
        if (UpgradeManager.isAppInfront()) {
            //处理展示弹窗
            if (response == null) {
                CallBackHelper.onErrorUpgrade(603, "升级配置错误");
                return;
            }

            if (!response.isFromManualCheck()) {
                // Lists are matched against the simple class name of the top activity, so list
                // entries must use that form.
                String topActivity = UpgradeManager.getTopActivitySimpleName();
                ArrayList<String> popWhiteList = null;
                ArrayList<String> popBlackList = null;
                // A missing config leaves both lists null, which falls through to the default
                // dispatch.
                UpgradeConfig config = UpgradeManager.getUpgradeConfig();
                if (config != null) {
                    popWhiteList = UpgradeManager.getUpgradeConfig().getPopWhiteList();
                    popBlackList = UpgradeManager.getUpgradeConfig().getPopBlackList();
                }
                if (popWhiteList != null && popWhiteList.size() > 0) {
                    //如果配了白名单，弹窗就按照白名单来
                    if (popWhiteList.contains(topActivity)) {
                        LogUtils.d(TAG, "top activity is in white pop list");
                        dispatchUpdateLevel(context, response, from);
                    } else {
                        LogUtils.d(TAG, "top activity is not in white pop list");
                        StaticsEngine.reportDialogNotShownWithReason(response,
                                "blacklist");
                        CallBackHelper.onFinishUpgrade();
                    }
                } else {
                    //如果白名单没配，检测是否有黑名单
                    if (popBlackList == null || popBlackList.size() <= 0) {
                        //黑名单也没配，按照默认逻辑展示
                        LogUtils.d(TAG, "top activity is not in black pop list");
                        dispatchUpdateLevel(context, response, from);
                    } else {
                        if (popBlackList.contains(topActivity)) {
                            LogUtils.d(TAG, "top activity is in black pop list");
                            CallBackHelper.onFinishUpgrade();
                            StaticsEngine.reportDialogNotShownWithReason(response,
                                    "blacklist");
                        } else {
                            LogUtils.d(TAG, "top activity is not in black pop list");
                            dispatchUpdateLevel(context, response, from);
                        }
                    }
                }
            } else {
                dispatchUpdateLevel(context, response, from);
            }
        } else {
            CallBackHelper.onFinishUpgrade();
        }
    }

    /**
     * The from value 1 marks a call made after a silent download. In that case the package-ready
     * branch reports the download source, and a not-ready package produces no further action or
     * callback here.
     */
    public static void handleUpdateResponse(Context context, UnityUpdateResponse response, int from) {
        if (response == null) {
            CallBackHelper.onErrorUpgrade(603, "升级配置错误");
            return;
        }
        // Carries the target version code and name as parameters for every event reported below.
        HashMap<String, String> map = new HashMap<>();
        map.put("tarVersionCode", response.getVersion());
        map.put("tarVersionName", response.getUser_version());
        //非手动检查且该版本已被忽略
        if (!response.isFromManualCheck() && IgnoreVersionRecorder.isVersionIgnored(response.getUser_version())){
            EventReporter.reportEvent(context,"app_upgrade_request_success_ignored");
            EventReporter.reportEventWithParams(context, "ignored",
                    "",map);
            StaticsEngine.reportDialogNotShownWithReason(response,
                    "ignoreversion");
            LogUtils.d(TAG,"version "+response.getUser_version()+" is ignored");
            CallBackHelper.onFinishUpgrade();
            return;
        }
        //判断本地更新文件是否已就绪
        if (UpdateFileUtils.isUpdateFileReady(response)) {
            LogUtils.d(TAG,"target install file is ready");
            if (1 != from){
                CallBackHelper.onStaticDownload(false);
                EventReporter.reportEvent(context,"app_upgrade_request_success_package_is_ready");
                EventReporter.reportEventWithParams(context, "packageready",
                        "last", map);
            }else{
                //安装包已下载好，从下载器回来的，代表有过一次下载动作
                EventReporter.reportEvent(context,"app_upgrade_request_success_package_is_ready_from_down_load");
                EventReporter.reportEventWithParams(context, "packageready",
                        "download", map);
            }
            // Marks the response so the dialog and cancel handling know the APK is already on
            // disk.
            response.setTagApkReady(true);
            //展示升级弹窗
            checkTopActivityAndShow(context,response,from);
        } else {
            //安装包还未下载好，并且不是静默下载完成后回来的
            if(1 != from) {
                EventReporter.reportEvent(context, "app_upgrade_request_success_package_is_not_ready");
                EventReporter.reportEventWithParams(context, "packagenotready",
                        "", map);
                //判断SDK开关是否打开并且不是手动更新
                if(!response.isFromManualCheck() && UpgradeManager.isStaticDownloadSwitch()) {
                    final String nowNetWorkType = NetStateUtils.getNetworkType();
                    //判断是否为wifi网络状态/4g 和 wifi同时打开 (nowNetWorkType = wifi 或者 isNetworkAllowed = true)
                    if ("wifi".equals(nowNetWorkType) || isNetworkAllowed(response.getNetworkUpdateMethod(), nowNetWorkType)) {
                        // With is_popup set to 1 the user is asked first instead of downloading
                        // silently.
                        if(response.getIs_popup() == 1) {
                            LogUtils.d(TAG, "show update dialog, nowNetWorkType is wifi");
                            CallBackHelper.onStaticDownload(false);
                            //展示升级弹窗
                            checkTopActivityAndShow(context, response, from);
                        } else {
                            //静默下载安装包
                            LogUtils.d(TAG, "start silent download, nowNetWorkType is wifi");
                            CallBackHelper.onStaticDownload(true);
                            DownloadEngine downloadEngine = new DownloadEngine();
                            // The download is started with from 1, the value the checks above use
                            // to recognise a return from silent download.
                            downloadEngine.dealDownload(context, response, 1);
                        }
                    } else {
                        // On a disallowed network, an only-wifi response ends the flow silently,
                        // while other responses fall back to showing the dialog.
                        if (response.isOnlyWifi()) {
                            LogUtils.d(TAG, "Update only in the wifi network, finish upgrade!");
                            CallBackHelper.onFinishUpgrade();
                        } else {
                            LogUtils.d(TAG, "have to dialog show");
                            CallBackHelper.onStaticDownload(false);
                            checkTopActivityAndShow(context, response, from);
                        }
                    }
                } else {
                    //普通弹窗
                    LogUtils.d(TAG, "normal dialog show");
                    CallBackHelper.onStaticDownload(false);
                    //普通弹窗显示
                    checkTopActivityAndShow(context, response, from);
                }
            }
        }
    }
}
