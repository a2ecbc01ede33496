/*
 * Keeps corner-ad entries in a database table and mirrors them in an in-memory SparseArray keyed
 * by each entity's unique key, so date lookups avoid the database. refreshAdCorners replaces the
 * table, records the data version and then calls reloadCache, which rebuilds the array.
 * getCornerByCalendar only reads the array. Every touch of the array goes through the shared lock
 * object.
 */
package com.bellerio.home.adcorner;

import app.init.AppContextHolder;

import android.text.TextUtils;
import android.util.SparseArray;

import com.bellerio.database.CalendarDatabase;
import com.bellerio.database.entity.AdCornerEntity;
import com.bellerio.http.entity.base.OldVerData;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.preferences.DataVersionStore;

import java.util.Calendar;
import java.util.List;

//角标广告缓存
public class AdCornerCache {

    /**
     * Guards cornerCache for reads, clears and fills; reloadCache also synchronizes on the class,
     * so two reloads cannot interleave.
     */
    private static final Object lock = new Object();

    private static SparseArray<AdCornerEntity> cornerCache = new SparseArray<>();

    private static void clearCache() {
        synchronized (lock) {
            try {
                cornerCache.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static AdCornerEntity getCornerByCalendar(Calendar calendar) {
        // A hit needs an entity whose unique key equals the date integer computed for this
        // calendar; otherwise the array returns null.
        return getCornerByKey(CalendarUtils.toDateInt(calendar));
    }

    public static String getVersionKey() {
        return DataVersionStore.INSTANCE.getDataVer("key_calendar_ad_corner_ver");
    }


    private static AdCornerEntity getCornerByKey(int key) {
        synchronized (lock) {
            try {
                return cornerCache.get(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 刷新 AdCorners 列表
     */
    public static boolean refreshAdCorners(OldVerData<List<AdCornerEntity>> verData) {
        // Returns false without touching the database when there is no app context, no data, or an
        // empty version string; any exception during the rewrite also yields false.
        if (AppContextHolder.getAppContext() == null || verData == null) {
            return false;
        }
        String version = verData.getVer();
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        try {
            // The table is emptied before the insert, so a null or empty list still removes old
            // ads, saves the new version and leaves the cache empty.
            CalendarDatabase.Companion.getDatabase().getAdCornerDao().deleteAll();
            List<AdCornerEntity> entities = verData.getData();
            if (entities != null && entities.size() > 0) {
                CalendarDatabase.Companion.getDatabase().getAdCornerDao().insert(entities);
            }
            DataVersionStore.INSTANCE.setDataVer("key_calendar_ad_corner_ver", version);
            reloadCache();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 重新从磁盘缓存中加载到SparseArray中
     */
    public synchronized static void reloadCache() {
        try {
            clearCache();
            List<AdCornerEntity> cornerList = CalendarDatabase.Companion.getDatabase().getAdCornerDao().queryAll();
            if(cornerList == null || cornerList.isEmpty()){
                return;
            }
            synchronized (lock) {
                for (AdCornerEntity adCorners : cornerList) {
                    if (adCorners == null) {
                        continue;
                    }
                    cornerCache.put(adCorners.getUniqueKey(), adCorners);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
