/*
 * Reads screen size class, density, pixel dimensions and orientation, and converts between dp and
 * px. Most Context-taking methods fall back to PrivateControllerHolder.getContext() when passed
 * null, and return a sentinel (-1, the input value or null) when that is null too; getScreenSize
 * and getRealDensityDpi need a non-null Context. getScreenSizeType, getDensityLevel and
 * getScreenLayoutSize read system resources and need no Context. The width, height and DPI queries
 * read getDisplayMetrics2, while getScreenSize and getRealDensityDpi read the default display's
 * metrics through WindowManager.
 */
package com.jd.ad.sdk.fdt.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.settings.PrivateControllerHolder;

/**
 * Screen相关工具
 *
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * 获取设备屏幕尺寸类型
     *
     * @return 0: 异常; 1: SMALL; 2: NORMAL; 3: LARGE; 4: XLARGE
     */
    public static int getScreenSizeType() {
        int ret;
        // Masking keeps only the size bits of screenLayout; SMALL through XLARGE map to 1 through
        // 4, and UNDEFINED or any other value to 0.
        int screenLayout = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (screenLayout) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                ret = 1;
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                ret = 2;
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                ret = 3;
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                ret = 4;
                break;
            default:
                ret = 0;
                break;
        }
        return ret;
    }

    /**
     * 获取设备屏幕密度等级
     *
     * @return 0: 低; 1: 中; 2: 高.
     */
    public static int getDensityLevel() {
        int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        // A density of 0 is treated as medium.
        if (densityDpi == 0) {
            return 1;
        } else if (densityDpi < (DisplayMetrics.DENSITY_LOW + DisplayMetrics.DENSITY_MEDIUM) / 2) {
            return 0;
        } else if (densityDpi > (DisplayMetrics.DENSITY_DEFAULT + DisplayMetrics.DENSITY_HIGH) / 2) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Value of dp to value of px.
     *
     * @param dipValue The value of dp.
     * @return A float value to represent px equivalent to dp depending on
     *         device density
     */
    public static float dp2px(Context context, float dipValue) {
        if (context == null) {
            context = PrivateControllerHolder.getContext();
        }
        if (context == null) {
            // Without any Context the dp value comes back unconverted.
            return dipValue;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // The +0.5 makes a later int cast round to nearest; the float keeps it, so at density 2.0,
        // 10 dp returns 20.5.
        return dipValue * scale + 0.5f;
    }

    public static int getScreenDensityDpi(Context context) {
        if (context == null) {
            context = PrivateControllerHolder.getContext();
        }
        if (context == null) {
            return -1;
        }
        DisplayMetrics dm = getDisplayMetrics2(context);
        return dm.densityDpi;
    }

    /**
     * 获取横竖屏
     * @param context
     * @return
     */
    public static int getOrientation(Context context) {
        if (context == null) {
            // Unlike its neighbours this has no fallback Context; 0 equals
            // Configuration.ORIENTATION_UNDEFINED.
            return 0;
        }
        // Returns a Configuration.ORIENTATION_* value such as ORIENTATION_PORTRAIT or
        // ORIENTATION_LANDSCAPE.
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * 获取build版本名称
     * @return
     */
    public static String getBuildDisplay() {
        return android.os.Build.DISPLAY;
    }

    /**
     * 获取密度
     * @param context
     * @return
     */
    public static DisplayMetrics getDisplayMetrics2(Context context) {
        if (context == null) {
            context = PrivateControllerHolder.getContext();
        }
        if (context == null) {
            return null;
        }
        return context.getResources().getDisplayMetrics();
    }

    /**
     * screenWidth is a design width and divWidth a size in it, both in dp and converted with
     * dp2px; with no Context divWidth returns unconverted. Example at density 2.0 on a 1080 px
     * screen: screenWidth 750 gives 1500.5 px, divWidth 100 gives 200.5 px, so the result is 200.5
     * * 1080 / 1500.5, about 144.3 px.
     */
    public static float adaptSize(Context context, float screenWidth, float divWidth) {
        if (context == null) {
            context = PrivateControllerHolder.getContext();
        }
        if (context == null) {
            return divWidth;
        }
        float realScreenWidth = dp2px(context, screenWidth);
        float realDivWidth = dp2px(context, divWidth);
        float realReportScreenWidth = getScreenWidth(context);
        // When the design screen is wider than the device, the size is scaled by
        // deviceScreenWidth / realScreenWidth.
        if (realScreenWidth > realReportScreenWidth) {
            float deviceScreenWidth = realReportScreenWidth;
            return realDivWidth * deviceScreenWidth / realScreenWidth;
        } else {
            // A device at least as wide as the design keeps the unscaled px size; nothing is
            // scaled up.
            return realDivWidth;
        }
    }

    public static int px2dp(Context context, float pxValue) {
        if (context == null) {
            context = PrivateControllerHolder.getContext();
        }
        if (context == null) {
            return -1;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Truncating after +0.5 rounds positive values to nearest; at density 2.0, 45 px gives
        // 22.5 + 0.5 = 23.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            context = PrivateControllerHolder.getContext();
        }
        if (context == null) {
            return -1;
        }
        DisplayMetrics dm = getDisplayMetrics2(context);
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            context = PrivateControllerHolder.getContext();
        }
        if (context == null) {
            return -1;
        }
        DisplayMetrics dm = getDisplayMetrics2(context);
        return dm.widthPixels;
    }

    public static int getXDpi(Context context) {
        if (context == null) {
            context = PrivateControllerHolder.getContext();
        }
        if (context == null) {
            return -1;
        }
        DisplayMetrics dm = getDisplayMetrics2(context);
        // xdpi is a float, so the cast truncates, e.g. 403.4 becomes 403.
        return (int) dm.xdpi;
    }

    public static int getYDpi(Context context) {
        if (context == null) {
            context = PrivateControllerHolder.getContext();
        }
        if (context == null) {
            return -1;
        }
        DisplayMetrics dm = getDisplayMetrics2(context);
        return (int) dm.ydpi;
    }

    /**
     * 获取屏幕宽和高的尺寸
     */
    public static int[] getScreenSize(@NonNull Context context){
        // size[0] is the width and size[1] the height in pixels, in the current orientation, so
        // the two swap when the screen rotates.
        int[] size = new int[2];

        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();

        // getRealMetrics exists from API 17 and reports the full display; the getMetrics fallback
        // can leave out areas taken by system decorations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealMetrics(dm);
        } else {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;

        size[0] = widthPixels;
        size[1] = heightPixels;
        return size;
    }

    /**
     * @return 获取屏幕真实的密度dpi
     */
    public static int getRealDensityDpi(@NonNull Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealMetrics(dm);
        } else {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.densityDpi;
    }

    //获取屏幕尺寸类别的原始值
    public static int getScreenLayoutSize(){
        // Unlike getScreenSizeType this returns the masked platform constant itself,
        // SCREENLAYOUT_SIZE_UNDEFINED included, without remapping.
        return Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }
}
