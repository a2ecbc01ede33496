/*
 * Static pass-throughs to the ANE wrappers, plus fromNativeBJson, which sends input through
 * ANE.runNativeB and keeps the result only when it looks like a JSON object. Every method locks
 * NativeStringBridge.class, and the ANE wrappers then lock ANE.class.
 */
package com.jd.ad.sdk.fdt.utils;

import android.text.TextUtils;
import android.util.Log;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;

public class NativeStringBridge {

    public static synchronized String fromNativeA(String param) {
        return ANE.runNativeA(param);
    }

    public static synchronized String fromNativeB(String param) {
        return ANE.runNativeB(param);
    }

    public static synchronized String fromNativeC(String param) {
        return ANE.runNativeC(param);
    }

    public static synchronized String fromNativeD(String param) {
        return ANE.runNativeD(param);
    }

    public static synchronized String fromNativeBJson(final String param) {
        synchronized (ANE.class) {
            // reading the field makes sure ANE is initialized and the native library loaded
            final int initStatus = ANE.initStatus;
            String result = "";
            if (TextUtils.isEmpty(param)) {
                return result;
            }
            result = param.trim();
            // Trimmed input already shaped like {...} is returned without the native call.
            if (result.startsWith("{") && result.endsWith("}")) {
                return result;
            }
            try {
                // runNativeB already turns native failures into "", so this catch is a second
                // guard; either way result stays a non-null string.
                result = ANE.runNativeB(result);
            } catch (final Throwable e) {
                Logger.logError(null, Log.getStackTraceString(e));
                result = "";
            }
            // Same shape check as ANE.runNativeD: anything not wrapped in braces, including "", is
            // returned as "".
            if (!result.startsWith("{") || !result.endsWith("}")) {
                result = "";
            }
            return result;
        }
    }
}
