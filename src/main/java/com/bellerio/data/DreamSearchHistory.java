/*
 * Keeps a most-recent-first list of at most ten looked-up dream entries in a static in-memory
 * list, mirrored as a JSON array string in the disk cache. Mutating methods reload from disk when
 * the list is empty, change it, then set a dirty flag. Only saveHistory writes back, and of the
 * mutators only clearHistory calls it, so after addHistory or removeHistory a caller must call
 * saveHistory to persist. Loading and saving synchronize on a constant string.
 */
package com.bellerio.data;

import android.content.Context;
import android.text.TextUtils;

import com.bellerio.cache.InfoDiskCache;
import com.bellerio.database.entity.DreamEntity;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DreamSearchHistory {




    /**
     * Shared by all callers; an empty list is treated as not yet loaded, so a history that is
     * truly empty is re-read from disk on each access.
     */
    private static List<DreamEntity> history = new ArrayList<>();
    /**
     * Set by every mutation and cleared only after a successful write, so a failed save is
     * attempted again on the next saveHistory call.
     */
    private static boolean dirty = false;

    /**
     * Only its identity matters: the interned string literal serves as the common monitor for the
     * synchronized blocks.
     */
    private static final String LOCK_KEY = "search_dream_history_lock";
    private static final int MAX_SIZE = 10;
    private static final String DATA_KEY = "lru_search_dream_history_data_key";

    public static void addHistory(Context context, DreamEntity historyEntity) {

        if (context == null || historyEntity == null) {
            return;
        }

        if (history == null) {
            history = new ArrayList<>();
        }
        if (history.size() <= 0) {

            loadHistory(context);
        }
        // Called before inserting at index 0 so that a matching earlier entry can be taken out and
        // the new one placed at the front.
        CalendarUtils.findAndRemove(history, historyEntity, true);

        history.add(0, historyEntity);
        // Trims from the tail, so with ten entries stored an eleventh add drops the entry that was
        // oldest.
        while (history.size() > MAX_SIZE) {
            history.remove(history.size() - 1);
        }

        dirty = true;
    }

    public static void clearHistory(Context context) {


        if (context == null) {
            return;
        }

        if (history == null) {
            history = new ArrayList<>();
        }
        if (history.size() <= 0) {
            loadHistory(context);
        }
        // Clearing and then saving writes an empty JSON array, so later loads from disk also find
        // no history.
        history.clear();

        dirty = true;
        saveHistory(context);
    }

    public static List<DreamEntity> getHistory(Context context) {

        if (history == null) {
            history = new ArrayList<>();
        }

        // Returns the shared list itself, not a copy, so changes made by a caller alter the
        // history.
        if (history.size() > 0) {
            return history;
        }

        String historyString = InfoDiskCache.readString(context, DATA_KEY);
        if (TextUtils.isEmpty(historyString)) {
            return history;
        }

        synchronized (LOCK_KEY) {
            try {
                // Cleared before parsing to avoid duplicates; entries that parse to null are
                // skipped, and on malformed JSON the entries parsed before the error remain.
                history.clear();
                JSONArray historyArray = new JSONArray(historyString);
                int length = historyArray.length();
                for (int i = 0; i < length; i++) {

                    DreamEntity historyEntity = DreamEntity.Companion.parse(JsonUtils.optJSONObject(historyArray, i));
                    if (historyEntity != null) {
                        history.add(historyEntity);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return history;


        }


    }


    /**
     * Replaces the in-memory list with the disk content; when nothing is stored the current list
     * is left untouched.
     */
    public static void loadHistory(Context context) {

        String historyString = InfoDiskCache.readString(context, DATA_KEY);
        if (TextUtils.isEmpty(historyString)) {
            return;
        }

        if (history == null) {
            history = new ArrayList<>();
        }

        synchronized (LOCK_KEY) {
            try {
                history.clear();
                JSONArray historyArray = new JSONArray(historyString);
                int length = historyArray.length();
                for (int i = 0; i < length; i++) {

                    DreamEntity historyEntity = DreamEntity.Companion.parse(JsonUtils.optJSONObject(historyArray, i));
                    if (historyEntity != null) {
                        history.add(historyEntity);
                    }

                }
                return;

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;


        }

    }


    public static void saveHistory(Context context) {

        if (!dirty) {
            return;
        }

        synchronized (LOCK_KEY) {

            // Checked again inside the lock so that of two concurrent callers only the first
            // writes.
            if (!dirty) {
                return;
            }
            if (history == null) {
                history = new ArrayList<>();
            }
            try {

                JSONArray historyArray = new JSONArray();
                for (DreamEntity historyEntity:history) {
                    // Entries whose JSON form is null are left out of the saved array.
                    JSONObject jsonObject = historyEntity.toJSONObjectWithoutContent();
                    if (jsonObject != null) {
                        historyArray.put(jsonObject);
                    }
                }
                InfoDiskCache.putString(context, DATA_KEY, historyArray.toString());
                // Cleared only after putString returns, so an exception while building or writing
                // keeps the list marked dirty.
                dirty = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



    }

    public static void removeHistory(Context context, String historyQuery) {

        if (context == null || TextUtils.isEmpty(historyQuery)) {
            return;
        }

        if (history == null) {
            history = new ArrayList<>();
        }
        if (history.size() <= 0) {
            loadHistory(context);
        }

        // Matches on name and removes only the first match; the dirty flag is set even when
        // nothing matched.
        for (int index = 0; index < history.size(); index++) {
            String historyStr = history.get(index).getName();
            if (historyQuery.equals(historyStr)) {
                history.remove(index);
                break;
            }
        }
        dirty = true;

    }

}
