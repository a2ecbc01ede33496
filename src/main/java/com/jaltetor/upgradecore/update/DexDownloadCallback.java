/*
 * Handles the result of a diff (dex) package download started by
 * DownloadEngine.downloadDiffPackage. A file whose hash matches is passed to MergeEngine together
 * with a MergeCallback, and that callback keeps this object so it can reach the engine, context
 * and request data. Any failure does one of three things: it shows the error page for manual
 * checks, repeats the diff download once with retries turned off, or falls back to the full
 * package through DownloadEngine.startUpgradeDownload. Progress is forwarded to the engine only
 * for manual checks.
 */
package com.jaltetor.upgradecore.update;

import android.content.Context;

import com.lzy.okgo.model.Progress;
import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.commonlib.utils.MD5;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;
import com.jaltetor.upgradecore.interfacz.FileDownloadListener;
import com.jaltetor.upgradecore.statistics.StaticsEngine;

import java.io.File;

class DexDownloadCallback extends FileDownloadListener {

    final DownloadEngine downloadEngine;
    final UnityUpdateResponse response;
    final Context context;
    /**
     * Trigger code passed on to the full download and to MergeCallback; MergeCallback shows a
     * dialog for 1 or 2 and installs for any other value.
     */
    final int from;
    /**
     * When true, the first failure repeats the diff download with this flag set to false, so a
     * second failure goes to the full package. For example, a download from trigger 1 that fails
     * twice ends up calling startUpgradeDownload.
     */
    final boolean allowRetry;
    /**
     * Expected hash of the diff file; MergeCallback also uses it as the preference key for the
     * merged APK path.
     */
    final String md5;
    DexDownloadCallback(final DownloadEngine downloadEngine, final UnityUpdateResponse response, final Context context, final int from, final boolean allowRetry, final String md5) {
        this.downloadEngine = downloadEngine;
        this.response = response;
        this.context = context;
        this.from = from;
        this.allowRetry = allowRetry;
        this.md5 = md5;
    }

    @Override
    public void onError(com.lzy.okgo.model.Progress progress) {
        LogUtils.e("DownLoadEngine", "download dex is error");
        StaticsEngine.reportDownloadFinish(response, true, false, "requestfailed");

        // Manual checks stop here on the error page, with no retry and no fallback to the full
        // package.
        if (downloadEngine.shouldNotifyUser(response.isFromManualCheck())) {
            // 手动检测触发的更新，向用户进行错误页面提示
            downloadEngine.dismissDownloadingDialog();
            downloadEngine.openErrorPage(response.isFromManualCheck(), context, response, from);
        } else {
            // 非手动触发，重试、全量下载
            if (allowRetry) {
                downloadEngine.downloadDiffPackage(context, response, false, from);
            } else {
                // 直接下载全量
                downloadEngine.startUpgradeDownload(context, response, from);
            }
        }
    }

    @Override
    public void onFinish(Object o, Progress progress) {
        // Assumes the download result is a File; any other type fails the cast.
        onFileFinish((File) o, progress);
    }

    @Override
    public void onFileFinish(File file, com.lzy.okgo.model.Progress progress) {
        if (file != null && file.exists()) {
            LogUtils.d("DownLoadEngine", "download dex finished, file is exist");
            // The finish is reported as successful because the file exists, before its hash has
            // been compared.
            StaticsEngine.reportDownloadFinish(response, true, true, "");
            // The comparison ignores case, so a difference in hex letter case between the server
            // value and the computed digest does not cause a mismatch.
            if (md5.equalsIgnoreCase(MD5.getFileMd5(file))) {
                LogUtils.d("DownLoadEngine", "download dex finished,and detection pass");
                StaticsEngine.reportDownloadCheck(response, true, true);
                // merge
                MergeEngine.mergeInBackground(file, response.getDiff_check_merge_md5(), response.getNew_channel(), new MergeCallback(this));
            } else {
                LogUtils.d("DownLoadEngine", "download dex finished,and detection failed");
                StaticsEngine.reportDialogNotShownWithReason(response, "checkmd5");
                StaticsEngine.reportDownloadCheck(response, true, false);

                if (allowRetry) {
                    downloadEngine.downloadDiffPackage(context, response, false, from);
                } else {
                    // 直接下载全量
                    downloadEngine.startUpgradeDownload(context, response, from);
                }
            }
        } else {
            LogUtils.d("DownLoadEngine", "download dex finished, file is not exist");
            StaticsEngine.reportDownloadFinish(response, true, false, "fileempty");
            if (allowRetry) {
                downloadEngine.downloadDiffPackage(context, response, false, from);
            } else {
                // 直接下载全量
                downloadEngine.startUpgradeDownload(context, response, from);
            }
        }
    }

    @Override
    public void onProgress(Progress progressInfo) {
        super.onProgress(progressInfo);
        // shouldNotifyUser only returns the manual-check flag, so background downloads never
        // update the dialog.
        if (downloadEngine.shouldNotifyUser(response.isFromManualCheck())) {
            downloadEngine.updateProgress(progressInfo.fraction);
        }
    }
}
