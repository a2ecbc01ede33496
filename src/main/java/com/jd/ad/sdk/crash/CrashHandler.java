/*
 * Records uncaught exceptions as text reports in SharedPreferences, uploads the stored batch over
 * HTTP, then hands each crash on to the previous handler. uncaughtException calls saveCrash, which
 * formats the trace, stores it under the current time and, depending on the crash config, commits
 * it and calls uploadCrashes. uploadCrashes sends all stored entries in one request; success
 * clears the store, and either callback forwards the crash. sentCrash tells uncaughtException
 * whether a callback will forward the crash, so each crash is handed on once.
 */
package com.jd.ad.sdk.crash;

import ads.report.sdk.base.provider.SdkConfigProvider;
import OooO0Oo.OooO0o.OooO00o.OooO00o.executor.ThreadPools;
import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;

import ads.report.model.SdkConfig;
import ads.report.model.SdkConfigItem;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.dl.error.JADError;
import com.jd.ad.sdk.network.Endpoint;
import com.jd.ad.sdk.network.Entry;
import com.jd.ad.sdk.network.HttpCall;
import com.jd.ad.sdk.network.HttpRequest;
import com.jd.ad.sdk.http.RequestBody;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CrashHandler implements Thread.UncaughtExceptionHandler {


    /**
     * Receives each crash after this handler is done. It is skipped when it is this object or any
     * CrashHandler, so a handler never calls itself in a loop.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Pending reports keyed by capture time in milliseconds; saveCrash stops adding once there are
     * 10 entries.
     */
    public SharedPreferences preferences;

    // The crash whose report is on its way; the report's callback hands it on to defaultHandler.
    private volatile Throwable sentCrash;

    /**
     * Built once, on first use of InstanceHolder.
     */
    public static class InstanceHolder {
        public static final CrashHandler INSTANCE = new CrashHandler();
    }


    /**
     * Returns tr's printed stack trace, or an empty string if tr or any of its causes is an
     * UnknownHostException; long traces keep only their tail.
     */
    public static String stackTraceToString(Throwable tr) {
        //默认不上报UnknownHostException
        for (Throwable t = new Throwable("2.1.2", tr); t != null; t = t.getCause()) {
            if (t instanceof UnknownHostException) {
                return "";
            }
        }
        final StringWriter info = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(info);
        tr.printStackTrace(printWriter);
        printWriter.flush();
        String error = info.toString();
        if (TextUtils.isEmpty(error)) {
            return "";
        }
        // 500 KiB counted in chars is 512000, so a 600000-char trace keeps its last 512000 chars,
        // from index 88000, where the innermost causes are printed.
        final int maxLen = 1024 * 500;
        if (error.length() > maxLen) {
            return error.substring(error.length() - maxLen);
        }
        return error;
    }


    /**
     * True only when both thread and throwable are null, as in the upload run by UploadRunnable,
     * where there is no crash to pass on.
     */
    public static boolean isNullCrash(CrashHandler o, Thread t, Throwable e) {
        return t == null && e == null;
    }



    public void saveCrash(final Throwable ex, @NonNull final Thread thread) {
        if (preferences == null) {
            return;
        }
        // With 10 or more stored reports, the new crash is neither saved nor uploaded.
        if (preferences.getAll() != null && preferences.getAll().size() >= 10) {
            return;
        }
        try {

            String errorString = stackTraceToString(ex);
            if (TextUtils.isEmpty(errorString)) {
                return;
            }
            final int crashCode = JADError.CRASH_ERROR.code;
            // The stored value is a colon, the CRASH_ERROR code, a colon, then the trace, trimmed.
            String errorInfo = "".concat(":").concat(String.valueOf(crashCode)).concat(":").concat(errorString);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(Long.toString(System.currentTimeMillis()), errorInfo.trim());
            // The edit is committed only in branches that upload: with no crash config yet every
            // crash is kept, with crt "1" only those isSdkError accepts, otherwise all; an edit
            // that is not committed is never written.
            final SdkConfig config = SdkConfigProvider.getSdkConfig();
            final SdkConfigItem crashConfig = config == null ? null : config.crashConfig;
            //如果还没有拉取到配置，就上报所有的崩溃
            if (crashConfig == null) {
                //save to disk
                editor.commit();
                Logger.logInfo("【crash】config is null, catch all errorInfo: " + errorInfo);
                uploadCrashes(thread, ex);
                return;
            }
            //如果配置了只上报sdk的崩溃
            if ("1".equals(crashConfig.crt)) {
                if (isSdkError(errorInfo)) {
                    //save to disk
                    editor.commit();
                    Logger.logInfo("【crash】config's crt is 1, catch sdk errorInfo: " + errorInfo);
                    uploadCrashes(thread, ex);
                }
            } else {//上报所有的崩溃
                //save to disk
                editor.commit();
                Logger.logInfo("【crash】config's crt is 0, catch all errorInfo: " + errorInfo);
                uploadCrashes(thread, ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isSdkError(String errorString) {
        return errorString.contains("") || errorString.contains("") || errorString.contains("");
    }

    /**
     * 上报错误信息
     */
    public final synchronized void uploadCrashes(Thread t, Throwable e) {
        // Sends all stored reports, not only the current crash, in one request; returns early
        // without preferences, a report config or stored entries.
        final SdkConfig config = SdkConfigProvider.getSdkConfig();
        if (preferences == null || config == null || config.reportConfig == null) {
            return;
        }
        Map<String, ?> map = preferences.getAll();
        if (map == null || map.size() == 0) {
            return;
        }
        Logger.logInfo("uploadCrash size: " + map.size());
        try {
            final String adAppId = config.reportConfig.appId;
            ConcurrentLinkedQueue<AdEvent> data = new ConcurrentLinkedQueue<>();
            Set<? extends Map.Entry<String, ?>> entrySet = map.entrySet();
            for (Map.Entry<String, ?> entry : entrySet) {
                // Values are cast to String; an entry of another type throws, and the catch below
                // abandons the whole batch.
                String errorInfo = (String) entry.getValue();
                if (TextUtils.isEmpty(errorInfo)) {
                    continue;
                }
                errorInfo = errorInfo.replaceAll("", " ");
                Logger.logInfo("【crash】Report errorInfo: " + errorInfo);
                // Each event is tagged 2 when isSdkError accepts the entry, else 1.
                data.add(Catalog.create(errorInfo, isSdkError(errorInfo) ? 2 : 1));
            }
            // If encoding yields null, nothing is sent and sentCrash is not set, so
            // uncaughtException forwards the crash itself.
            final byte[] bytes = Detail.encode(data);
            // body is null
            if (bytes == null) return;
            final Endpoint endpoint = Detail.endpoint();
            HttpCall.Builder builder = HttpRequest.builder();
            builder.body = new RequestBody(bytes);
            builder.endpoint = endpoint;
            builder.appId = adAppId;
            // Both outcomes forward the crash, but only success clears the store, so after a
            // failure the entries stay for the next upload.
            builder.callback = new HttpCall.Callback() {
                        @Override
                        public void onSuccess(Entry responseEntry) {
                            // delete all crash
                            preferences.edit().clear().commit();
                            Logger.logInfo("【crash】report success " + responseEntry.toString());
                            //直接抛出
                            if (isNullCrash(CrashHandler.this, t, e)) {
                                return;
                            }
                            if (defaultHandler != null && defaultHandler != CrashHandler.this && !(defaultHandler instanceof CrashHandler)) {
                                defaultHandler.uncaughtException(t, e);
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            Logger.logInfo("【crash】report fail " + code + ",  " + msg);
                            //直接抛出
                            if (isNullCrash(CrashHandler.this, t, e)) {
                                return;
                            }
                            if (defaultHandler != null && defaultHandler != CrashHandler.this && !(defaultHandler instanceof CrashHandler)) {
                                defaultHandler.uncaughtException(t, e);
                            }
                        }
                    };
            builder.connectTimeout = 30000;
            builder.readTimeout = 60000;
            builder.send(ThreadPools.analyticsPool);
            // Set only after send returns without throwing; from here on the callback, not the
            // finally in uncaughtException, forwards this crash.
            sentCrash = e;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable ex) {
        // A null throwable is ignored. An UndeclaredThrowableException is not saved, but since
        // nothing was sent for it, the finally still forwards it.
        try {
            //没空异常
            if (ex == null || (ex instanceof UndeclaredThrowableException)) {
                return;
            }
            saveCrash(ex, thread);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A crash that was filtered, not saved or not sent is handed on now, so the app still ends.
            if (ex != null && sentCrash != ex && defaultHandler != null && defaultHandler != this && !(defaultHandler instanceof CrashHandler)) {
                defaultHandler.uncaughtException(thread, ex);
            }
        }
    }



}
