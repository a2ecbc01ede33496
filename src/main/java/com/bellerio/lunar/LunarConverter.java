package com.bellerio.lunar;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.bellerio.utils.PrefsUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The lunar year table that LunarCalendarHelper reads, the solar-term days the server sends, and
 * the conversions the screens call. One int per lunar year from 1900 to 2100: bits 0x8000 down to
 * 0x10 mark the 30-day months 1 to 12, the low four bits give the leap month (0 or 15 for none),
 * and a leap month has 30 days when the next year's low four bits are 15.
 * <p>
 * Server updates (CalendarSyncManager) arrive as JSON text: lunar {"ver": "...", "data": [201 ints]}
 * and solarTerms {"ver": "...", "data": {"2025": [[5, "小寒"], [20, "大寒"], ... 24 entries]}}. They are
 * kept in the settings and loaded by reloadLunarData; the bundled table stays in use until then.
 * Results are arrays {lunar year, lunar month (1-12), lunar day, 1 if leap month else 0}.
 */
public class LunarConverter {

    private static final String KEY_LUNAR_DATA = "key_lunar_data";
    private static final String KEY_LUNAR_VERSION = "key_lunar_data_ver";
    private static final String KEY_SOLAR_TERMS_DATA = "key_solar_terms_data";
    private static final String KEY_SOLAR_TERMS_VERSION = "key_solar_terms_data_ver";
    /**
     * 1900 through 2100 inclusive: 2100 - 1900 + 1 = 201 years.
     */
    private static final int YEAR_COUNT = 201;

    private static final int[] BUNDLED_YEAR_DATA = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x06554, 0x056af, 0x09ad0, 0x055d2, // 1900-1909
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x0d255, 0x0b54f, 0x0d6a0, 0x0ada2, 0x095b0, 0x04977, // 1910-1919
            0x0497f, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x0ab54, 0x02b6f, 0x09570, 0x052f2, 0x04970, // 1920-1929
            0x06566, 0x0d4a0, 0x0ea50, 0x06e95, 0x05ad0, 0x02b60, 0x086e3, 0x092ef, 0x0c8d7, 0x0c95f, // 1930-1939
            0x0d4a0, 0x0d8a6, 0x0b55f, 0x056a0, 0x0a5b4, 0x025df, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557, // 1940-1949
            0x06ca0, 0x0b550, 0x05355, 0x04daf, 0x0a5b0, 0x04573, 0x052bf, 0x0a9a8, 0x0e950, 0x06aa0, // 1950-1959
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0, // 1960-1969
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x095a6, // 1970-1979
            0x095bf, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570, // 1980-1989
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x055c0, 0x0ab60, 0x096d5, 0x092e0, // 1990-1999
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5, // 2000-2009
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x05176, 0x052bf, 0x0a930, // 2010-2019
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530, // 2020-2029
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x0d0b6, 0x0d25f, 0x0d520, 0x0dd45, // 2030-2039
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x0b255, 0x06d2f, 0x0ada0, // 2040-2049
            0x04b63, 0x0937f, 0x049f8, 0x04970, 0x064b0, 0x068a6, 0x0ea5f, 0x06b20, 0x0a6c4, 0x0aaef, // 2050-2059
            0x0a2e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4, // 2060-2069
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0, // 2070-2079
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x04b55, 0x04b6f, 0x0a570, 0x054e4, 0x0d160, // 2080-2089
            0x0e968, 0x0d520, 0x0daa0, 0x06aa6, 0x056df, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252, // 2090-2099
            0x0d520  // 2100-2100
    };

    /**
     * volatile so that a table swapped in by reloadLunarData is seen by every thread. Reloading
     * replaces the reference; it does not write into the array.
     */
    private static volatile int[] yearData = BUNDLED_YEAR_DATA;

    /** Solar-term days per year: "y2025" -> 24 pairs of (day of month, name), in term order from 小寒. */
    private static final Map<String, Object> cache = new ConcurrentHashMap<>();

    /**
     * Returns the array in use, not a copy.
     */
    public static int[] getYearData() {
        return yearData;
    }

    /**
     * Returned as is, so callers see the years that reloadLunarData adds later.
     */
    public static Map<String, Object> getCache() {
        return cache;
    }

    // ---------------------------------------------------------------- conversions

    /** Solar year, zero-based month and day to the lunar date. */
    public static int[] solarToLunar(int year, int month, int day) {
        return LunarCalendarHelper.solarToLunar(year, month, day);
    }

    public static int[] solarToLunar(long timeMillis) {
        // Read in the device's default time zone, so the same instant can fall on a different day
        // elsewhere.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return fromCalendar(calendar);
    }

    public static int[] fromCalendar(Calendar calendar) {
        // A null calendar means today.
        Calendar date = calendar == null ? Calendar.getInstance() : calendar;
        return solarToLunar(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    public static int[] calendarToLunar(Calendar calendar) {
        return fromCalendar(calendar);
    }

    public static int[] solarCalendarToLunar(Calendar calendar) {
        return fromCalendar(calendar);
    }

    public static int[] solarToLunarFields(Calendar calendar) {
        return fromCalendar(calendar);
    }

    public static int[] toLunar(Calendar calendar) {
        return fromCalendar(calendar);
    }

    public static int[] toLunar(int year, int month, int day) {
        return solarToLunar(year, month, day);
    }

    /** Like solarToLunar, or null outside the table's years. */
    public static int[] solarToLunarParts(int year, int month, int day) {
        // Years outside 1900..2100 give null instead of reaching the converter.
        if (year < 1900 || year > 2100) {
            return null;
        }
        return solarToLunar(year, month, day);
    }

    /** The calendar's solar date as {year, zero-based month, day}. */
    public static int[] toLunarArray(Calendar calendar) {
        // No lunar conversion happens here. It returns the solar fields, with a zero-based month,
        // in the shape getLunarFestivalId takes.
        Calendar date = calendar == null ? Calendar.getInstance() : calendar;
        return new int[]{date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)};
    }

    // ---------------------------------------------------------------- solar terms and festivals

    /** The solar term that falls on the day ("清明"...), or "". */
    public static String getSolarTermName(Calendar calendar) {
        return LunarCalendarHelper.getSolarTermNameOfDate(calendar == null ? Calendar.getInstance() : calendar);
    }

    /** The day's solar term name, which the calendar shows in the lunar line; "" when none. */
    public static String getLunarDate(Calendar calendar) {
        return getSolarTermName(calendar);
    }

    /** The id of a solar term by name (立春 1001 ... 冬至 1022, 小寒 1023, 大寒 1024), or -1. */
    public static int getFestivalId(String solarTermName) {
        // A null or empty name gives -1 without a lookup.
        if (TextUtils.isEmpty(solarTermName)) {
            return -1;
        }
        return LunarCalendarHelper.getSolarTermIdByName(solarTermName);
    }

    /** The id of the solar term on a {year, zero-based month, day} date, or -1. */
    public static int getLunarFestivalId(int[] solarDate) {
        // Needs at least {year, month, day}; a null or shorter array gives -1.
        if (solarDate == null || solarDate.length < 3) {
            return -1;
        }
        return LunarCalendarHelper.getSolarTermIdOfDate(solarDate[0], solarDate[1], solarDate[2]);
    }

    /** The traditional lunar festival on the day (春节, 元宵节 ... 除夕), or "". Leap months have none. */
    public static String getLunarFestivalName(Calendar calendar) {
        int[] lunar = fromCalendar(calendar);
        // Index 3 is 1 in a leap month. None of these festivals is given to a leap month.
        if (lunar[3] == 1) {
            return "";
        }
        int month = lunar[1];
        int day = lunar[2];
        // The last day of month 12 is the 29th or the 30th depending on the year, so it is looked
        // up rather than matched as a fixed date.
        if (month == 12 && day == LunarCalendarHelper.getMonthDays(lunar[0], 12)) {
            return "除夕";
        }
        // Month and day are packed as month * 100 + day; for example, month 8, day 15 gives 815.
        switch (month * 100 + day) {
            case 101: return "春节";
            case 115: return "元宵节";
            case 202: return "龙抬头";
            case 505: return "端午节";
            case 707: return "七夕节";
            case 715: return "中元节";
            case 815: return "中秋节";
            case 909: return "重阳节";
            case 1208: return "腊八节";
            case 1223: return "小年";
            default: return "";
        }
    }

    /** The id of the day's solar term (1001-1024), whose detail page FestivalDetailHelper keeps; -1 on other days. */
    public static int getDayIndex(Calendar calendar) {
        // A null calendar gives -1 here, unlike the methods above, which fall back to today.
        if (calendar == null) {
            return -1;
        }
        // Goes through the solar date because solar-term ids are found by solar day, not lunar
        // day.
        return getLunarFestivalId(toLunarArray(calendar));
    }

    // ---------------------------------------------------------------- server data

    public static String getLunarVersion(Context context) {
        return PrefsUtils.getString(context, KEY_LUNAR_VERSION, "");
    }

    public static String getSolarTermsVersion(Context context) {
        return PrefsUtils.getString(context, KEY_SOLAR_TERMS_VERSION, "");
    }

    /** Keeps a newer lunar table; true when it was new and valid. */
    public static boolean updateLunarData(Context context, String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                return false;
            }
            JSONObject object = new JSONObject(json);
            // A missing ver, a ver equal to the kept one, or a table that is not 201 non-negative
            // ints is refused, and nothing is written.
            String version = object.optString("ver", "");
            if (TextUtils.isEmpty(version) || version.equals(getLunarVersion(context))
                    || parseYearData(object.optJSONArray("data")) == null) {
                return false;
            }
            // The whole JSON text is kept, not the parsed table. The table in memory changes only
            // at the next reloadLunarData.
            PrefsUtils.putString(context, KEY_LUNAR_DATA, json);
            PrefsUtils.putString(context, KEY_LUNAR_VERSION, version);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Keeps newer solar-term days; true when they were new and valid. */
    public static boolean updateSolarTermsData(Context context, String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                return false;
            }
            JSONObject object = new JSONObject(json);
            String version = object.optString("ver", "");
            // Only the presence of a data object is checked here; each year's 24 entries are
            // checked when they are loaded.
            if (TextUtils.isEmpty(version) || version.equals(getSolarTermsVersion(context))
                    || object.optJSONObject("data") == null) {
                return false;
            }
            PrefsUtils.putString(context, KEY_SOLAR_TERMS_DATA, json);
            PrefsUtils.putString(context, KEY_SOLAR_TERMS_VERSION, version);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Loads the kept server data into memory; without any, the bundled table stays. */
    public static synchronized void reloadLunarData(Context context) {
        try {
            String lunar = PrefsUtils.getString(context, KEY_LUNAR_DATA, "");
            if (!TextUtils.isEmpty(lunar)) {
                int[] data = parseYearData(new JSONObject(lunar).optJSONArray("data"));
                // A kept table that fails parsing leaves the table in use unchanged.
                if (data != null) {
                    yearData = data;
                }
            }
        } catch (Exception ignored) {
        }
        // A separate try, so a broken lunar table does not stop the solar terms from loading.
        try {
            String terms = PrefsUtils.getString(context, KEY_SOLAR_TERMS_DATA, "");
            if (TextUtils.isEmpty(terms)) {
                return;
            }
            JSONObject data = new JSONObject(terms).optJSONObject("data");
            if (data == null) {
                return;
            }
            Iterator<String> years = data.keys();
            while (years.hasNext()) {
                String year = years.next();
                JSONArray days = data.optJSONArray(year);
                // A year without exactly 24 entries is skipped and keeps any entry already in the
                // cache.
                if (days == null || days.length() != 24) {
                    continue;
                }
                @SuppressWarnings("unchecked")
                Pair<Integer, String>[] pairs = new Pair[24];
                for (int i = 0; i < 24; i++) {
                    JSONArray entry = days.optJSONArray(i);
                    // A malformed entry leaves a null slot among the 24; the rest of the year is
                    // still stored.
                    if (entry != null && entry.length() >= 2) {
                        pairs[i] = new Pair<>(entry.optInt(0), entry.optString(1));
                    }
                }
                // Stored under a "y" prefix: year 2025 goes to "y2025".
                cache.put("y" + year, pairs);
            }
        } catch (Exception ignored) {
        }
    }

    private static int[] parseYearData(JSONArray array) {
        // Exactly 201 values or nothing: any other length would shift or drop years.
        if (array == null || array.length() != YEAR_COUNT) {
            return null;
        }
        int[] data = new int[YEAR_COUNT];
        for (int i = 0; i < YEAR_COUNT; i++) {
            // A missing or non-numeric value reads as -1, which rejects the whole table.
            data[i] = array.optInt(i, -1);
            if (data[i] < 0) {
                return null;
            }
        }
        return data;
    }
}
