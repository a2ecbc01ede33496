/*
 * Keeps a most-recent-first list of up to 15 searched cities in a static list, persisted as a JSON
 * array under one InfoDiskCache key. Adding or removing changes only memory and sets the dirty
 * flag. saveHistory writes the list out and clears the flag, so edits made without a later save
 * are lost. Reads treat an empty, clean list as not yet loaded and fill it from the disk copy.
 */
package com.bellerio.data;

import android.content.Context;
import android.text.TextUtils;

import com.bellerio.bean.CommonCity;
import com.bellerio.cache.InfoDiskCache;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.JsonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索记录
 */
public class SearchHistory {

    /**
     * Once a new city is inserted at the front, entries beyond this count are dropped from the
     * end. The 16th addition therefore evicts the oldest city.
     */
    private static final int MAX_SIZE = 15;
    private static final String SEARCH_HISTORY_KEY = "lru_search_history_data_key";
    private static final String LOCK = "search_history_lock";

    private static List<CommonCity> historyCities = new ArrayList<CommonCity>();
    /**
     * True while memory holds changes not yet written. It also stops the empty-list reload from
     * wiping a history that was deliberately emptied.
     */
    private static boolean dirty = false;

    public static void addHistory(Context context, CommonCity city) {
        if (context == null || city == null) {
            return;
        }
        if (historyCities == null) {
            historyCities = new ArrayList<CommonCity>();
        }
        // An empty in-memory list with no unsaved changes is taken as not yet loaded, so the
        // stored copy is read before the first change.
        if (historyCities.size() <= 0 && !dirty) {
            loadHistory(context);
        }
        CalendarUtils.findAndRemove(historyCities, city, true);
        historyCities.add(0, city);
        while (historyCities.size() > MAX_SIZE) {
            historyCities.remove(historyCities.size() - 1);
        }
        dirty = true;
    }


    /**
     * Clears the list before parsing. Entries that parse to null are skipped, and a JSON error
     * part-way leaves whatever was read before it.
     */
    public static void loadHistory(Context context) {
        String jsonString = InfoDiskCache.readString(context, SEARCH_HISTORY_KEY);
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }

        if (historyCities == null) {
            historyCities = new ArrayList<CommonCity>();
        }
        synchronized (LOCK) {
            try {
                historyCities.clear();
                JSONArray jsonObject = new JSONArray(jsonString);
                int count = jsonObject.length();
                for (int i = 0; i < count; i++) {
                    CommonCity city = CommonCity.parse(JsonUtils2.getJsonObject(jsonObject, i));
                    if (city != null) {
                        historyCities.add(city);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the live shared list rather than a copy, so caller changes bypass the dirty flag and
     * MAX_SIZE.
     */
    public static List<CommonCity> getHistory(Context context) {
        if (historyCities == null) {
            historyCities = new ArrayList<CommonCity>();
        }
        if (historyCities.size() > 0 || dirty) {
            return historyCities;
        }
        String jsonString = InfoDiskCache.readString(context, SEARCH_HISTORY_KEY);
        if (TextUtils.isEmpty(jsonString)) {
            return historyCities;
        }


        synchronized (LOCK) {
            try {
                historyCities.clear();
                JSONArray jsonObject = new JSONArray(jsonString);
                int count = jsonObject.length();
                for (int i = 0; i < count; i++) {
                    CommonCity city = CommonCity.parse(JsonUtils2.getJsonObject(jsonObject, i));
                    if (city != null) {
                        historyCities.add(city);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return historyCities;
    }

    /**
     * Only the first city whose Chinese name equals the argument is removed. The list is marked
     * dirty even when nothing matched.
     */
    public static void removeHistory(Context context, String city) {
        if (context == null || TextUtils.isEmpty(city)) {
            return;
        }
        if (historyCities == null) {
            historyCities = new ArrayList<CommonCity>();
        }
        if (historyCities.size() <= 0 && !dirty) {
            loadHistory(context);
        }
        for (int i = 0; i < historyCities.size(); i++) {
            CommonCity commonCity = historyCities.get(i);
            if (city.equals(commonCity.getCityZh())) {
                historyCities.remove(i);
                break;
            }
        }
        dirty = true;
    }

    /**
     * Checks dirty again under the lock, so two concurrent saves write once. Cities whose
     * toJSONObject gives null are left out of the stored copy.
     */
    public static void saveHistory(Context context) {
        if (!dirty) {
            return;
        }

        synchronized (LOCK) {
            if (dirty) {
                if (historyCities == null) {
                    historyCities = new ArrayList<CommonCity>();
                }
                try {
                    JSONArray array = new JSONArray();
                    for (CommonCity city : historyCities) {
                        JSONObject jsonObject = city.toJSONObject();
                        if (jsonObject != null) {
                            array.put(jsonObject);
                        }
                    }
                    InfoDiskCache.putString(context, SEARCH_HISTORY_KEY, array.toString());
                    // Cleared only after the write succeeds, so a failed save keeps the changes
                    // pending for the next call.
                    dirty = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
