/*
 * Produces an installable update APK that carries the installed app's channel and an apk_from
 * marker. For a full package, writeChannelToFullApk copies the download with the channel written
 * in; for a patch, mergeInBackground runs mergeUpdateApk on the thread pool, which strips the
 * channel from the installed APK, applies the diff, checks the result's MD5, then writes channel
 * and marker, and finally posts the outcome to a MergeListener on the main thread. Each step sends
 * a reporting event, and any failed step returns null instead of a file.
 */
package com.jaltetor.upgradecore.update;

import channel.apk.tool.reader.Badge;
import channel.apk.tool.writer.Address;
import channel.apk.tool.writer.ChannelWriter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jaltetor.commonlib.utils.CommonUtil;
import com.jaltetor.commonlib.utils.FileUtil;
import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.commonlib.utils.MD5;
import com.jaltetor.commonlib.utils.ThreadPool;
import com.jaltetor.upgradecore.archive.FilePatcher;
import com.jaltetor.upgradecore.archive.IPatch;
import com.jaltetor.upgradecore.statistics.EventReporter;

import java.io.File;
import java.util.HashMap;

public class MergeEngine {
    /**
     * Intermediate files live beside the diff file: remove_channel_base.apk is the stripped
     * installed APK and upgrade_base.apk the raw patch output.
     */
    private static final String BASE_APK_NAME = "base.apk";
    private static final String REMOVE_CHANNEL_PREFIX = "remove_channel_";
    private static final String UPGRADE_PREFIX = "upgrade_";
    /**
     * Values written under APK_FROM_KEY into the finished APK, telling whether it came from a diff
     * merge or a full download.
     */
    public static final String DIFF_TYPE = "diff";
    public static final String APK_FROM_KEY = "apk_from";
    public static final String FULL_TYPE = "full";
    private static final String TAG = "MergeEngine";
    /**
     * Created on the main looper so merge results reach MergeListener on the UI thread.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Exactly one of the two methods is called per mergeInBackground call, on the main thread;
     * onMergeSuccess gets a file that existed at the time of the check.
     */
    public interface MergeListener {
        void onMergeSuccess(File updateApk);

        void onMergeFailed();
    }

    /**
     * 为全量包写入渠道号
     *
     * @param updateApk
     * @return 全量包
     */
    public static File writeChannelToFullApk(File updateApk, String channel) {
        if (updateApk == null || !updateApk.exists()) {
            EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_full_package_file_not_exist");
            return null;
        }
        EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_full_package_write_channel_start");
        // If the download already carries a channel and the caller asked for none or the same one,
        // the file is returned as is, without a copy and without writing the apk_from marker.
        String fullApkChannel = Badge.readChannel(updateApk);
        if (!TextUtils.isEmpty(fullApkChannel)) {
            if (TextUtils.isEmpty(channel) || TextUtils.equals(channel, fullApkChannel)) {
                LogUtils.i(TAG, "full apk has writed channel , channel:" + fullApkChannel);
                EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_full_package_write_update_info_success");
                return updateApk;
            }
        }

        try {
            // An empty channel argument falls back to the channel read from the installed APK; if
            // that path is empty or has no channel, the method gives up.
            if (TextUtils.isEmpty(channel)) {
                String installedApkPath = CommonUtil.getInstalledApkPath();
                if (!TextUtils.isEmpty(installedApkPath))
                    channel = Badge.readChannel(new File(installedApkPath));
            }
            if (TextUtils.isEmpty(channel)) {
                LogUtils.e(TAG, "read installed apk channel failed, channel:" + channel);
                EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_full_package_read_installed_apk_channel_failed");
                return null;
            }
            EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_full_package_start_write_channel");
            // The output sits next to the download with the channel as prefix, e.g. channel "abc"
            // and file "update.apk" give "abc-update.apk".
            String fileName = channel + "-" + updateApk.getName();
            File writeChannelUpApk = new File(updateApk.getParent(), fileName);
            LogUtils.e(TAG, "写入渠道号后的路径" + writeChannelUpApk.getAbsolutePath());
            if (!ChannelWriter.writeChannel(updateApk, writeChannelUpApk, channel)) {
                LogUtils.e(TAG, "upgrade apk write channel failed");
                EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_full_package_write_channel_failed");
                return null;
            }
            EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_full_package_write_channel_success");
            EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_full_package_start_write_update_info");

            // Same file as source and target, so the marker is added to the channel-written copy
            // in place.
            if (!Address.writeValue(writeChannelUpApk, writeChannelUpApk, APK_FROM_KEY, FULL_TYPE)) {
                LogUtils.e(TAG, "upgrade apk write channel failed");
                EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_full_package_write_update_info_failed");
                return null;
            }
            EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_full_package_write_update_info_success");

            // A failed permission grant is only reported; the method still returns the new file.
            if (!FileUtil.grantFilePermission(writeChannelUpApk.getAbsolutePath())) {
                EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_full_package_add_permission_failed");
            }
            EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_full_package_add_permission_success");

            // The channel-less download is deleted only on success; every earlier failure return
            // leaves it in place.
            FileUtil.deleteFile(updateApk);
            LogUtils.i(TAG, "merge full apk success , FileName:" + writeChannelUpApk.getName());
            return writeChannelUpApk;
        } catch (Exception e) {
            e.printStackTrace();
            EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_full_package_file_unknown");
        }
        return null;

    }

    /**
     * 后台异步合并补丁生成完整安装包
     *
     * @param diffFile
     * @param fullApkMd5
     * @param channel
     * @param callback
     */
    public static void mergeInBackground(final File diffFile, final String fullApkMd5, final String channel, final MergeListener callback) {
        final Context context = CommonUtil.getContext();
        EventReporter.onEvent(context, "app_upgrade_merge_start");
        // The "merge" event is sent with result start here and with success or failure once the
        // background work ends.
        HashMap<String, String> params = new HashMap<>();
        params.put("result", "start");
        EventReporter.onEventWithParams(context, "merge", "", params);
        ThreadPool.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread, off the main thread, since mergeUpdateApk reads, patches
                // and writes whole APK files.
                final File result = mergeUpdateApk(diffFile, fullApkMd5, channel);
                // 通知主线程，合并结果
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, String> params = new HashMap<>();
                        // A null result or a file that vanished before this check both count as
                        // failure.
                        if (null != result && result.exists()) {
                            params.put("result", "success");
                            EventReporter.onEvent(context, "app_upgrade_merge_success");
                            if (callback != null) callback.onMergeSuccess(result);
                        } else {
                            params.put("result", "failure");
                            EventReporter.onEvent(context, "app_upgrade_merge_failure");
                            if (callback != null) callback.onMergeFailed();
                        }
                        EventReporter.onEventWithParams(context, "merge", "", params);
                    }
                });
            }
        });
    }


    /**
     * 去掉已安装apk的渠道号后与增量包合并，校验MD5后写入渠道号和更新信息
     */
    private static File mergeUpdateApk(File diffFile, String fullApkMd5, String channel) {
        // Both the diff file and the expected MD5 are required; without either nothing is touched
        // and null is returned.
        if (diffFile == null || !diffFile.exists()) {
            LogUtils.e(TAG, diffFile + " not exists");
            EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_merge_failure_for_diff_file_not_exist");
            return null;
        }
        if (TextUtils.isEmpty(fullApkMd5)) {
            LogUtils.e(TAG, diffFile + "fullApkMd5 is null");
            EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_merge_failure_for_full_file_md5_null");
            return null;
        }
        LogUtils.d(TAG, "diffFile : " + diffFile.getAbsolutePath());
        LogUtils.d(TAG, "fullApkMd5 : " + fullApkMd5);

        try {
            // If the installed APK path is null, the File constructor throws NullPointerException,
            // which the catch below turns into a null result.
            File installedApkFile = new File(CommonUtil.getInstalledApkPath());
            String installedApkChannel = Badge.readChannel(installedApkFile);
            // The channel argument wins; the installed APK's channel is used only when the
            // argument is empty.
            if (TextUtils.isEmpty(channel)) {
                channel = installedApkChannel;
            }
            if (TextUtils.isEmpty(channel)) {
                LogUtils.e(TAG, "read installed apk channel failed, channel:" + channel);
                EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_merge_failure_for_read_installed_apk_channel_failed");
                return null;
            }
            EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_merge_start_remove_channel");
            // The patch is applied to the installed APK with its channel removed, so the base
            // bytes are the same whichever channel build is installed.
            File removeCannelApkFile = new File(diffFile.getParent(), REMOVE_CHANNEL_PREFIX + BASE_APK_NAME);
            if (!ChannelWriter.removeChannel(installedApkFile, removeCannelApkFile)) {
                LogUtils.e(TAG, "remove installed apk channel failed");
                EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_merge_failure_for_remove_channel_failed");
                return null;
            }
            EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_merge_remove_channel_success");
            EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_merge_start_update_apk");
            long startTime = System.currentTimeMillis();
            LogUtils.i(TAG, "start merge update apk");
            IPatch patchTool = new FilePatcher();
            File updateApkFile = new File(diffFile.getParent(), UPGRADE_PREFIX + BASE_APK_NAME);
            // The patch result is not checked here; the MD5 comparison below is what rejects a
            // wrong or incomplete output file.
            patchTool.patch(removeCannelApkFile.getAbsolutePath(), diffFile.getAbsolutePath(), updateApkFile.getAbsolutePath());
            long costTime = System.currentTimeMillis() - startTime;
            LogUtils.i(TAG, "end merge update apk, costTime:" + costTime);

            String md5 = MD5.getFileMd5(updateApkFile);
            // Comparison is exact and case-sensitive, so fullApkMd5 must use the same letter case
            // that MD5.getFileMd5 returns.
            if (TextUtils.isEmpty(md5) || !md5.equals(fullApkMd5)) {
                LogUtils.e(TAG, "UpgradeApk size:" + updateApkFile.length() + " md5:" + md5);
                LogUtils.e(TAG, "fullApkMd5 md5:" + fullApkMd5);
                LogUtils.e(TAG, "check update apk md5 failed");
                EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_merge_failure_for_check_update_apk_md5_failed");
                return null;
            }
            EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_merge_update_apk_success");
            EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_merge_start_write_channel");
            // The final name is the channel plus "-upgrade_base.apk", e.g. "abc-upgrade_base.apk"
            // for channel "abc".
            String fileName = channel + "-" + updateApkFile.getName();
            File writeChannelUpApk = new File(diffFile.getParent(), fileName);
            if (!ChannelWriter.writeChannel(updateApkFile, writeChannelUpApk, channel)) {
                LogUtils.e(TAG, "upgrade apk write channel failed");
                EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_merge_failure_for_write_channel_failed");
                return null;
            }
            EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_merge_write_channel_success");
            EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_merge_start_write_update_info");
            // Written in place onto the channel-written copy, marking it as built from a diff.
            if (!Address.writeValue(writeChannelUpApk, writeChannelUpApk, APK_FROM_KEY, DIFF_TYPE)) {
                LogUtils.e(TAG, "upgrade apk write channel failed");
                EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_merge_failure_for_write_update_info_failed");
                return null;
            }
            EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_merge_write_update_info_success");

            // As with full packages, a failed permission grant is reported but does not stop the
            // merge.
            if (!FileUtil.grantFilePermission(writeChannelUpApk.getAbsolutePath())) {
                EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_merge_failure_for_add_permission_failed");
            }
            EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_merge_add_permission_success");

            // The diff and both intermediate files are deleted only on success; any failure return
            // above leaves them on disk.
            FileUtil.deleteFile(diffFile);
            FileUtil.deleteFile(removeCannelApkFile);
            FileUtil.deleteFile(updateApkFile);
            LogUtils.i(TAG, "merge apk success , FileName:" + writeChannelUpApk.getName());
            return writeChannelUpApk;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "merge apk failed for unknow reason, Exception:" + e.toString());
            EventReporter.onEvent(CommonUtil.getContext(), "app_upgrade_merge_failure_for_unknow_reason");
        }
        return null;
    }
}
