/*
 * Keeps the god list and the quick-wish list as JSON strings in the disk cache, falling back to
 * bundled raw resources when nothing is cached. Their version strings are stored in preferences
 * under the same key names. updateGods and updateWishes store a server JSON object together with
 * its "ver" field. The load methods parse whichever JSON is current into entity lists. refresh
 * compares the "ver" inside the current JSON with the stored version and rewrites the stored
 * version to "1.0" on a mismatch. Per-god pry time, pry count and visit total live in preferences
 * under a fixed prefix plus the god id.
 */
package com.bellerio.wish.data;

import android.content.Context;
import android.text.TextUtils;

import com.bellerio.R;
import com.bellerio.cache.InfoDiskCache;
import com.bellerio.data.DecodeableParser;
import com.bellerio.http.entity.wish.FastWish;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.JsonUtils2;
import com.bellerio.utils.PrefsUtils;
import com.bellerio.wish.entity.God;
import app.init.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WishDataCache {

    /**
     * Each of these keys names both the disk-cache entry holding the JSON and the preference
     * holding its version.
     */
    private static final String GOD_LIST_KEY = "lru_key_wish_gods";
    private static final String WISH_LIST_KEY = "lru_key_wish_wishes";

    /**
     * Returned when no version is stored, and written back by the reset methods.
     */
    private static final String DEFAULT_VERSION = "1.0";

    private static final String PRY_TIME_KEY_PREFIX = "wish_pry_time_";

    private static final String VISIT_TOTAL_KEY_PREFIX = "wish_visit_total_";

    private static final String PRY_COUNT_KEY_PREFIX = "wish_pry_count_";

    /**
     * The disk cache wins whenever it holds a non-empty string; an empty or absent entry falls
     * back to the raw resource shipped with the app.
     */
    private static String loadGodsJson(Context context) {
        String value = InfoDiskCache.readString(context, GOD_LIST_KEY);
        if (TextUtils.isEmpty(value)) {
            value = AppUtils.readRawResource(context, R.raw.wish_gods);
        }
        return value;
    }

    public static void refresh(Context context) {
        updateGodsIfChanged(context);
        updateWishesIfChanged(context);
    }

    /**
     * Example: the JSON says "3" and the stored version is "3", so nothing happens; if the stored
     * version is "2", or the JSON has no "ver", the stored version becomes "1.0".
     */
    private static void updateGodsIfChanged(Context context) {
        String updatedVersion = parseVersion(loadGodsJson(context));
        String loadedVersion = getGodsVersion(context);
        if (TextUtils.isEmpty(updatedVersion)
                || !updatedVersion.equals(loadedVersion)) {
            resetGodsVersion(context);
        }
    }

    private static void updateWishesIfChanged(Context context) {
        String updatedVersion = parseVersion(loadWishesJson(context));
        String loadedVersion = getWishesVersion(context);
        if (TextUtils.isEmpty(updatedVersion)
                || !updatedVersion.equals(loadedVersion)) {
            resetWishesVersion(context);
        }
    }

    /**
     * Returns null when the data is empty or cannot be parsed as a JSON object; parse errors are
     * swallowed.
     */
    private static String parseVersion(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            return JsonUtils2.getString(jsonObject, "ver");
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Linear scan that returns the first god whose id matches, or null when the list is null or
     * empty, or the id is empty.
     */
    public static God findGodById(List<God> gods, String godId) {
        if (gods == null || gods.size() <= 0 || TextUtils.isEmpty(godId)) {
            return null;
        }
        for (God god : gods) {
            if (god.getId() != null && god.getId().equals(godId)) {
                return god;
            }
        }
        return null;
    }

    public static God getGodById(Context context, String godId) {
        return findGodById(loadGods(context), godId);
    }

    /**
     * Returns null for empty input, but an empty list when nothing matches. Only gods whose
     * category equals the argument and whose status is 1 are kept.
     */
    public static List<God> filterGodsByCategory(List<God> gods, String category) {
        if (gods == null || gods.size() <= 0 || TextUtils.isEmpty(category)) {
            return null;
        }
        List<God> categoricalGods = new ArrayList<>();
        for (God god : gods) {
            if (god == null || god.getCategory() == null
                    || !god.getCategory().equals(category)
                    || god.getStatus() != 1) {
                continue;
            }
            categoricalGods.add(god);
        }
        return categoricalGods;
    }

    public static List<God> loadGods(Context context) {
        // The JSON is re-read and re-parsed on every call; no parsed list is kept in memory.
        return DecodeableParser.parseList(God.class, loadGodsJson(context));
    }

    public static String getGodsVersion(Context context) {
        return PrefsUtils.getString(context, GOD_LIST_KEY, DEFAULT_VERSION);
    }

    /**
     * Holds the epoch-millisecond time stored by setPryTime; 0 means no pry has been recorded or
     * the id is empty.
     */
    public static long getPryTime(Context context, String godId) {
        if (TextUtils.isEmpty(godId)) {
            return 0;
        }
        return PrefsUtils.getLong(context, PRY_TIME_KEY_PREFIX + godId, 0);

    }

    public static int getPryCount(Context context, String godId) {
        if (TextUtils.isEmpty(godId)) {
            return 0;
        }
        return PrefsUtils.getInt(context, PRY_COUNT_KEY_PREFIX + godId, 0);
    }

    public static List<FastWish> loadFastWishes(Context context) {
        return DecodeableParser.parseList(FastWish.class, loadWishesJson(context));
    }

    public static int getVisitTotal(Context context, String godId) {
        if (TextUtils.isEmpty(godId)) {
            return 0;
        }
        return PrefsUtils.getInt(context, VISIT_TOTAL_KEY_PREFIX + godId, 0);

    }

    private static String loadWishesJson(Context context) {
        String value = InfoDiskCache.readString(context, WISH_LIST_KEY);
        if (TextUtils.isEmpty(value)) {
            value = AppUtils.readRawResource(context, R.raw.wish_wishes);
        }
        return value;
    }

    public static String getWishesVersion(Context context) {
        return PrefsUtils.getString(context, WISH_LIST_KEY, DEFAULT_VERSION);
    }

    /**
     * Example: a pry time from earlier today gives true, one from yesterday gives false, and 0
     * gives false without any date check.
     */
    public static boolean isPriedToday(Context context, String godId) {
        if (TextUtils.isEmpty(godId)) {
            return false;
        }
        long pryTime = getPryTime(context, godId);
        if (pryTime <= 0) {
            return false;
        }
        return CalendarUtils.isSameDay(System.currentTimeMillis(), pryTime);
    }

    /**
     * Uses the application context held globally rather than one passed in, and parses the whole
     * god list on each call.
     */
    public static boolean hasGod(String godId) {
        if (TextUtils.isEmpty(godId)) {
            return false;
        }
        List<God> gods = loadGods(AppContextHolder.getContext());
        if (gods != null && gods.size() > 0) {
            for (God god : gods) {
                if (god != null && godId.equals(god.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void resetGodsVersion(Context context) {
        PrefsUtils.putString(context, GOD_LIST_KEY, DEFAULT_VERSION);
    }

    public static void setPryCount(Context context, String godId, int count) {
        if (TextUtils.isEmpty(godId)) {
            return;
        }
        PrefsUtils.putInt(context, PRY_COUNT_KEY_PREFIX + godId, count);
    }

    /**
     * The same key name is used in two stores: the disk cache takes the JSON and preferences take
     * the version.
     */
    public static void saveGods(Context context, String gods, String version) {
        InfoDiskCache.putString(context, GOD_LIST_KEY, gods);
        PrefsUtils.putString(context, GOD_LIST_KEY, version);
    }

    private static void resetWishesVersion(Context context) {
        PrefsUtils.putString(context, WISH_LIST_KEY, DEFAULT_VERSION);
    }

    public static void saveWishes(Context context, String wishes, String version) {
        InfoDiskCache.putString(context, WISH_LIST_KEY, wishes);
        PrefsUtils.putString(context, WISH_LIST_KEY, version);
    }

    public static void setPryTime(Context context, String godId, long time) {
        if (TextUtils.isEmpty(godId)) {
            return;
        }
        PrefsUtils.putLong(context, PRY_TIME_KEY_PREFIX + godId, time);
    }

    /**
     * Returns false and writes nothing when the object lacks a non-empty "ver". The whole object,
     * including "ver", is stored, so a later refresh reads back the same version it finds in
     * preferences.
     */
    public static boolean updateGods(Context context, JSONObject jsonObject) {
        if (context == null || jsonObject == null) {
            return false;
        }
        String version = JsonUtils2.getString(jsonObject, "ver");
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        saveGods(context, jsonObject.toString(), version);
        return true;
    }

    public static void setVisitTotal(Context context, String godId, int visitTotal) {
        if (TextUtils.isEmpty(godId)) {
            return;
        }
        PrefsUtils.putInt(context, VISIT_TOTAL_KEY_PREFIX + godId, visitTotal);
    }

    /**
     * Same contract as updateGods, applied to the quick-wish list and its key.
     */
    public static boolean updateWishes(Context context, JSONObject jsonObject) {
        if (context == null || jsonObject == null) {
            return false;
        }
        String version = JsonUtils2.getString(jsonObject, "ver");
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        saveWishes(context, jsonObject.toString(), version);
        return true;
    }
}
