/*
 * Runs the upgrade download. It chooses between an already cached APK, a diff package and a full
 * package, checks the downloaded file against its MD5, and then shows a dialog, starts an install
 * activity or calls ApkInstaller. handleUpgrade and dealDownload are the entry points.
 * dealDownload moves the work to the thread pool, clears stale okgo tasks and calls
 * downloadDiffPackage or downloadFullPackage. Diff results pass through DexDownloadCallback and
 * MergeCallback, which call back into this engine's package-private methods for progress,
 * dismissal, the error page and the full-package fallback.
 */
package com.jaltetor.upgradecore.update;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.jaltetor.commonlib.utils.CommonUtil;
import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.commonlib.utils.MD5;
import com.jaltetor.commonlib.utils.NetStateUtils;
import com.jaltetor.commonlib.utils.SPUtil;
import com.jaltetor.commonlib.utils.ThreadPool;
import com.jaltetor.commonlib.utils.TypeConversionUtil;
import com.jaltetor.upgradecore.R;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;
import com.jaltetor.upgradecore.dialog.DialogManager;
import com.jaltetor.upgradecore.interfacz.FileDownloadListener;
import com.jaltetor.upgradecore.interfacz.IDownloadingListener;
import com.jaltetor.upgradecore.statistics.StaticsEngine;
import com.jaltetor.upgradecore.ui.DialogAppInstallForUpdateActivity;
import com.jaltetor.upgradecore.ui.ErrorPageActivity;
import com.jaltetor.upgradecore.ui.Upgrade2345Toast;
import com.jaltetor.upgradecore.utils.IgnoreVersionRecorder;
import com.jaltetor.upgradecore.utils.UpdateFileUtils;

import java.io.File;

/**
 * 下载引擎
 * */
public class DownloadEngine {

    private static final String TAG = "DownLoadEngine";

    // 下载弹窗回调
    public static IDownloadingListener downloadingListener;
    /**
     * Bound to the main looper so that dialog, toast and progress updates run on the UI thread,
     * whichever thread the download callbacks use.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 关闭下载弹窗，handler为空时重新创建
     */
    final void dismissDownloadingDialog() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        // Posted rather than run directly because callers include background paths such as the
        // task started by dealDownload.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (downloadingListener != null) {
                    downloadingListener.closeDownloadingDialog();
                    // Clearing the listener means later progress posts find null and do nothing,
                    // and a second dismiss has no effect.
                    downloadingListener = null;
                }
            }
        });
    }

    /**
     * 更新进度
     */
    final void updateProgress(final float progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (downloadingListener != null) {
                    // fraction runs from 0 to 1; for example, 0.456 becomes 45.6 and the int cast
                    // truncates it to 45.
                    downloadingListener.setProgress((int) (progress * 100));
                }
            }
        });
    }

    /**
     * 开始下载增量包
     *
     * @param context
     * @param response
     */
    final void downloadDiffPackage(final Context context, final UnityUpdateResponse response, final boolean allowRetry, final int from) {
        LogUtils.d(TAG, "start download diff package");
        final String downurl = response.getDiff_downurl();
        final String md5 = response.getDiff_file_md5();
        // All three diff fields are required. dealDownload only takes this path when they are
        // present, but DexDownloadCallback calls here directly for retries, so the check is
        // repeated.
        String apkMd5 = response.getDiff_check_merge_md5();

        // 首先检查网络
        if (!NetStateUtils.isNetworkConnected(CommonUtil.getContext())) {
            LogUtils.e(TAG, "download net error");
            dismissDownloadingDialog();
            showRequestErrorToast(response.isFromManualCheck());

            // With no network the method reports 601 and stops; there is no retry or full-package
            // fallback from here.
            CallBackHelper.onErrorUpgrade(601, "网络错误");
            StaticsEngine.reportDownloadFinish(response, true, false, "internetunavailable");
            return;
        }

        // 下载连接或者MD5错误
        if (TextUtils.isEmpty(downurl) || TextUtils.isEmpty(md5) || TextUtils.isEmpty(apkMd5)) {
            LogUtils.e(TAG, "download url or md5 error");
            dismissDownloadingDialog();
            CallBackHelper.onErrorUpgrade(604, "url或者md5错误");
            return;
        }

        //非网络错误和md5格式导致的直接退出不执行全量
        // 下载连接或者MD5错误
        if (!downurl.startsWith("http://") && !downurl.startsWith("https://")) {
            LogUtils.e(TAG, "download url error, need http or https");
            dismissDownloadingDialog();
            //错误上报
            CallBackHelper.onErrorUpgrade(604, "url或者md5错误");
            StaticsEngine.reportDownloadUrlError();
            return;
        }

        // 手动检测时打开安装弹窗
        openInstallDialog(context, response);
        StaticsEngine.reportDownloadStart(response, true);
        //下载dex 包
        UpdateNetHelper.downloadDexUpdate(downurl, md5, new DexDownloadCallback(this, response, context, from, allowRetry, md5));
    }

    private void showRequestErrorToast(final boolean isFromManualCheck) {
        // The toast appears only for manual checks; a background download reports failure only
        // through the callback codes.
        if (isFromManualCheck) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    Upgrade2345Toast.getInstance().showShort(CommonUtil.getApplication().getString(R.string.update2345_network_download_request_error));
                }
            });

        }
    }

    /**
     * 打开错误页面
     *
     * @param isFromManualCheck
     * @param context
     * @param response
     */
    final void openErrorPage(boolean isFromManualCheck, Context context, UnityUpdateResponse response, int from) {
        // Nothing opens when the context is null or the check was not manual; callers dismiss the
        // downloading dialog before calling this.
        if (context != null && isFromManualCheck) {
            Intent intent = new Intent(context, ErrorPageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("unityUpdateResponse", response);
            intent.putExtra("from", from);
            context.startActivity(intent);
        }
    }

    /**
     * 判断是否允许自动安装，主要依据checkUpdate请求返回的networkUpdateMethod参数
     *
     * @param updateStrategy
     * @return
     */
    public static boolean isAutoInstallAllowed(int updateStrategy) {
        // Strategy 4 allows auto install on any network and strategy 2 only on Wi-Fi. For example,
        // strategy 2 on mobile data returns false, and every other value returns false.
        boolean isAutoInstallAllowed = false;
        if ("wifi".equals(NetStateUtils.getNetworkType())) {
            if (updateStrategy == 2 || updateStrategy == 4) {
                isAutoInstallAllowed = true;
            }
        } else {
            if (updateStrategy == 4) {
                isAutoInstallAllowed = true;
            }
        }
        return isAutoInstallAllowed;
    }

    private void openInstallDialog(Context context, UnityUpdateResponse response) {
        // Opens only for manual checks with a non-null context, passing type 2, whereas the
        // auto-install path passes type 5.
        if (response.isFromManualCheck()) {
            if (context != null) {
                Intent intent = new Intent(context, DialogAppInstallForUpdateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type", 2);
                intent.putExtra("unityUpdateResponse", response);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 启动下载升级包
     *
     * @param context
     * @param response
     * @param from
     *            1：前台点击更新；2：前台检测更新；3：自动下载更新；4：静默安装
     */
    final void startUpgradeDownload(Context context, UnityUpdateResponse response, int from) {

        //UnityUpdateResponse信息缺失
        if (response == null) {
            dismissDownloadingDialog();
            CallBackHelper.onErrorUpgrade(603, "升级配置错误");
            return;
        }


            // Triggers 1 and 3 allow one repeat of the full download and trigger 4 allows none.
            // Trigger 2 and any other code go through the size threshold.
            if (from == 1 || from == 3) {
                // 点击更新和自动下载，无论网络如何都下载
                downloadFullPackage(context, response, true, from);
            } else if (from == 4) {
                // 开启静默安装不区分流量，直接下载
                downloadFullPackage(context, response, false, from);
            } else {
                // 其余情况判断阈值
                if (response.getDiff_g_ceil() == 0) {
                    // 没有配阈值，则直接下载
                    downloadFullPackage(context, response, false, from);
                } else if (response.getDiff_filesize() + Long.valueOf(response.getFilesize()) <= response.getDiff_g_ceil()
                        * 1000 * 1000) {
                    // 有流量限制，判断是否满足条件，满足则下载
                    downloadFullPackage(context, response, false, from);
                } else {
                    // The ceiling is multiplied by 1,000,000 and compared with the diff size plus
                    // the full size. With a ceiling of 50 the limit is 50,000,000, so sizes
                    // 10,000,000 and 30,000,000 (sum 40,000,000) download, while 20,000,000 and
                    // 35,000,000 (sum 55,000,000) end here as a finished upgrade, not as an error.
                    dismissDownloadingDialog();
                    CallBackHelper.onFinishUpgrade();
                }
            }

    }

    /**
     * 开始下载全量包
     *
     * @param context
     * @param response
     * @param allowRetry 是否允许重试
     */
    private void downloadFullPackage(final Context context, final UnityUpdateResponse response, final boolean allowRetry, final int from) {
        LogUtils.d(TAG, "start download full package");
        final String downurl = response.getDownurl();
        // These are the full-package fields, which are separate from the diff fields checked in
        // downloadDiffPackage.
        final String md5 = response.getMd5();

        // Same three checks as in downloadDiffPackage, with codes 601 and 604; each failure
        // dismisses the dialog and returns without retrying.
        if (!NetStateUtils.isNetworkConnected(CommonUtil.getContext())) {
            LogUtils.e(TAG, "download net error");
            dismissDownloadingDialog();
            showRequestErrorToast(response.isFromManualCheck());
            CallBackHelper.onErrorUpgrade(601, "网络错误");
            StaticsEngine.reportDownloadFinish(response, true, false, "internetunavailable");
            return;
        }

        // 下载连接或者MD5错误
        if (TextUtils.isEmpty(downurl) || TextUtils.isEmpty(md5)) {
            LogUtils.e(TAG, "download url or md5 error");
            dismissDownloadingDialog();
            CallBackHelper.onErrorUpgrade(604, "url或者md5错误");
            return;
        }

        //非网络错误和md5格式导致的直接退出不执行全量
        if (!downurl.startsWith("http://") && !downurl.startsWith("https://")) {
            LogUtils.e(TAG, "download url error, need http or https");
            dismissDownloadingDialog();
            //错误上报
            CallBackHelper.onErrorUpgrade(604, "url或者md5错误");
            StaticsEngine.reportDownloadUrlError();
            return;
        }

        StaticsEngine.reportDownloadStart(response, false);

        openInstallDialog(context, response);
        // Each retry creates a new listener with allowRetry set to false, so a full download is
        // attempted at most twice.
        UpdateNetHelper.downloadFullUpdate(downurl, md5, new FileDownloadListener() {
            @Override
            public void onError(com.lzy.okgo.model.Progress progress) {
                LogUtils.e(TAG, "download full is error");
                StaticsEngine.reportDownloadFinish(response, false, false, "requestfailed");

                // Manual checks go to the error page on the first failure; background downloads
                // retry once and then end with 605.
                if (shouldNotifyUser(response.isFromManualCheck())) {
                    // 手动检测触发的更新，向用户进行错误页面提示
                    dismissDownloadingDialog();
                    openErrorPage(response.isFromManualCheck(), context, response, from);
                } else {
                    // 非手动触发，重试、全量下载
                    if (allowRetry) {
                        downloadFullPackage(context, response, false, from);
                    } else {
                        dismissDownloadingDialog();
                        showDownloadErrorToast(response.isFromManualCheck());
                        CallBackHelper.onErrorUpgrade(605, "下载新包失败");
                    }
                }
            }

            @Override
            public void onFinish(Object o, Progress progress) {
                onFileFinish((File) o, progress);
            }

            @Override
            public void onFileFinish(File file, Progress progress) {
                if (file != null && file.exists()) {
                    LogUtils.d(TAG, "download full finished, file is exist");
                    StaticsEngine.reportDownloadFinish(response, false, true, "");
                    if (md5.equalsIgnoreCase(MD5.getFileMd5(file))) {
                        LogUtils.d(TAG, "download full finished,and detection pass");
                        StaticsEngine.reportDownloadCheck(response, false, true);
                        //写入渠道信息
                        File targetApk = MergeEngine.writeChannelToFullApk(file, response.getNew_channel());
                        if (targetApk != null && targetApk.exists()) {
                            // Records the ready APK path in preferences, keyed by the full package
                            // MD5.
                            SPUtil.setValue(md5, targetApk.getAbsolutePath());
                            Log.i(TAG, "onFinish: " + from);
                            // Triggers 1 and 2 show the update dialog in mode 1 and return early,
                            // which skips the dismissDownloadingDialog call further down.
                            if (from == 1 || from == 2) {
                                LogUtils.d(TAG, "download full finish, show dialog");
                                DialogManager.handleUpdateResponse(context, response, 1);
                                return;
                            }else{
                                // Other triggers auto-install through the activity with type 5
                                // when the strategy allows it and the check was not manual; this
                                // branch also returns before the dismiss.
                                if (isAutoInstallAllowed(response.getNetworkUpdateMethod()) && !response.isFromManualCheck()){
                                    //执行静默安装
                                        Intent intent = new Intent(context, DialogAppInstallForUpdateActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("unityUpdateResponse", response);
                                        intent.putExtra("type", 5);
                                        intent.putExtra("disableBackKey", false);
                                        context.startActivity(intent);
                                        LogUtils.d(TAG,"target apk is reday and be installed Force");
                                        return;
                                }else {
                                    // 直接开始安装
                                    LogUtils.d(TAG, "download full finish,start install");
                                    // Otherwise the APK is installed directly with the application
                                    // context and the upgrade is reported finished.
                                    ApkInstaller.install(CommonUtil.getContext(), targetApk, response);
                                    CallBackHelper.onFinishUpgrade();
                                }
                            }
                        } else {
                            //写入渠道信息失败
                            CallBackHelper.onErrorUpgrade(607, "写入渠道信息失败");
                        }
                        // Reached after a direct install or after a failed channel write.
                        dismissDownloadingDialog();
                    } else {
                        // MD5校验失败，重试、全量下载
                        LogUtils.d(TAG, "download full finished,and detection failed");
                        StaticsEngine.reportDialogNotShownWithReason(response, "checkmd5");
                        StaticsEngine.reportDownloadCheck(response, false, false);
                        // A hash mismatch follows the same one-retry rule as a request error, but
                        // ends with 606 instead of 605.
                        if (allowRetry) {
                            downloadFullPackage(context, response, false, from);
                        } else {
                            dismissDownloadingDialog();
                            showDownloadErrorToast(response.isFromManualCheck());
                            CallBackHelper.onErrorUpgrade(606, "md5校验失败");
                        }
                    }

                } else {
                    LogUtils.d(TAG, "download dex finished, file is not exist");
                    // A missing file also retries once and then ends with 605.
                    StaticsEngine.reportDownloadFinish(response, false, false, "fileempty");
                    if (allowRetry) {
                        downloadFullPackage(context, response, false, from);
                    } else {
                        dismissDownloadingDialog();
                        showDownloadErrorToast(response.isFromManualCheck());
                        CallBackHelper.onErrorUpgrade(605, "下载新包失败");
                    }
                }
            }

            @Override
            public void onProgress(Progress progress) {
                // Logged at error level on every progress event.
                LogUtils.e(TAG, "downloading" + progress.fraction);
                if (shouldNotifyUser(response.isFromManualCheck())) {
                    updateProgress(progress.fraction);
                }
            }
        });
    }

    private void showDownloadErrorToast(final boolean isFromManualCheck) {
        if (isFromManualCheck) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    Upgrade2345Toast.getInstance().showShort(CommonUtil.getApplication().getString(R.string.update2345_network_download_error));
                }
            });

        }
    }

    /**
     * 处理升级 主要逻辑 1.优先判断是否已经下载完成，若完成则直接弹出安装弹窗，点击后开始执行安装进程
     * 2.若缓存目录无下载完成的文件则判断当前网络是否WiFi网络，如果是，则下载后自动弹出安装，否则弹出提示窗，确认后开始下载升级包
     *
     * @param response
     */
    public void handleUpgrade(Context context, UnityUpdateResponse response) {

        // Both entry points reject a null context or response with 603 before doing any work.
        if ( context == null || response == null) {
            CallBackHelper.onErrorUpgrade(603, "升级配置错误");
            return;
        }
        // 是否已下载完成
        if (UpdateFileUtils.isUpdateFileReady(response)) {
            // A cached file is installed without a new download. For example, a background check
            // with strategy 2 on Wi-Fi starts the type 5 activity, while the same check on mobile
            // data installs through ApkInstaller.
            boolean isAutoInstallAllowed = isAutoInstallAllowed(response.getNetworkUpdateMethod());
            LogUtils.d(TAG,"target apk is reday and be installed "+isAutoInstallAllowed+" isFromManualCheck"+response.isFromManualCheck());
            if (isAutoInstallAllowed && !response.isFromManualCheck()){
                //执行静默安装
                Intent intent = new Intent(context, DialogAppInstallForUpdateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("unityUpdateResponse", response);
                intent.putExtra("type", 5);
                intent.putExtra("disableBackKey", false);
                context.startActivity(intent);
                LogUtils.d(TAG,"target apk is reday and be installed Force");
                return;
            }
            File targetApk = UpdateFileUtils.getCachedUpdateFile(response);
            ApkInstaller.install(CommonUtil.getContext(), targetApk, response);
            LogUtils.d(TAG,"target apk is reday and be installed");
            CallBackHelper.onFinishUpgrade();
        } else {
            // 检查是否是WiFi环境
            if (NetStateUtils.isWifiNetwork(context.getApplicationContext())) {
                // On Wi-Fi the download starts as trigger 3, which allows one retry; otherwise the
                // tip dialog decides what happens next.
                dealDownload(context, response, 3);
            } else {
                // 当前非WiFi网络，弹出提示框进行下一步判断
                LogUtils.d(TAG,"there is not wifi");
                DialogManager.showInstallTipDialog(context, response);
            }

        }

    }

    public void dealDownload(final Context context, final UnityUpdateResponse response, final int from) {
        if ( context == null || response == null) {
            CallBackHelper.onErrorUpgrade(603, "升级配置错误");
            return;
        }

        LogUtils.d(TAG,"deal download,from is "+from);
        // Retry is allowed only for triggers 1 and 3; trigger 2 and any other code get none.
        boolean allowRetry = false;
        switch (from) {
            case 1:
            case 3:
                allowRetry = true;
                break;
            case 2:
                // Trigger 2 runs once per version. The first call marks the version as ignored and
                // continues; a later call with the same version ends as finished.
                String version = response.getUser_version();
                if (IgnoreVersionRecorder.isIgnored(version)) {
                    CallBackHelper.onFinishUpgrade();
                    return;
                } else {
                    IgnoreVersionRecorder.setIgnored(version, true);
                }
                break;
            default:
        }

        final boolean finalAllowRetry = allowRetry;
        // Runs on the thread pool, so the network check and the download start run off the
        // caller's thread; dialog work is posted to the handler.
        ThreadPool.getInstance().addTask(new Runnable() {
            @Override
            public void run() {

                // 版本发生了变化，需要清除okGo下载缓存
                int lastSDKCode = SPUtil.getValue("lastVersionCode", 0);
                // Example: the stored code is 0 (the default) and the response version is "12".
                // All okgo tasks are removed, removeAll(true) also deletes their files, and 12 is
                // stored. A later call with version 12 skips the clearing.
                if (TypeConversionUtil.parseInt(response.getVersion()) > lastSDKCode) {
                    com.lzy.okserver.OkDownload downloadManager = com.lzy.okserver.OkDownload.getInstance();
                    // Loads the stored download records into OkDownload, so that removeAll also
                    // covers tasks left from earlier runs.
                    com.lzy.okserver.OkDownload.restore(DownloadManager.getInstance().getAll());
                    downloadManager.removeAll(true);
                    SPUtil.setValue("lastVersionCode", TypeConversionUtil.parseInt(response.getVersion()));

                    LogUtils.d(TAG, "clear okgo，version is " + response.getVersion() + " ,lastVersionCode is " + lastSDKCode);
                }

                // 当diff信息存在的情况下，才进行增量升级
                if (TextUtils.isEmpty(response.getDiff_downurl()) || TextUtils.isEmpty(response.getDiff_file_md5()) || TextUtils.isEmpty(response.getDiff_check_merge_md5())) {
                    // Any missing diff field sends the request straight to the full package.
                    downloadFullPackage(context, response, finalAllowRetry, from);
                } else {
                    downloadDiffPackage(context, response, finalAllowRetry, from);
                }
            }
        });

    }

    /**
     * 是否需要在界面向用户进行反馈
     *
     * @param isFromManualCheck 是否是手动请求
     * @return
     */
    final boolean shouldNotifyUser(boolean isFromManualCheck) {
        // Only the manual flag decides; every caller uses this to gate the progress and error-page
        // UI.
        return isFromManualCheck;
    }

}
