/*
 * Converts between dp, sp and pixels, rounding by adding 0.5 before truncating to int. The
 * Context-based methods read that context's display metrics, while dpToPx and pxToDp use DENSITY,
 * read once from the system resources when the class loads.
 */
package com.rj.usercenter.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class UcDisplayHelper {
    private static final String TAG = UcDisplayHelper.class.getSimpleName();

    public static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    private static Boolean sHasCamera = null;

    private static int[] sPortraitRealSizeCache = null;
    private static int[] sLandscapeRealSizeCache = null;

    public static int sp2px(Context c, int sp) {
        // Uses scaledDensity, which includes the user's font scale; example: at 2.75, 14 sp gives
        // 38.5 plus 0.5, truncated to 39 px.
        return (int) (getFontDensity(c) * sp + 0.5);
    }

    public static int dp2px(Context c, double dp) {
        return (int) (getDensity(c) * dp + 0.5);
    }

    public static int px2dp(Context c, int px) {
        return (int) (px / getDensity(c) + 0.5);
    }

    public static int px2sp(Context c, float px) {
        return (int) (px / getFontDensity(c) + 0.5);
    }

    public static float getDensity(Context c) {
        return c.getResources().getDisplayMetrics().density;
    }

    public static float getFontDensity(Context c) {
        return c.getResources().getDisplayMetrics().scaledDensity;
    }

    public static DisplayMetrics getDisplayMetrics(Context c) {
        return c.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * The plus 0.5 rounds positive values to nearest; a negative result such as -0.7 truncates
     * toward zero, giving 0.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * DENSITY + 0.5f);
    }

    public static int pxToDp(float px) {
        return (int) (px / DENSITY + 0.5f);
    }

}
