/*
 * Loads the native library "ane" when the class initializes and wraps its four native methods a,
 * b, c and d in static synchronized methods. Each wrapper screens its input, calls the native
 * method inside a try, logs any Throwable with Logger.logError and turns a null or empty result
 * into "", so a failing native call yields "" instead of an exception. runNativeD also passes
 * input already shaped like a JSON object straight back, and keeps a native result only when it
 * has that shape.
 */
package com.jd.ad.sdk.fdt.utils;

import android.text.TextUtils;
import android.util.Log;

import com.jd.ad.sdk.util.Entry;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;

/**
 * 原生库 ane 的调用入口
 */
public class ANE {
    /**
     * Set to 0 in the static block and not changed here; reading it forces class initialization,
     * and that runs the library load.
     */
    public static final int initStatus;

    static {
        initStatus = 0;
        try {
            // A load failure is only logged and the class still initializes; later native calls
            // then throw UnsatisfiedLinkError, which the wrappers catch, log and turn into "".
            System.loadLibrary("ane");
        } catch (Throwable e) {
            Logger.logError(null, Log.getStackTraceString(e));
        }
    }

    public static synchronized String runNativeB(final String param) {
        // Only this wrapper gates on Entry.isValid; runNativeA and runNativeC reject only null or
        // empty text.
        if (!Entry.isValid(param)) {
            return "";
        }

        String resultEncrypt = "";
        try {
            resultEncrypt = b(param);
        } catch (Throwable e) {
            Logger.logError(null, Log.getStackTraceString(e));
        }
        return TextUtils.isEmpty(resultEncrypt) ? "" : resultEncrypt;
    }

    public static synchronized String runNativeC(final String param) {
        if (TextUtils.isEmpty(param)) {
            return "";
        }

        String resultEncrypt = "";
        try {
            resultEncrypt = c(param);
        } catch (Throwable e) {
            Logger.logError(null, Log.getStackTraceString(e));
        }
        return TextUtils.isEmpty(resultEncrypt) ? "" : resultEncrypt;
    }

    public static synchronized String runNativeA(final String param) {
        if (TextUtils.isEmpty(param)) {
            return "";
        }

        String resultEncrypt = "";
        try {
            resultEncrypt = a(param);
        } catch (Throwable e) {
            Logger.logError(null, Log.getStackTraceString(e));
        }
        return TextUtils.isEmpty(resultEncrypt) ? "" : resultEncrypt;
    }

    public static synchronized String runNativeD(final String param) {
        if (!TextUtils.isEmpty(param)) {
            final String json = param.trim();
            // Trimmed input that starts with "{" and ends with "}" skips the native call, e.g. "
            // {\"a\":1} " returns "{\"a\":1}".
            if (json.startsWith("{") && json.endsWith("}")) {
                return json;
            }
            String result = "";
            try {
                // The synchronized static method already holds this lock; Java monitors are
                // reentrant, so re-entering does not block.
                synchronized (ANE.class) {
                    if (Entry.isValid(json)) {
                        String decrypted = "";
                        try {
                            decrypted = d(json);
                        } catch (Throwable e) {
                            Logger.logError(null, Log.getStackTraceString(e));
                        }
                        result = TextUtils.isEmpty(decrypted) ? "" : decrypted;
                    }
                }
            } catch (Throwable e) {
                Logger.logError(null, Log.getStackTraceString(e));
            }

            // A result not shaped like a JSON object, including "" from a rejected or failed call,
            // becomes "".
            if (result.startsWith("{") && result.endsWith("}")) {
                return result;
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * JNI binds these by class, name and signature, so renaming or moving them breaks the link to
     * the library's symbols.
     */
    private static native String a(final String param);

    private static native String b(final String param);

    private static native String c(final String param);

    private static native String d(final String param);


}
