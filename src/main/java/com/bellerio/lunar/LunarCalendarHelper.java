/*
 * Converts Gregorian dates to Chinese lunar dates and back, formats lunar dates as Chinese text,
 * locates solar term days and maps cycle indexes to stems, branches, zodiac animals and color
 * strings. Lunar lengths come from the packed per-year integers in LunarConverter.getYearData():
 * bits 15 down to 4 mark 30-day months 1 to 12, and the low four bits give the leap month. Solar
 * term days are read first from LunarConverter.getCache() under the key "y" plus the year, and
 * otherwise approximated. Gregorian month arguments are zero-based Calendar months, while lunar
 * months are 1-based. All state is static.
 */
package com.bellerio.lunar;

import android.text.TextUtils;
import android.util.Pair;

import com.bellerio.bean.FestivalSolarTermItem;
import com.bellerio.home.CacheHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class LunarCalendarHelper {
    /**
     * Twelve entries read by getBranchColor with index % 12; the other color tables below are read
     * the same way.
     */
    private static final String[] branchColors = {"青色", "白色", "红色", "红色", "白色", "黄色", "黄色", "白色", "黑色", "黑色", "白色", "青色"};
    private static final String[] earthlyBranches = {
        "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"
    };
    /**
     * Paired by position with nineNineNames, so both arrays must keep the same order and length of
     * twelve.
     */
    private static final int[] festivalIds = {163, 171, 172, 173, 174, 175, 176, 177, 178, 164, 165, 166};
    /**
     * Paired by position with solarTermNames; together the twelve-by-two entries cover every id
     * from 1001 to 1024.
     */
    private static final int[] solarTermIds = {1023, 1024, 1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009, 1010, 1011, 1012, 1013, 1014, 1015, 1016, 1017, 1018, 1019, 1020, 1021, 1022};
    /**
     * Minutes from term 0 to each term index, used only by the approximation in
     * getSolarTermDayOfMonth.
     */
    private static final int[] solarTermOffsets = {0, 21208, 42467, 63836, 85337, 107014, 128867, 150921, 173149, 195551, 218072, 240693, 263343, 285989, 308563, 331033, 353350, 375494, 397447, 419210, 440795, 462224, 483532, 504758};
    /**
     * Index 4 ("□") is reached only for days 40 to 49, through floor(day / 10) % 5.
     */
    private static final String[] dayPrefixes = {"初", "十", "廿", "卅", "□"};
    private static final String[] tenthPrefixes = {"初", "十", "二十", "三十", "四十"};
    /**
     * Zero-based by Calendar month; February is replaced by a leap-year check in getDaysInMonth.
     */
    private static final int[] daysInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    private static final String[] digitNames = {"日", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] heavenlyStems = {
        "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"
    };
    private static final String[] monthColors = {"青色、绿色", "白色、乳白色、银色", "红色、粉色、橙色、紫色", "红色、粉色、橙色、紫色", "白色、乳白色、银色", "黄色、棕色、咖色、米色", "黄色、棕色、咖色、米色", "白色、乳白色、银色", "黑色、灰色、蓝色", "黑色、灰色、蓝色", "白色、乳白色、银色", "青色、绿色"};
    private static final String[] monthNames = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] nineNineNames = {"一九", "二九", "三九", "四九", "五九", "六九", "七九", "八九", "九九", "初伏", "中伏", "末伏"};
    private static final String[] secondaryColors = {"黑色、灰色、蓝色", "黄色、棕色、咖色、米色", "青色、绿色", "青色、绿色", "黄色、棕色、咖色、米色", "红色、粉色、橙色、紫色", "红色、粉色、橙色、紫色", "黄色、棕色、咖色、米色", "白色、乳白色、银色", "白色、乳白色、银色", "黄色、棕色、咖色、米色", "黑色、灰色、蓝色"};
    private static final String[] solarTermNames = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};
    private static final String[] tertiaryColors = {"红色、粉色、橙色、紫色", "黑色、灰色、蓝色", "黄色、棕色、咖色、米色", "黄色、棕色、咖色、米色", "黑色、灰色、蓝色", "白色、乳白色、银色", "白色、乳白色、银色", "黑色、灰色、蓝色", "黄色、棕色、咖色、米色", "黄色、棕色、咖色、米色", "黑色、灰色、蓝色", "红色、粉色、橙色、紫色"};
    private static final String[] zodiacAnimals = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    /**
     * Builds the lunar month and day text, optionally prefixed with the stem-branch name of the
     * lunar year. The lunar conversion runs twice when z is true, once here and once inside
     * getCycleYearIndex.
     */
    public static String formatLunarDate(Calendar date, Boolean z) {
        if (date == null) {
            return "";
        }
        String str = "";
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DAY_OF_MONTH);
        int[] solarToLunar = solarToLunar(year, month, day);
        if (z.booleanValue()) {
            str = getYearGanzhi(getCycleYearIndex(year, month, day)) + "年";
        }
        return str + formatLunarDateText(solarToLunar);
    }

    /**
     * Expects the {year, month, day, leap flag} array from solarToLunar; for example {2023, 2, 15,
     * 1} gives "闰二月十五". A month below 1 or a short array yields an empty string.
     */
    public static String formatLunarDateText(int[] lunarDate) {
        if (lunarDate == null || lunarDate.length < 4 || lunarDate[1] < 1) {
            return "";
        }
        if (lunarDate[3] == 1) {
            return "闰" + monthNames[(lunarDate[1] - 1) % 12] + "月" + formatLunarDay(lunarDate[2]);
        }
        return monthNames[(lunarDate[1] - 1) % 12] + "月" + formatLunarDay(lunarDate[2]);
    }

    /**
     * Same as formatLunarDateText but spells the day with formatDayAlt, so day 21 reads "二十一"
     * instead of "廿一".
     */
    public static String formatLunarDateTextAlt(int[] lunarDate) {
        if (lunarDate == null || lunarDate.length < 4 || lunarDate[1] < 1) {
            return "";
        }
        if (lunarDate[3] == 1) {
            return "闰" + monthNames[(lunarDate[1] - 1) % 12] + "月" + formatDayAlt(lunarDate[2]);
        }
        return monthNames[(lunarDate[1] - 1) % 12] + "月" + formatDayAlt(lunarDate[2]);
    }

    /**
     * Days 10, 20 and 30 are special-cased because the general rule would give "十日", "廿日" and
     * "卅日". Otherwise the tens digit picks the prefix: 1 gives "初一", 15 gives "十五" and 21 gives
     * "廿一".
     */
    public static String formatLunarDay(int day) {
        if (day < 0) {
            return "";
        }
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return dayPrefixes[((int)Math.floor(day / 10.0)) % 5] + digitNames[day % 10];
    }

    public static String formatLunarMonth(int month, boolean isLeap) {
        if (month < 1) {
            return "";
        }
        return (isLeap ? "闰" : "") + monthNames[(month - 1) % 12] + "月";
    }

    /**
     * Shows only the day except on the first of a month. There, a leap month gives just "闰X月",
     * while a regular month gives the month name followed by "初一".
     */
    public static String formatLunarMonthDay(int[] lunarDate) {
        if (lunarDate == null || lunarDate.length < 4 || lunarDate[1] < 1) {
            return "";
        }
        int lunarMonth = lunarDate[1];
        int lunarDay = lunarDate[2];
        boolean isLeap = lunarDate[3] == 1;
        if (lunarDay != 1) {
            return formatLunarDay(lunarDay);
        }
        if (isLeap) {
            return "闰" + monthNames[Math.abs(lunarMonth - 1) % 12] + "月";
        }
        return monthNames[Math.abs(lunarMonth - 1) % 12] + "月" + formatLunarDay(lunarDate[2]);
    }

    /**
     * Prefixes the numeric lunar year, so {2023, 2, 1, 1} gives "2023年农历闰二月".
     */
    public static String formatLunarYearMonth(int[] lunarDate) {
        if (lunarDate == null || lunarDate.length < 4 || lunarDate[1] < 1) {
            return "";
        }
        int year = lunarDate[0];
        int month = lunarDate[1];
        boolean isLeap = lunarDate[3] == 1;
        if (isLeap) {
            return year + "年农历闰" + monthNames[(month - 1) % 12] + "月";
        }
        return year + "年农历" + monthNames[(month - 1) % 12] + "月";
    }

    /**
     * lunarDate[2] is read without the null and length checks of formatLunarYearMonth, so the
     * array must be non-null with at least three elements. A month below 1 leaves only the day
     * text.
     */
    public static String formatLunarYearMonthDay(int[] lunarDate) {
        return formatLunarYearMonth(lunarDate) + formatLunarDay(lunarDate[2]);
    }

    /**
     * The first day of a month shows the month name instead of "初一", as in calendar grid cells.
     */
    public static String formatLunarDayPart(int[] lunarDate) {
        if (lunarDate == null || lunarDate.length < 4 || lunarDate[1] < 1) {
            return "";
        }
        int month = lunarDate[1];
        int day = lunarDate[2];
        if (day == 1) {
            return monthNames[(month - 1) % 12] + "月";
        }
        return formatLunarDay(day);
    }

    /**
     * Uses the spelled-out tens prefixes, so 21 gives "二十一" and 15 gives "十五".
     */
    public static String formatDayAlt(int day) {
        if (day < 0) {
            return "";
        }
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return tenthPrefixes[((int)Math.floor(day / 10.0)) % 5] + digitNames[day % 10];
    }

    /**
     * The month picks one of five groups of twelve, with a remainder of 0 treated as group 5, and
     * every two days advance one step. For example, month 4 and day 3 give group 5 and return 48 +
     * 2 = 50.
     */
    public static int calcSixtyCycleIndex(int month, int day) {
        int i = (month + 1) % 5;
        if (i <= 0) {
            i = 5;
        }
        return ((i - 1) * 12) + ((day + 1) / 2);
    }

    /**
     * Linear scan over the twenty-four term ids.
     */
    public static boolean containsSolarTermId(int solarTermId) {
        for (int id : solarTermIds) {
            if (id == solarTermId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whole days from the first calendar to the second, truncated toward zero, so 1.5 days give 1;
     * the result is negative when the second is earlier.
     */
    public static int daysBetween(Calendar calendar, Calendar calendar2) {
        return (int)(((calendar2.getTimeInMillis() - calendar.getTimeInMillis()) / 86400000L));
    }

    /**
     * Uses the lunar year, not the Gregorian one, so early January dates that still fall in the
     * previous lunar year get that year's index. Lunar year 1900 gives 36, which getYearGanzhi
     * turns into stems[6] and branches[0], "庚子".
     */
    public static int getCycleYearIndex(int year, int month, int day) {
        if (month < 0) {
            month = 0;
        }
        if (day < 1) {
            day = 1;
        }

        int[] lunarDate = solarToLunar(year, month, day);
        if (lunarDate != null) {
            year = lunarDate[0];
        }

        return year - 1900 + 36;
    }

    /**
     * February follows the Gregorian leap rule, so 2000 gives 29 and 1900 gives 28. The month is
     * zero-based and wraps modulo 12.
     */
    public static int getDaysInMonth(int year, int month) {
        if (month == 1) {
            return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
        }
        if (month < 0) {
            month = 0;
        }
        return daysInMonth[month % daysInMonth.length];
    }

    public static String getEarthlyBranch(int index) {
        if (index < 0) {
            index = 0;
        }
        return earthlyBranches[index % 12];
    }

    /**
     * Passing 24 makes getSolarTermsForYear return both terms of every month.
     */
    public static List<FestivalSolarTermItem> getSolarTerms(int year) {
        return getSolarTermsForYear(year, 24);
    }

    /**
     * Returns the id at the same position as the matching name, or -1 when no name matches.
     */
    public static int getSolarTermIdByName(String name) {
        for (int i = 0; i < solarTermNames.length; i++) {
            if (solarTermNames[i].equals(name)) {
                return solarTermIds[i];
            }
        }
        return -1;
    }

    /**
     * Computes the day only when CacheHelper holds a non-empty string under "y" plus the year;
     * otherwise it returns -1, and an index outside 0 to 23 also returns -1.
     */
    public static int getSolarTermDayIfExists(int year, int termIndex) {
        if (termIndex < 0 || termIndex > 23) {
            return -1;
        }
        String yearKey = "y" + year;
        String cachedData = CacheHelper.getString(yearKey);
        if (!TextUtils.isEmpty(cachedData)) {
            return getSolarTermDayOfMonth(year, termIndex);
        }
        return -1;
    }

    /**
     * Walks from the month of currentDate to December of the given year. Each month is checked for
     * its two terms, 2m and 2m + 1.
     */
    public static List<FestivalSolarTermItem> getUpcomingSolarTerms(int year, Calendar currentDate) {
        if (currentDate == null) {
            currentDate = Calendar.getInstance();
        }
        List<FestivalSolarTermItem> terms = new ArrayList<>();
        int currentMonth = currentDate.get(Calendar.MONTH);
        for (int month = currentMonth; month < 12; month++) {
            // Calendar.getInstance() keeps the current time of day after set, so the before check
            // compares full instants rather than plain dates.
            Calendar termDate1 = Calendar.getInstance();
            termDate1.set(year, month, getSolarTermDayOfMonth(year, month * 2));
            if (!termDate1.before(currentDate)) {
                FestivalSolarTermItem term1 = new FestivalSolarTermItem();
                term1.setCalendar(termDate1);
                term1.setTime(getSolarTermTime(termDate1));
                term1.setName(solarTermNames[month * 2]);
                term1.setId(solarTermIds[month * 2]);
                terms.add(term1);
            }
            Calendar termDate2 = Calendar.getInstance();
            termDate2.set(year, month, getSolarTermDayOfMonth(year, month * 2 + 1));
            if (!termDate2.before(currentDate)) {
                FestivalSolarTermItem term2 = new FestivalSolarTermItem();
                term2.setCalendar(termDate2);
                term2.setTime(getSolarTermTime(termDate2));
                term2.setName(solarTermNames[month * 2 + 1]);
                term2.setId(solarTermIds[month * 2 + 1]);
                terms.add(term2);
            }
        }
        return terms;
    }

    /**
     * Uses findSolarTermIndex, so the name comes from the static table even when the day was
     * approximated rather than cached.
     */
    public static String getSolarTermNameOfDate(Calendar date) {
        if (date == null) {
            return "";
        }
        int termIndex = findSolarTermIndex(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (termIndex >= 0 && termIndex <= 23) {
            return solarTermNames[termIndex];
        }
        return "";
    }

    /**
     * The returned text is the second value of the cached pair and is available only when the
     * year's table is in LunarConverter's cache. An uncached year or a day that is not a term day
     * gives "".
     */
    public static String getSolarTermName(int year, int month, int day) {
        int termIndex = findSolarTermIndex(year, month, day);
        Pair<Integer, String>[] cached = (Pair<Integer, String>[]) LunarConverter.getCache().get("y" + year);
        if (cached != null && cached.length == 24 && termIndex >= 0 && termIndex <= cached.length && cached[termIndex] != null) {
            return (String) cached[termIndex].second;
        }
        return "";
    }

    /**
     * With a cached table, term 5 on day 20 gives "3月20日", because terms 2m and 2m + 1 belong to
     * month m + 1. Otherwise formatting is delegated to SolarTermsUtil.
     */
    public static String getSolarTermDate(int year, int termIndex) {
        Pair<Integer, String>[] cached = (Pair<Integer, String>[]) LunarConverter.getCache().get("y" + year);
        if (cached != null && cached.length == 24 && termIndex >= 0 && termIndex <= cached.length && cached[termIndex] != null) {
            return (termIndex / 2 + 1) + "月" + cached[termIndex].first + "日";
        }
        return SolarTermsUtil.Companion.format(year, termIndex);
    }

    /**
     * Returns -1 when the date is not one of the two term days of its month.
     */
    public static int getSolarTermIdOfDate(int year, int month, int day) {
        int termIndex = findSolarTermIndex(year, month, day);
        if (termIndex >= 0) {
            return solarTermIds[termIndex];
        }
        return -1;
    }

    /**
     * Despite the name, this returns the cached text for the date through getSolarTermName, or "".
     */
    public static String getSolarTermTime(Calendar date) {
        if (date == null) {
            return "";
        }
        return getSolarTermName(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Years below 4 are clamped to 4, so any earlier year maps to "鼠". For example, 2020 gives
     * (2016 % 12) = 0 and returns "鼠".
     */
    public static String getZodiacAnimal(int year) {
        if (year < 4) {
            year = 4;
        }
        return zodiacAnimals[(year - 4) % 12];
    }

    public static String getSecondaryColor(int index) {
        if (index < 0) {
            index = 0;
        }
        return secondaryColors[index % 12];
    }

    public static String getBranchColor(int index) {
        return branchColors[index % 12];
    }

    /**
     * The argument is a cycle index such as getCycleYearIndex returns; the stem uses index % 10
     * and the branch uses index % 12.
     */
    public static String getYearGanzhi(int year) {
        if (year < 0) {
            year = 0;
        }
        return heavenlyStems[year % 10] + earthlyBranches[year % 12];
    }

    /**
     * Adds terms in calendar order, two per month, and stops once maxCount items are collected.
     * For example, 3 gives 小寒, 大寒 and 立春. The count is checked only after an add, so a maxCount of
     * 0 or less still returns one item.
     */
    public static List<FestivalSolarTermItem> getSolarTermsForYear(int year, int maxCount) {
        List<FestivalSolarTermItem> terms = new ArrayList<>();
        int collected = 0;
        for (int month = 0; month < 12; month++) {
            Calendar termDate1 = Calendar.getInstance();
            termDate1.set(year, month, getSolarTermDayOfMonth(year, month * 2));
            FestivalSolarTermItem term1 = new FestivalSolarTermItem();
            term1.setCalendar(termDate1);
            term1.setTime(getSolarTermTime(termDate1));
            term1.setName(solarTermNames[month * 2]);
            term1.setId(solarTermIds[month * 2]);
            terms.add(term1);
            collected++;
            // Checked after each term so an odd maxCount can stop between the two terms of a
            // month.
            if (collected >= maxCount) {
                break;
            }
            Calendar termDate2 = Calendar.getInstance();
            termDate2.set(year, month, getSolarTermDayOfMonth(year, month * 2 + 1));
            FestivalSolarTermItem term2 = new FestivalSolarTermItem();
            term2.setCalendar(termDate2);
            term2.setTime(getSolarTermTime(termDate2));
            term2.setName(solarTermNames[month * 2 + 1]);
            term2.setId(solarTermIds[month * 2 + 1]);
            terms.add(term2);
            collected++;
            if (collected >= maxCount) {
                break;
            }
        }
        return terms;
    }

    /**
     * Matches exactly the twenty-four ids in solarTermIds.
     */
    public static boolean isSolarTermIdInRange(int id) {
        return id >= 1001 && id <= 1024;
    }

    public static String getMonthColor(int index) {
        if (index < 0) {
            index = 0;
        }
        return monthColors[index % 12];
    }

    public static String getTertiaryColor(int index) {
        if (index < 0) {
            index = 0;
        }
        return tertiaryColors[index % 12];
    }

    /**
     * Only the two terms assigned to the zero-based month are compared, so a term day is found
     * only if it falls in its expected month.
     */
    private static int findSolarTermIndex(int year, int month, int day) {
        int baseIndex = month * 2;
        if (getSolarTermDayOfMonth(year, baseIndex) == day) {
            return baseIndex;
        }
        if (getSolarTermDayOfMonth(year, baseIndex + 1) == day) {
            return baseIndex + 1;
        }
        return -1;
    }

    // Uses the cached table for the year if present, otherwise approximates from the mean tropical year.
    static int getSolarTermDayOfMonth(int year, int termIndex) {
        // The cache holds one Pair per term index, whose first value is the day of month.
        String key = "y" + year;
        Pair<Integer, String>[] cached = (Pair<Integer, String>[]) LunarConverter.getCache().get(key);
        if (cached != null && cached.length == 24) {
            // An index outside the cached range falls back to day 1 rather than to the
            // approximation.
            if (termIndex < 0 || termIndex > cached.length) {
                return 1;
            }
            if (cached[termIndex] != null) {
                return (Integer) cached[termIndex].first;
            }
        }
        // The fallback starts from 1900-01-06 02:05 UTC, adds one mean tropical year per year and
        // then the term's minute offset. For example, 1900 with term 1 adds 21208 minutes, about
        // 14.7 days, and lands on the 20th.
        if (termIndex >= 0 && termIndex <= solarTermOffsets.length) {
            long baseTime = toUtcMillisWithTime(1900, 0, 6, 2, 5, 0);
            // The double product is cast to long before baseTime is added; the UTC calendar then
            // gives the day in UTC.
            long offset = (long) ((year - 1900) * 31556925974.7 + solarTermOffsets[termIndex] * 60000L) + baseTime;
            GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
            calendar.setTimeInMillis(offset);
            return calendar.get(Calendar.DAY_OF_MONTH);
        }
        return 1;
    }

    /**
     * Compares the day with the first term of the zero-based month and adds 13 on or after that
     * term's day, otherwise 12. For example, 1900 January 10 against a boundary of 6 gives 13, and
     * January 3 gives 12.
     */
    public static int getMonthIndex(int year, int month, int day) {
        if (month < 0) {
            month = 0;
        }
        if (day < 1) {
            day = 1;
        }
        int boundaryDay = getSolarTermDayOfMonth(year, month * 2);
        int baseIndex = (year - 1900) * 12 + month;
        if (day >= boundaryDay) {
            return baseIndex + 13;
        }
        return baseIndex + 12;
    }

    /**
     * Negative indexes are clamped to 0, then wrapped modulo 10.
     */
    public static String getHeavenlyStem(int index) {
        if (index < 0) {
            index = 0;
        }
        return heavenlyStems[index % 10];
    }

    // The lunar year table covers 1900 to 2099.
    private static int getOrClamp(int year) {
        // Years outside the table are clamped to the nearest end, so every lookup stays in bounds.
        if (year < 1900) {
            return 1900;
        }
        return year > 2099 ? 2099 : year;
    }

    /**
     * The shift binds tighter than &, so month 1 tests bit 15 (32768) and month 12 tests bit 4
     * (16); a set bit means 30 days.
     */
    public static int getMonthDays(int year, int month) {
        int data = LunarConverter.getYearData()[getOrClamp(year) - 1900];
        return ((data & 65536 >> month) > 0) ? 30 : 29;
    }

    // Returns {lunar year, lunar month, lunar day, 1 if leap month else 0}.
    public static int[] solarToLunar(int year, int month, int day) {
        // Results are meant for dates from the epoch 1900-01-31 onward, which is lunar 1900, month
        // 1, day 1.
        int[] result = new int[4];
        // Both instants are UTC midnights; rounding keeps the day count whole.
        int daysSinceEpoch = (int)Math.round((toUtcMillis(year, month, day) - toUtcMillis(1900, 0, 31)) / 86400000.0);
        int lunarYear = 1900;
        int daysInYear = 0;

        // Subtracts whole lunar years until the remaining count reaches zero or below; the bound
        // of 2100 stops at the end of the table.
        while (lunarYear < 2100 && daysSinceEpoch > 0) {
            daysInYear = getLunarYearDays(lunarYear);
            daysSinceEpoch -= daysInYear;
            lunarYear++;
        }

        // An overshoot is undone by adding back the last year, leaving a zero-based day offset
        // within lunarYear.
        if (daysSinceEpoch < 0) {
            daysSinceEpoch += daysInYear;
            lunarYear--;
        }

        result[0] = lunarYear;
        int leapMonth = getLeapMonth(lunarYear);
        boolean isLeap = false;
        int lunarMonth = 1;

        // Walks the months in order, inserting the leap month right after its regular month. The
        // pass for month leapMonth + 1 first steps back to consume the leap month, and isLeap
        // makes the next pass handle the real month leapMonth + 1.
        while (lunarMonth < 13 && daysSinceEpoch > 0) {
            if (leapMonth <= 0 || lunarMonth != leapMonth + 1 || isLeap) {
                daysInYear = getMonthDays(result[0], lunarMonth);
            } else {
                lunarMonth--;
                daysInYear = getLeapDays(result[0]);
                isLeap = true;
            }

            // Cleared only on the pass after the leap month, once the regular month following it
            // has been consumed.
            if (isLeap && lunarMonth == leapMonth + 1) {
                isLeap = false;
            }

            daysSinceEpoch -= daysInYear;
            lunarMonth++;
        }

        // An offset of exactly zero means the date is the first day of the next month. If that
        // month comes right after a regular leap-numbered month, it is the leap month; if it comes
        // after the leap month, it is the regular month leapMonth + 1.
        if (daysSinceEpoch == 0 && leapMonth > 0 && lunarMonth == leapMonth + 1) {
            if (isLeap) {
                isLeap = false;
            } else {
                lunarMonth--;
                isLeap = true;
            }
        }

        // A negative remainder means the last month subtracted contains the date, so its days are
        // added back and the month counter steps back.
        if (daysSinceEpoch < 0) {
            daysSinceEpoch += daysInYear;
            lunarMonth--;
        }

        result[1] = lunarMonth;
        // The remainder is zero-based, so an offset of 0 becomes day 1.
        result[2] = daysSinceEpoch + 1;
        result[3] = isLeap ? 1 : 0;
        return result;
    }

    private static long toUtcMillis(int year, int month, int day) {
        return toUtcMillisWithTime(year, month, day, 0, 0, 0);
    }

    /**
     * Midnight in the Asia/Shanghai zone, unlike the private UTC helpers used by the conversions.
     */
    public static long toShanghaiMillis(int year, int month, int day) {
        return toShanghaiMillisWithTime(year, month, day, 0, 0, 0);
    }

    public static long toShanghaiMillisWithTime(int year, int month, int day, int hour, int minute, int second) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        calendar.set(year, month, day, hour, minute, second);
        calendar.set(GregorianCalendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Fields are set explicitly and milliseconds are zeroed, so the result does not depend on the
     * current time.
     */
    private static long toUtcMillisWithTime(int year, int month, int day, int hour, int minute, int second) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.set(year, month, day, hour, minute, second);
        calendar.set(GregorianCalendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String getLunarDateString(int year, int month, int day) {
        return formatLunarDateText(solarToLunar(year, month, day));
    }

    /**
     * Inverse of solarToLunar. It sums the lunar years before lunarYear and the months before
     * lunarMonth, including the leap month whenever it precedes, then adds the days. A leap target
     * also skips its regular month of the same number. The sum is added to 1900-01-31 in the
     * default time zone, so (1900, 1, 1, false) gives 1900-01-31.
     */
    public static Calendar lunarToSolar(int lunarYear, int lunarMonth, int lunarDay, boolean isLeapMonth) {
        int daysOffset = 0;
        for (int i = 1900; i < lunarYear; i++) {
            daysOffset += getLunarYearDays(i);
        }
        int currentMonth = 1;
        while (currentMonth < lunarMonth) {
            if (currentMonth == getLeapMonth(lunarYear)) {
                daysOffset += getLeapDays(lunarYear);
            }
            daysOffset += getMonthDays(lunarYear, currentMonth);
            currentMonth++;
        }
        if (isLeapMonth) {
            daysOffset += getMonthDays(lunarYear, currentMonth);
        }
        int totalDays = daysOffset + (lunarDay - 1);
        Calendar calendar = Calendar.getInstance();
        calendar.set(1900, Calendar.JANUARY, 31, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_YEAR, totalDays);
        return calendar;
    }

    /**
     * Counts whole UTC days since the Unix epoch and adds a fixed 25577; the month and day are
     * clamped like in the other helpers.
     */
    public static int toJulianDayNumber(int year, int month, int day) {
        if (month < 0) {
            month = 0;
        }
        if (day < 1) {
            day = 1;
        }
        return (int)(toUtcMillisWithTime(year, month, day, 0, 0, 0) / 86400000L + 25567L + 10L);
    }

    /**
     * Twelve month bits from 32768 down to 16 are counted, so the total is 348 (twelve 29-day
     * months) plus one day per 30-day month, plus any leap month's days.
     */
    public static int getLunarYearDays(int year) {
        int sum = 348;
        int bitMask = 32768;
        int yearData = LunarConverter.getYearData()[getOrClamp(year) - 1900];
        while (bitMask > 8) {
            sum += (yearData & bitMask) > 0 ? 1 : 0;
            bitMask >>= 1;
        }
        return sum + getLeapDays(year);
    }

    /**
     * A leap month is 30 days when the low four bits of the table entry one position after the
     * year's own are 15, otherwise 29; a year without a leap month returns 0.
     */
    public static int getLeapDays(int year) {
        int leapMonth = getLeapMonth(getOrClamp(year));
        if (leapMonth > 0) {
            return (LunarConverter.getYearData()[getOrClamp(year) - 1899] & 15) == 15 ? 30 : 29;
        }
        return 0;
    }

    /**
     * The low four bits give the leap month's number, and both 0 and 15 mean that the year has no
     * leap month.
     */
    public static int getLeapMonth(int year) {
        int data = LunarConverter.getYearData()[getOrClamp(year) - 1900];
        data &= 15;
        return data == 15 ? 0 : data;
    }

    /**
     * Returns the festival id at the matching name's position, or -1 when no name matches.
     */
    public static int getNineNineId(String name) {
        for (int i = 0; i < nineNineNames.length; i++) {
            if (nineNineNames[i].equals(name)) {
                return festivalIds[i];
            }
        }
        return -1;
    }
}
