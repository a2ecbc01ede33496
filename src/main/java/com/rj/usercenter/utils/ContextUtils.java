package com.rj.usercenter.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Checks that a context can still show UI or start pages.
 */
public class ContextUtils {

    /**
     * False for null and for an activity that is finishing or destroyed; other contexts pass.
     */
    public static boolean checkContext(Context context) {
        if (context == null) {
            return false;
        }
        Context base = context;
        // Unwraps wrapper layers until an Activity appears. It also stops at a null base or a
        // wrapper that wraps itself, so the loop always ends.
        while (!(base instanceof Activity) && base instanceof ContextWrapper
                && ((ContextWrapper) base).getBaseContext() != null && ((ContextWrapper) base).getBaseContext() != base) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (base instanceof Activity) {
            Activity activity = (Activity) base;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Application and service contexts have no finishing state, so they always pass.
        return true;
    }
}
