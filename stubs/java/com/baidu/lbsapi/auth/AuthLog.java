// Stand-in for the Baidu LBS auth SDK (com.baidu.lbsapi.auth): the SDK's log, off unless enabled.
package com.baidu.lbsapi.auth;

import android.util.Log;

class AuthLog {
    private static final String TAG = "BaiduApiAuth";
    static boolean enabled = false;

    static void debug(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    static void info(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }

    static void warn(String message) {
        if (enabled) {
            Log.w(TAG, message);
        }
    }
}
