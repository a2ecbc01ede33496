/*
 * Stand-in for Mob SecVerify (carrier one-click login): there is no carrier network here, so
 * pre-verify and verify always report failure (on the main thread) and the app falls back to its
 * phone/SMS login page. No page of its own is ever shown.
 */
package com.mob.secverify;

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.exception.VerifyException;
import com.mob.secverify.ui.component.LoginAdapter;

public class SecVerify {

    /** Code reported when no SIM of a supported carrier is usable. */
    public static final int CODE_NO_CARRIER = 6119140;

    private static Class<? extends LoginAdapter> adapterClass;

    public static void setAdapter(Class<? extends LoginAdapter> clazz) {
        adapterClass = clazz;
    }

    public static Class<? extends LoginAdapter> getAdapter() {
        return adapterClass;
    }

    /**
     * Always false here, unlike the SecVerify SDK on a supported carrier network.
     */
    public static boolean isVerifySupport() {
        return false;
    }

    public static void preVerify(final PreVerifyCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new VerifyException(CODE_NO_CARRIER, "no cellular carrier available"));
            }
        });
    }

    public static void verify(final VerifyCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new VerifyException(CODE_NO_CARRIER, "no cellular carrier available"));
            }
        });
    }

    /** Closes the one-click page; none is open in this stand-in. */
    public static void finishOAuthPage() {
    }
}
