/*
 * Maps each calendar date to one ad in memory, rebuilt from the ad table in the calendar database.
 * saveAdData replaces every stored row with a server batch, records the batch version, then calls
 * reloadAdCache, which clears the map and refills it with the highest-priority ad for each key.
 * getAdForTime turns a millisecond time into the integer from CalendarUtils.toDateInt and looks
 * that up, so each entity's unique key must use the same encoding. Every map access goes through
 * cacheLock.
 */
package com.bellerio.data;

import app.init.AppContextHolder;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bellerio.database.CalendarDatabase;
import com.bellerio.database.entity.AdCalEntity;
import com.bellerio.http.entity.base.OldVerData;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.preferences.DataVersionStore;

import java.util.Calendar;
import java.util.List;

public class AdCalendarCache {

    /**
     * Keyed by AdCalEntity.getUniqueKey and holds one ad per key; it stays empty until
     * reloadAdCache runs.
     */
    private static SparseArray<AdCalEntity> adCache = new SparseArray<>();

    private static final Object cacheLock = new Object();

    private static void clearAdCache() {
        synchronized (cacheLock) {
            try {
                adCache.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取某指定时间的广告
     *
     * @param time 毫秒时间
     * @return 返回该时间的广告
     */
    public static AdCalEntity getAdForTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int dateInt = CalendarUtils.toDateInt(calendar);
        return getCachedAd(dateInt);
    }

    /**
     * 获取广告数据版本
     */
    public static String getAdDataVersion() {
        return DataVersionStore.INSTANCE.getDataVer("key_calendar_ad_data_ver");
    }

    /**
     * Returns null both for a date with no ad and when the lookup throws.
     */
    private static AdCalEntity getCachedAd(int date) {
        synchronized (cacheLock) {
            try {
                return adCache.get(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static boolean saveAdData(final OldVerData<List<AdCalEntity>> adData) {
        Context context = AppContextHolder.getContext();
        if (context == null || adData == null) {
            return false;
        }
        // A null or empty version rejects the whole batch before the table is touched, so the old
        // rows and version stay.
        String version = adData.getVer();
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        try {
            //先删除现有数据
            CalendarDatabase.Companion.getDatabase().getAdCalendarDao().deleteAll();

            // A null or empty list still leaves the table cleared and stores the new version, so
            // the rebuilt cache ends up empty.
            List<AdCalEntity> recordList = adData.getData();
            if (recordList != null && recordList.size() > 0) {
                CalendarDatabase.Companion.getDatabase().getAdCalendarDao().insert(recordList);
            }
            // 存储广告ver
            DataVersionStore.INSTANCE.setDataVer("key_calendar_ad_data_ver", version);
            // 更新缓存
            reloadAdCache();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The method lock serialises reloads, but cacheLock is taken separately for the clear and for
     * the refill, so a reader between the two steps sees an empty map and gets null.
     */
    public static synchronized void reloadAdCache() {
        try {
            clearAdCache();
            List<AdCalEntity> adRecords = CalendarDatabase.Companion.getDatabase().getAdCalendarDao().queryAll();
            if (adRecords == null || adRecords.isEmpty()) {
                return;
            }
            AdCalEntity oldAd;
            int dateInt;
            synchronized (cacheLock) {
                for (AdCalEntity ad : adRecords) {
                    if (ad == null) {
                        continue;
                    }
                    dateInt = ad.getUniqueKey();
                    oldAd = adCache.get(dateInt);
                    // Only a strictly higher priority replaces an earlier ad for the same key:
                    // priorities 3 then 5 keep 5, 5 then 3 keep 5, and 4 then 4 keep the first
                    // one.
                    if (oldAd != null && oldAd.getPriority() >= ad.getPriority()) {
                        continue;
                    }
                    adCache.put(dateInt, ad);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
