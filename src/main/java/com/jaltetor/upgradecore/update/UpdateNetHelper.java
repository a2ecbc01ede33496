/*
 * Talks to the update server and downloads update packages. requestUpdate posts parameters built
 * by buildUpdateParams to a host chosen from the project environment. It hands the parsed
 * CommonResponse, or an error code, to the caller's UpdateCallBack. downloadFullUpdate and
 * downloadDexUpdate check their arguments and pass into downloadApk. downloadApk checks
 * connectivity and the URL scheme, restores any saved OkDownload progress under the tag, and on
 * completion copies the file to download.apk in a per-kind folder on a pool thread before
 * notifying the caller. The tag keys both the stored progress and the task, so it identifies one
 * download.
 */
package com.jaltetor.upgradecore.update;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.galdetix.env.JalvaVex;
import com.statistic2345.WlbInfoUtils;
import com.jaltetor.commonlib.fastjson.Tson;
import com.jaltetor.commonlib.http.HttpManager;
import com.jaltetor.commonlib.http.NormalJsonCallback;
import com.jaltetor.commonlib.utils.CommonUtil;
import com.jaltetor.commonlib.utils.EncodeUtil;
import com.jaltetor.commonlib.utils.FileUtil;
import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.commonlib.utils.MD5;
import com.jaltetor.commonlib.utils.NetStateUtils;
import com.jaltetor.commonlib.utils.PackageUtil;
import com.jaltetor.commonlib.utils.PlantStorageUtil;
import com.jaltetor.commonlib.utils.SPUtil;
import com.jaltetor.commonlib.utils.ThreadPool;
import com.jaltetor.upgradecore.bean.CommonResponse;
import com.jaltetor.upgradecore.config.UpgradeConfig;
import com.jaltetor.upgradecore.manager.UpgradeManager;
import com.jaltetor.upgradecore.statistics.StaticsEngine;
import com.jaltetor.upgradecore.utils.ChannelUtils;
import com.jaltetor.upgradecore.utils.DeviceIdCache;
import com.jaltetor.upgradecore.utils.SystemInfoUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateNetHelper {
    private static final String TAG = "UpdateNetHelper";
    private static final String FULL_CONFIG_TYPE = "full_config";
    /**
     * Computed once when the class loads, so the host is fixed for the life of the process.
     */
    private static final String apiUrl = "http://" + getHost() + "/server/api3/NormalDiffApiV3";

    /**
     * Only the environment name "online" selects the production host; any other value is spliced
     * into the name, e.g. "test" gives update-app.test.example.
     */
    private static String getHost() {
        String online = "update.app.example";
        String env = JalvaVex.getProjectEnv("upgrade");
        if (TextUtils.equals("online", env)) {
            return online;
        }
        return "update-app." + env + ".example";
    }

    //拼接版本升级目录路径
    public static String getFilesDirPath(String fileName) {
        // Appends a separator so the result can be used directly as a download folder; a name such
        // as full_update yields that folder's path followed by the separator.
        return PlantStorageUtil.getFilesDir(CommonUtil.getApplication(), fileName) + File.separator;
    }

    /**
     * Gathers app, device and network fields into a property map and encodes it into the data
     * value. It pairs that value with authkey, so the returned two-entry map is the whole POST
     * body.
     */
    private static Map<String, String> buildUpdateParams(Context context, boolean isManual) {
        Context context1 = context;
        // A null context falls back to CommonUtil.getContext() for the device-id and statistics
        // lookups; the package name and channel lookups use CommonUtil.getContext() regardless.
        if (context == null) {
            context1 = CommonUtil.getContext();
        }

        UpgradeConfig config = UpgradeManager.getUpgradeConfig();
        String appKey = "";
        String ext = "";
        if (config != null) {
            appKey = config.getAppkey();
            ext = config.getExt();
        }

        JSONObject jsonObject;
        try {
            // The configured ext must be a JSON object string; an empty or malformed value,
            // including the empty default used when there is no config, leaves a fresh empty
            // object instead.
            jsonObject = new JSONObject(ext);
        } catch (JSONException e) {
            jsonObject = new JSONObject();
        }

        // Host OS fields are merged into ext; an exception here is swallowed and keeps whatever
        // was added before it.
        try {
            jsonObject.put("hOs", SystemInfoUtils.getHos());
            jsonObject.put("hOsv", SystemInfoUtils.getHosVersion());
            jsonObject.put("isSDK", 1);
        } catch (Exception e) {
        }

        boolean isFilter = false;
        if (config != null && config.isNeedReportIgnoreTime()) {
            isFilter = true;
        }
        String version = String.valueOf(PackageUtil.getVersionCode());
        String user_version = PackageUtil.getVersionName();
        String imei = DeviceIdCache.getImei(context1);
        String macAddress = DeviceIdCache.getMac(context1);
        String imsi = DeviceIdCache.getImsi(context1);
        String android_id = DeviceIdCache.getAndroidId(context1);

        String osVersion = String.valueOf(Build.VERSION.SDK_INT);
        String network_type = NetStateUtils.getNetworkType();
        // Both keys are scoped to the current version code, e.g. version 120 reads
        // 120_first_start_time and 120_ignore_time, so values stored under older versions are not
        // sent.
        String firstStartTimeKey = version + "_first_start_time";
        String packName = PackageUtil.getPackageName(CommonUtil.getContext());
        String ignoreTimeKey = version + "_ignore_time";

        // Missing stored values default to 0.
        long first_start_time = SPUtil.getValue(firstStartTimeKey, 0l);
        long ignoreTime = SPUtil.getValue(ignoreTimeKey, 0l);
        String old_md5 = SPUtil.getValue("key_remove_extra_string_installed_apk_md5", "");

        String channel = ChannelUtils.getChannel(CommonUtil.getContext(), "default_channel");
        String commonUserId = WlbInfoUtils.getWlbUid(context1, "");
        String commonUUID = WlbInfoUtils.getWlbUUid(context1, "");
        String origin_channel = WlbInfoUtils.getFirstInstallChannel(context1);

        Map<String, String> map = new HashMap<>();
        Map<String, Object> property = new HashMap<>();
        Map<String, Object> dim = new HashMap<>();

        property.put("origin_channel", origin_channel);
        property.put("target_sdk_version", PackageUtil.getTargetSdkVersion() + "");
        property.put("appkey", appKey);
        property.put("user_version", user_version);
        property.put("version", version);
        property.put("old_md5", old_md5);
        property.put("type", "update");
        property.put("channel", channel);
        property.put("updateAppVersion", "3.0");
        property.put("os_version", Build.VERSION.RELEASE);
        // Only an MD5 of the IMEI goes into the top-level properties; mac, imsi, android id and
        // uuid are nested in dimension as one JSON string.
        property.put("uniDevice", MD5.getMd5(imei));

        // The first-start and ignore times are sent only for automatic checks, and only when the
        // config asks to report ignore time; manual checks never include them.
        if (isFilter && !isManual) {
            property.put("first_start_time", String.valueOf(first_start_time));
            property.put("ignore_time", String.valueOf(ignoreTime));
        }

        // The SDK reports a fixed version name and its matching numeric code.
        property.put("sdk_version", "2.10.0");
        property.put("sdk_version_code", String.valueOf(21000));
        property.put("phone_model", Build.MODEL);
        property.put("network_type", network_type);
        property.put("ext", jsonObject.toString());
        dim.put("mac", macAddress);
        dim.put("imsi", imsi);
        dim.put("android_id", android_id);
        dim.put("uuid", commonUUID);
        property.put("package_name", packName);
        property.put("dimension", Tson.toJson(dim));
        property.put("uid", commonUserId);
        property.put("os_version_code", osVersion);
        property.put("phone_brand", Build.BRAND);
        LogUtils.d(TAG, "update params is : " + property.toString());

        map.put("authkey", EncodeUtil.AUTH_KEY);
        // Every property travels inside this single encoded value; the debug logs print both the
        // plain and the encoded form.
        map.put("data", EncodeUtil.dateEncode(property));
        LogUtils.d(TAG, "encode update params is : " + map.get("data"));
        return map;
    }

    /**
     * 版本升级相关的网络接口
     *
     * @param context
     * @param isManual
     * @param callback
     */
    public static void requestUpdate(Context context, final boolean isManual, final UpdateCallBack<CommonResponse> callback) {
        // Without a context or a callback nothing is requested, so on this path buildUpdateParams
        // never needs its context fallback.
        if (context == null || callback == null) {
            return;
        }

        HttpManager.startHttpForPost(apiUrl, buildUpdateParams(context, isManual), new NormalJsonCallback<CommonResponse>() {

            @Override
            public void onBaseSuccess(CommonResponse response) {
                handleResponse(response);
            }


            // A null parsed body becomes error code 603, so the caller still gets a callback
            // rather than a null success.
            private void handleResponse(CommonResponse response) {
                if (response != null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(603, "升级配置错误");
                }
            }

            @Override
            public void onError(int errorCode, String exceptionMessage) {
                // Transport and parse errors pass through with their original code and message.
                callback.onError(errorCode, exceptionMessage);
            }

        }, FULL_CONFIG_TYPE);
    }

    /**
     * Result contract for requestUpdate: onSuccess receives the parsed response, and onError
     * receives a code such as 603 plus a message.
     */
    public interface UpdateCallBack<T> {
        void onSuccess(T t);

        void onError(int errorCode, String msg);
    }


    /**
     * Each early exit below calls onError(null), so listeners must accept a null Progress; a URL
     * without an http or https scheme is also reported to StaticsEngine.
     */
    private static void downloadApk(final String url, final String tag, final String dirName, final com.lzy.okserver.download.DownloadListener listener) {
        if (!NetStateUtils.isNetworkConnected(CommonUtil.getContext())) {
            if (listener != null) {
                listener.onError(null);
            }
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onError(null);
            }
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            LogUtils.e(TAG, "download url error, need http or https");
            if (listener != null) {
                listener.onError(null);
            }
            StaticsEngine.reportDownloadUrlError();
            return;
        }
        final com.lzy.okserver.download.DownloadTask downloadTask = com.lzy.okserver.OkDownload.request(tag, com.lzy.okgo.OkGo.get(url));
        //校验本地是否有缓存
        Progress progress = DownloadManager.getInstance().get(tag);
        if (progress != null) {
            com.lzy.okserver.OkDownload.restore(progress);
        }

        // Files land in the per-kind folder, full_update or dex_update; the inner listener is
        // registered under the same tag and forwards each event to the caller's listener.
        downloadTask.save().folder(getFilesDirPath(dirName)).register(new com.lzy.okserver.download.DownloadListener(tag) {
            @Override
            public void onStart(Progress progress) {
                LogUtils.d(TAG, "download:" + url + "-->start");
                if (listener != null) {
                    listener.onStart(progress);
                }
            }

            @Override
            public void onProgress(Progress progress) {
                if (progress != null) {
                    LogUtils.d(TAG, "download:" + url + "-->progress:" + progress.fraction);
                }
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }

            @Override
            public void onError(Progress progress) {
                if (progress != null && progress.exception != null) {
                    LogUtils.d(TAG, "download:" + url + "-->onTransError:" + progress.exception.getMessage());
                }
                // The task is removed together with its file before the caller hears of the
                // failure, so a later request with the same tag finds no stored progress to
                // restore.
                downloadTask.remove(true);
                if (listener != null) {
                    listener.onError(progress);
                }
            }

            @Override
            public void onRemove(Progress progress) {
                LogUtils.d(TAG, "download:" + url + "-->onRemove");
                if (listener != null) {
                    listener.onRemove(progress);
                }
            }

            @Override
            public void onFinish(Object file, Progress progress) {
                // The copy runs on a pool thread, keeping the file work off the download callback.
                handleDownloadFinished((File) file, progress);
            }

            private void handleDownloadFinished(final File file, final Progress progress) {
                LogUtils.d(TAG, "download:" + url + "-->finish");
                ThreadPool.getInstance().addTask(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The name is fixed, so each finished download in the same folder
                            // overwrites the previous download.apk.
                            File targetFile = new File(getFilesDirPath(dirName), "download.apk");
                            FileUtil.copyFileUsingFileChannels(file, targetFile);

                            if (!FileUtil.grantFilePermission(targetFile.getAbsolutePath())) {
                                onError(progress);
                            }

                            LogUtils.d(TAG, "targetFile status is:" + (targetFile.exists() ? "ready" : "not ready"));
                            LogUtils.d(TAG, "downloadListener status is:" + ((listener == null) ? "not ready" : "ready"));
                            // Removing the task with true also deletes the original downloaded
                            // file, leaving only targetFile; the log after it shows whether the
                            // source still exists.
                            downloadTask.remove(true);
                            LogUtils.d(TAG, "file status is:" + (file.exists() ? "exit " : "not exists"));
                            if (listener != null) {
                                listener.onFinish(targetFile, progress);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed copy takes the same path as a transfer error: the task is
                            // removed and the caller's onError receives the progress.
                            onError(progress);
                        }
                    }
                });
            }

        });
        LogUtils.d(TAG, "download task start");
        try {
            // An exception from start is printed here rather than thrown to the caller.
            downloadTask.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dex and full updates differ only in the target folder; this one uses dex_update.
     */
    public static void downloadDexUpdate(String url, String tag, com.lzy.okserver.download.DownloadListener listener) {
        // An empty URL or tag fails fast with onError(null), before any network check in
        // downloadApk.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(tag)) {
            if (listener != null) {
                listener.onError(null);
            }
            return;
        }
        downloadApk(url, tag, "dex_update", listener);
    }

    /**
     * Same checks as downloadDexUpdate, but files go to the full_update folder.
     */
    public static void downloadFullUpdate(String url, String tag, com.lzy.okserver.download.DownloadListener listener) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(tag)) {
            if (listener != null) {
                listener.onError(null);
            }
            return;
        }
        downloadApk(url, tag, "full_update", listener);
    }
}
