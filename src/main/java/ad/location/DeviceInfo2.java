/*
 * Collects device attributes, each gated by whether its key appears in the shared LocationInfo
 * singleton's tags set. A key that is absent makes the getter return an empty string, or -1 for
 * the int getters, without reading anything from the device. When the key is present, each getter
 * first looks up the same key in the shared CacheManager and otherwise computes the value from
 * Build, Locale, a system property or a package check, then stores it so later calls are served
 * from the cache. No getter calls another, so they can be called in any order.
 */
package ad.location;

import app.cache.store.CacheManager;
import app.text.TextBuilder;

import android.os.Build;

import com.jd.ad.sdk.util.PackageUtil2;

import java.io.File;
import java.util.Locale;

public class DeviceInfo2 {

    /**
     * Returns the default locale's language code, such as "en". After the first call stores it, a
     * later change of the default locale is not seen while the cached entry exists.
     */
    public static String getLanguage2() {
        LocationInfo info = LocationInfo.InstanceHolder.INSTANCE;

        if (!info.tags.contains("language")) {
            return "";
        }

        CacheManager cacheManager = CacheManager.CacheManagerHolder.instance;
        String key = "language";
        String language;
        // A cache hit skips the Locale read entirely and casts the stored object back to String.
        if (cacheManager.contains(key, true)) {
            language = (String) cacheManager.getCached(key);
        } else {
            language = Locale.getDefault().getLanguage();
            cacheManager.putCached(key, language);
        }
        return language;
    }

    public static String getOsVersion() {
        LocationInfo info = LocationInfo.InstanceHolder.INSTANCE;

        if (!info.tags.contains("osVersion")) {
            return "";
        }
        CacheManager cacheManager = CacheManager.CacheManagerHolder.instance;
        String key = "osVersion";
        String osVersion;
        if (cacheManager.contains(key, true)) {
            osVersion = cacheManager.getString(key);
        } else {
            osVersion = Build.VERSION.RELEASE;
            cacheManager.putCached(key, osVersion);
        }
        return osVersion;
    }

    /**
     * Build.TIME is a long, and it is appended to an empty builder to get its decimal text, so
     * 1600000000000 is returned as "1600000000000".
     */
    public static String getOsUpdateTime() {
        LocationInfo info = LocationInfo.InstanceHolder.INSTANCE;

        if (!info.tags.contains("osUpdateTime")) {
            return "";
        }
        CacheManager cacheManager = CacheManager.CacheManagerHolder.instance;
        String key = "osUpdateTime";
        String osUpdateTime;
        if (cacheManager.contains(key, true)) {
            osUpdateTime = cacheManager.getString(key);
        } else {
            osUpdateTime = TextBuilder.newBuilder("")
                    .append(Build.TIME).toString();
            cacheManager.putCached(key, osUpdateTime);
        }
        return osUpdateTime;
    }

    /**
     * The int SDK level becomes text the same way, so 33 is cached and returned as "33".
     */
    public static String getOsApiVersion() {
        LocationInfo info = LocationInfo.InstanceHolder.INSTANCE;

        if (!info.tags.contains("osApiVersion")) {
            return "";
        }
        CacheManager cacheManager = CacheManager.CacheManagerHolder.instance;
        String key = "osApiVersion";
        String osApiVersion;
        if (cacheManager.contains(key, true)) {
            osApiVersion = cacheManager.getString(key);
        } else {
            osApiVersion = TextBuilder.newBuilder("")
                    .append(Build.VERSION.SDK_INT).toString();
            cacheManager.putCached(key, osApiVersion);
        }
        return osApiVersion;
    }

    /**
     * Returns 1 when the device looks rooted, 0 when it does not, and -1 when the "jailbreak" tag
     * is off. The check tries the build tags first and then looks for an su binary in five fixed
     * directories.
     */
    public static int isJailbroken() {
        LocationInfo info = LocationInfo.InstanceHolder.INSTANCE;

        if (!info.tags.contains("jailbreak")) {
            return -1;
        }
        CacheManager cacheManager = CacheManager.CacheManagerHolder.instance;
        String key = "jailbreak";
        int jailbreak;
        if (cacheManager.contains(key, true)) {
            jailbreak = cacheManager.getInt(key);
        } else {
            String tags = Build.TAGS;
            // Build.TAGS can be null, so the null test keeps contains from throwing.
            boolean detected = tags != null && tags.contains("test-keys");
            // The file probes run only when the build tags did not already give a positive result.
            if (!detected) {
                String[] paths = {
                        "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"
                };

                for (String path : paths) {
                    try {
                        // Each probe joins a directory and "su", for example "/system/xbin/su". A
                        // hit in any directory stops the loop.
                        if (new File(path + "su").exists()) {
                            detected = true;
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // a failing check ends the search as not detected
                        break;
                    }
                }
            }
            jailbreak = detected ? 1 : 0;
            // The 0 or 1 result is stored, so the file probes run at most once while the entry
            // stays cached.
            cacheManager.putCached(key, jailbreak);
        }
        return jailbreak;
    }

    /**
     * Takes the http.agent system property and appends a fixed SDK token, separated by a space,
     * then caches the combined string under "ua".
     */
    public static String getUserAgent() {
        LocationInfo info = LocationInfo.InstanceHolder.INSTANCE;

        if (!info.tags.contains("ua")) {
            return "";
        }
        CacheManager cacheManager = CacheManager.CacheManagerHolder.instance;
        String key = "ua";
        String userAgent;
        if (cacheManager.contains(key, true)) {
            userAgent = cacheManager.getString(key);
        } else {
            userAgent = System.getProperty("http.agent") + " JADYunSDK/2.1.2";
            cacheManager.putCached(key, userAgent);
        }
        return userAgent;
    }

    /**
     * Reports whether one fixed package is installed, as 1 or 0, and -1 when the tag is off. The
     * answer is cached, so an install or uninstall after the first call is not seen.
     */
    public static int isJdAppInstalled() {
        LocationInfo info = LocationInfo.InstanceHolder.INSTANCE;

        if (!info.tags.contains("jdAppInstalled")) {
            return -1;
        }
        CacheManager cacheManager = CacheManager.CacheManagerHolder.instance;
        String key = "jdAppInstalled";
        int jdAppInstalled;
        if (cacheManager.contains(key, true)) {
            jdAppInstalled = cacheManager.getInt(key);
        } else {
            jdAppInstalled = PackageUtil2.isPackageInstalled("com.jingdong.app.mall") ? 1 : 0;
            cacheManager.putCached(key, jdAppInstalled);
        }
        return jdAppInstalled;
    }

    /**
     * 1 when the SDK config turns deep links on ("deepLink" among the enabled keys), otherwise 0.
     */
    public static int getDeepLinkMode() {
        // This is not cached and has no -1 case: the tags set is read on every call.
        return LocationInfo.InstanceHolder.INSTANCE.tags.contains("deepLink") ? 1 : 0;
    }
}
