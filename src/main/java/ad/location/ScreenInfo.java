/*
 * Reports screen density, the build display string and the screen size, each gated by a
 * LocationInfo tag and cached in CacheManager like the other info classes. getScreenWidth and
 * getScreenHeight both go through getScreenSize, which stores the size as one "width,height"
 * string under "screenSize". That string is parsed back on every call, whether it came from the
 * cache or was just computed.
 */
package ad.location;

import app.cache.store.CacheManager;

import android.content.Context;
import android.text.TextUtils;

import com.jd.ad.sdk.fdt.utils.ScreenUtils;

public class ScreenInfo {
    /**
     * Returns -1 both when the tag is off and when nothing is cached and the context is null. In
     * the null-context case nothing is stored.
     */
    public static int getPpi(Context context) {
        LocationInfo info = LocationInfo.InstanceHolder.INSTANCE;

        if (!info.tags.contains("ppi")) {
            return -1;
        }
        CacheManager cacheManager = CacheManager.CacheManagerHolder.instance;
        String key = "ppi";
        int ppi = -1;
        if (cacheManager.contains(key, true)) {
            ppi = cacheManager.getInt(key);
        } else if (context != null) {
            ppi = ScreenUtils.getScreenDensityDpi(context);
            cacheManager.putCached(key, ppi);
        }
        return ppi;
    }

    /**
     * Has no context parameter, so it always computes on a cache miss and stores the result.
     */
    public static String getDisplay() {
        LocationInfo info = LocationInfo.InstanceHolder.INSTANCE;

        if (!info.tags.contains("display")) {
            return "";
        }
        CacheManager cacheManager = CacheManager.CacheManagerHolder.instance;
        String key = "display";
        String display;
        if (cacheManager.contains(key, true)) {
            display = (String) cacheManager.getCached(key);
        } else {
            display = ScreenUtils.getBuildDisplay();
            cacheManager.putCached(key, display);
        }
        return display;
    }

    /**
     * Returns -1 only when the tag is off. With a null context and no cached size, the result is 0
     * from getScreenSize.
     */
    public static int getScreenHeight(Context context) {
        LocationInfo info = LocationInfo.InstanceHolder.INSTANCE;

        if (!info.tags.contains("screenHeight")) {
            return -1;
        }

        // 第二个值是高度
        return getScreenSize(context)[1];
    }

    /**
     * Has no tag gate. It returns {0, 0} when nothing is cached and the context is null.
     */
    public static int[] getScreenSize(Context context) {
        int[] size = new int[2];

        CacheManager cacheManager = CacheManager.CacheManagerHolder.instance;
        String key = "screenSize";
        String value;
        if (cacheManager.contains(key, true)) {
            value = cacheManager.getString(key);
        } else if (context != null) {
            size = ScreenUtils.getScreenSize(context);
            // cached as "width,height"
            value = size[0] + "," + size[1];
            cacheManager.putCached(key, value);
        } else {
            return size;
        }
        // Both the fresh and the cached path are parsed here, so "1080,2340" yields {1080, 2340}.
        // Text without exactly two comma-separated parts leaves the array as it was, and a
        // non-numeric part throws NumberFormatException to the caller.
        if (!TextUtils.isEmpty(value)) {
            String[] values = value.split(",");
            if (values.length == 2) {
                size[0] = Integer.parseInt(values[0]);
                size[1] = Integer.parseInt(values[1]);
            }
        }
        return size;

    }

    /**
     * Index 0 of the parsed size is the width.
     */
    public static int getScreenWidth(Context context) {
        LocationInfo info = LocationInfo.InstanceHolder.INSTANCE;

        if (!info.tags.contains("screenWidth")) {
            return -1;
        }
        return getScreenSize(context)[0];
    }

}
