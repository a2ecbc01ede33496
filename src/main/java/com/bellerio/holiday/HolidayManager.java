/*
 * Keeps per-date holiday and workday markers in a database table and answers lookups from an
 * in-memory cache keyed by year. init fills the cache from stored rows, or, when the table is
 * empty, first loads a bundled raw JSON resource into the table and then rebuilds the cache.
 * updateFromServer replaces rows year by year from a versioned server payload, saves the version
 * and rebuilds the cache. getHolidayStatus only reads the cache, so it returns STATUS_NONE until
 * init or an update has filled it.
 */
package com.bellerio.holiday;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bellerio.R;
import com.bellerio.database.CalendarDatabase;
import com.bellerio.database.entity.HolidayEntity;
import com.bellerio.http.entity.base.OldVerData;
import com.bellerio.http.entity.tab.CalendarTabEntity;
import app.init.AppContextHolder;
import com.bellerio.utils.preferences.DataVersionStore;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.JsonUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class HolidayManager {
    /**
     * Stored status numbers are compared against these: 0 means holiday, 1 workday, and -1 is
     * returned when no entry matches.
     */
    public static final int STATUS_HOLIDAY = 0;
    public static final int STATUS_NONE = -1;
    public static final int STATUS_WORKDAY = 1;
    /* Status by "yyyyMMdd" key, indexed by year. */
    private static SparseArray<HashMap<String, Integer>> holidayCache = new SparseArray<>();

    public static int getHolidayStatus(Calendar calendar) {
        if (calendar == null) {
            return -1;
        }
        int year = calendar.get(Calendar.YEAR);
        HashMap<String, Integer> yearMap = getYearMap(year);
        if (yearMap != null) {
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH counts from 0, hence month + 1; for 1 October 2024, month is 9 and
            // the key is "20241001".
            Integer num = yearMap.get(String.format(Locale.getDefault(), "%04d%02d%02d", Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(day)));
            if (num == null) {
                return -1;
            }
            // Only statuses 0 and 1 pass through; any other stored number, a missing date or a
            // year with no data gives -1.
            if (num.intValue() == 0) {
                return 0;
            }
            if (num.intValue() == 1) {
                return 1;
            }
        }
        return -1;
    }

    private static HashMap<String, Integer> getYearMap(int year) {
        try {
            // SparseArray.get gives null for a year with no data, which getHolidayStatus treats as
            // STATUS_NONE.
            return holidayCache.get(year);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Synchronized so two reloads cannot interleave their clear and rebuild steps; a failed table
     * read is printed and leaves the cache empty.
     */
    private static synchronized void reloadCache() {
        if (holidayCache.size() > 0) {
            holidayCache.clear();
        }
        try {
            buildCache(CalendarDatabase.Companion.getDatabase().getHolidayDao().queryAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void buildCache(List<HolidayEntity> list) {
        if (list != null && !list.isEmpty()) {
            // One map collects the keys of every year, and each year's slot in holidayCache points
            // at this same map; lookups still work because each key starts with its year. With
            // rows for 2024 and 2025, both slots hold one map containing keys such as "20241001"
            // and "20250101".
            HashMap<String, Integer> hashMap = new HashMap<>();
            int lastYear = -1;
            for (int i2 = 0; i2 < list.size(); i2++) {
                HolidayEntity holidayEntity = list.get(i2);
                if (holidayEntity != null) {
                    int year = holidayEntity.getYear();
                    int month = holidayEntity.getMonth();
                    int day = holidayEntity.getDay();
                    int status = holidayEntity.getStatus();
                    // The month is used as stored, with no + 1, so rows must count months from 1
                    // to match the keys getHolidayStatus builds.
                    hashMap.put(String.format("%04d%02d%02d", Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)), Integer.valueOf(status));
                    // A slot is written whenever the year differs from the previous row; unsorted
                    // rows only rewrite a slot with the same shared map, so row order does not
                    // change the result.
                    if (lastYear != year) {
                        holidayCache.put(year, hashMap);
                        lastYear = year;
                    }
                }
            }
        }
    }

    public static String getDataVer() {
        return DataVersionStore.INSTANCE.getDataVer("key_holiday_data_ver");
    }

    public static void init(Context context) {
        try {
            List<HolidayEntity> queryAll = CalendarDatabase.Companion.getDatabase().getHolidayDao().queryAll();
            if (queryAll != null && queryAll.size() > 0) {
                // Stored rows win: the bundled resource is read only when the table is empty, and
                // this path adds to the cache without clearing it first.
                buildCache(queryAll);
                return;
            }
            String readRawResource = AppUtils.readRawResource(context, R.raw.holiday);
            if (TextUtils.isEmpty(readRawResource)) {
                return;
            }
            JSONArray jSONArray = new JSONArray(readRawResource);
            if (jSONArray.length() > 0) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = JsonUtils2.getJSONObject(jSONArray, i);
                    if (jSONObject != null) {
                        int year = JsonUtils2.getInt(jSONObject, "year");
                        if (year > 0) {
                            // Each element needs a positive "year" and a non-empty "data" array;
                            // other elements are skipped and stored rows for them stay untouched.
                            JSONArray jSONArray2 = JsonUtils2.getJSONArray(jSONObject, "data");
                            if (jSONArray2 != null && jSONArray2.length() > 0) {
                                // Deleting the year before inserting keeps a repeated run from
                                // doubling that year's rows.
                                deleteHolidaysByYear(year);
                                insertYearData(year, jSONArray2);
                            }
                        }
                    }
                }
                // The cache is rebuilt once, after all years are written, from the table rather
                // than the JSON, so it matches what was actually stored.
                reloadCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void insertTabHolidays(int year, List<CalendarTabEntity.CardCalendar.Holiday.Item> list) {
        try {
            ArrayList<HolidayEntity> arrayList = new ArrayList<>();
            for (int i2 = 0; i2 < list.size(); i2++) {
                // Builds one entity per item and inserts them in a single call; any exception
                // while building or inserting is printed and the method returns normally.
                arrayList.add(new HolidayEntity(0, year, list.get(i2).getMonth(), list.get(i2).getDay(), list.get(i2).getStatus()));
            }
            CalendarDatabase.Companion.getDatabase().getHolidayDao().insert(arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean updateFromServer(OldVerData<List<CalendarTabEntity.CardCalendar.Holiday>> oldVerData) {
        Context context = AppContextHolder.getContext();
        if (context != null && oldVerData != null) {
            String ver = oldVerData.getVer();
            // A blank version rejects the payload before anything changes, so rows, cache and
            // saved version stay as they were.
            if (TextUtils.isEmpty(ver)) {
                return false;
            }
            List<CalendarTabEntity.CardCalendar.Holiday> data = oldVerData.getData();
            if (data != null && !data.isEmpty()) {
                // Only years present in the payload are replaced; years already stored but absent
                // from it keep their rows.
                for (CalendarTabEntity.CardCalendar.Holiday holiday : data) {
                    int year = holiday.getYear();
                    if (year > 0) {
                        List<CalendarTabEntity.CardCalendar.Holiday.Item> items = holiday.getItems();
                        if (items != null && items.size() > 0) {
                            deleteHolidaysByYear(year);
                            insertTabHolidays(year, items);
                        }
                    }
                }
                // The version is saved after rows are written and before the cache reload; true is
                // returned even if a delete or insert failed, since the helpers catch those
                // errors.
                DataVersionStore.INSTANCE.setDataVer("key_holiday_data_ver", ver);
                reloadCache();
                return true;
            }
            // A versioned payload with no data clears the whole table and cache, so later lookups
            // return STATUS_NONE until new data arrives.
            deleteAllHolidays();
            DataVersionStore.INSTANCE.setDataVer("key_holiday_data_ver", ver);
            holidayCache.clear();
            return true;
        }
        return false;
    }

    private static void deleteHolidaysByYear(int year) {
        try {
            CalendarDatabase.Companion.getDatabase().getHolidayDao().deleteByYear(year);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deleteAllHolidays() {
        try {
            CalendarDatabase.Companion.getDatabase().getHolidayDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void insertYearData(int year, JSONArray jSONArray) {
        if (year > 0 && jSONArray != null) {
            try {
                if (jSONArray.length() > 0) {
                    ArrayList<HolidayEntity> arrayList = new ArrayList<>();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = JsonUtils2.getJSONObject(jSONArray, i);
                        if (jSONObject != null) {
                            int month = JsonUtils2.getInt(jSONObject, "month");
                            // The day of month comes from the JSON key "date", not "day".
                            int day = JsonUtils2.getInt(jSONObject, "date");
                            int status = JsonUtils2.getInt(jSONObject, "status");
                            arrayList.add(new HolidayEntity(0, year, month, day, status));
                        }
                    }
                    // All entries for the year go to the table in one insert call, after the whole
                    // array is parsed.
                    CalendarDatabase.Companion.getDatabase().getHolidayDao().insert(arrayList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
