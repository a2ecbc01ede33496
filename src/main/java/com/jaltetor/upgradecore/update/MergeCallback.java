/*
 * Receives the result of merging a verified diff package into a full APK. On failure it falls back
 * to the full download for the same trigger. On success it records the APK path under the diff
 * file hash, then shows the update dialog for triggers 1 and 2, or installs and reports the
 * upgrade finished for any other trigger.
 */
package com.jaltetor.upgradecore.update;

import com.jaltetor.commonlib.utils.CommonUtil;
import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.commonlib.utils.SPUtil;
import com.jaltetor.upgradecore.dialog.DialogManager;

import java.io.File;

class MergeCallback implements MergeEngine.MergeListener {

    final DexDownloadCallback dexDownloadCallback;

    MergeCallback(final DexDownloadCallback dexDownloadCallback) {
        this.dexDownloadCallback = dexDownloadCallback;
    }

    @Override
    public void onMergeFailed() {
        LogUtils.d("DownLoadEngine", "merge faild");
        // The fallback goes through startUpgradeDownload, so trigger 2 and other codes may stop at
        // the size threshold.
        dexDownloadCallback.downloadEngine.startUpgradeDownload(dexDownloadCallback.context, dexDownloadCallback.response, dexDownloadCallback.from);
    }

    @Override
    public void onMergeSuccess(File targetApk) {
        dexDownloadCallback.downloadEngine.dismissDownloadingDialog();
        // The key is the diff file hash held by DexDownloadCallback, not the expected hash of the
        // merged APK.
        SPUtil.setValue(dexDownloadCallback.md5, targetApk.getAbsolutePath());
        //显示下载完成的弹窗提示
        if (dexDownloadCallback.from == 1 || dexDownloadCallback.from == 2) {
            LogUtils.d("DownLoadEngine", "merge dex finish,  show dialog");
            DialogManager.handleUpdateResponse(dexDownloadCallback.context, dexDownloadCallback.response, 1);
        } else {
            // 执行安装
            LogUtils.d("DownLoadEngine", "merge dex finish, start install");
            ApkInstaller.install(CommonUtil.getContext(), targetApk, dexDownloadCallback.response);
            CallBackHelper.onFinishUpgrade();
        }
    }
}
