/*
 * Holds the date arithmetic behind the month pager and week grids, plus parsers, number and text
 * formatters, and activity launchers that the screens share. Most date helpers first move a time
 * to the start of its local day through dayStart, so comparisons and counts work per day and
 * ignore the time of day. monthsSinceMin and getDateAfterMonths map pager positions to calendars
 * and back, over the getMonthCount months from MIN_YEAR to MAX_YEAR. Week layouts take a first
 * weekday as a Calendar day constant, usually read by getWeekStartSetting. No mutable state is
 * kept: each call builds its own Calendar and formatter.
 */
package com.bellerio.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;

import com.bellerio.data.CalendarSettings;
import com.bellerio.wish.WishGodDetailActivity;
import com.bellerio.wish.data.WishDataCache;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Date arithmetic for the calendar pages (the month pager covers 1901-01 to 2099-12, the range of
 * the lunar tables), and the small text and number helpers the screens share.
 */
public class CalendarUtils {

    public static final int MIN_YEAR = 1901;
    public static final int MAX_YEAR = 2099;

    /**
     * One calendar day in milliseconds, used only to turn a local-time difference into a count of
     * days.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** The first and the last day the calendar shows. */
    public static final Calendar MIN_BOUND_CALENDAR = boundCalendar(MIN_YEAR, Calendar.JANUARY, 1);
    /**
     * Both bounds are shared, mutable instances; treat them as read-only and take a changeable
     * copy with copyCalendar.
     */
    public static final Calendar MAX_BOUND_CALENDAR = boundCalendar(MAX_YEAR, Calendar.DECEMBER, 31);

    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] WEEK_FULL_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * Indexed by digit value, so index 7 holds the character for seven.
     */
    private static final char[] CHINESE_DIGITS = {'〇', '一', '二', '三', '四', '五', '六', '七', '八', '九'};

    // ---------------------------------------------------------------- calendars

    private static Calendar boundCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, including the time of day, before the date is set, so each
        // bound is local midnight at the start of its day.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    /**
     * Copies only the instant: the copy uses the default time zone, and a null input gives the
     * current time.
     */
    public static Calendar copyCalendar(Calendar calendar) {
        Calendar copy = Calendar.getInstance();
        if (calendar != null) {
            copy.setTimeInMillis(calendar.getTimeInMillis());
        }
        return copy;
    }

    /**
     * Zeroes the time fields in the default zone, giving local midnight of the day that holds
     * millis.
     */
    private static Calendar dayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static Calendar getStartOfToday() {
        return dayStart(System.currentTimeMillis());
    }

    /**
     * Day 1 of the month that holds millis, at local midnight.
     */
    public static Calendar getFirstDayOfMonth(long millis) {
        Calendar calendar = dayStart(millis);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    /** Whole calendar days from the day of start to the day of end; negative when end is earlier. */
    public static long daysBetween(long start, long end) {
        Calendar a = dayStart(start);
        Calendar b = dayStart(end);
        // The zone offsets are added so a daylight-saving day still counts as one day.
        long aLocal = a.getTimeInMillis() + a.get(Calendar.ZONE_OFFSET) + a.get(Calendar.DST_OFFSET);
        long bLocal = b.getTimeInMillis() + b.get(Calendar.ZONE_OFFSET) + b.get(Calendar.DST_OFFSET);
        // Rounding absorbs any hour left over from a zone change. 1 March to 3 March gives 2, and
        // a start after the end gives a negative count.
        return Math.round((bLocal - aLocal) / (double) DAY_MILLIS);
    }

    /**
     * A null on either side counts as 0 days; the long result is narrowed to int.
     */
    public static int daysBetween(Calendar start, Calendar end) {
        if (start == null || end == null) {
            return 0;
        }
        return (int) daysBetween(start.getTimeInMillis(), end.getTimeInMillis());
    }

    public static long daysBetweenMillis(long start, long end) {
        return daysBetween(start, end);
    }

    /** Months from the month of start to the month of end. */
    public static int monthsBetween(long start, long end) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(start);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(end);
        // Only the year and month fields are used and the days are ignored. 31 January to 1
        // February gives 1, and March 2024 to January 2023 gives (2023 - 2024) * 12 + 0 - 2 = -14.
        return (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12 + b.get(Calendar.MONTH) - a.get(Calendar.MONTH);
    }

    /** Index of the calendar's month in the month pager (0 is January of MIN_YEAR). */
    public static int monthsSinceMin(Calendar calendar) {
        // Inverse of getDateAfterMonths: March 2020 gives (2020 - 1901) * 12 + 2 = 1430. Years
        // outside the bounds give indexes below 0 or at least getMonthCount.
        return (calendar.get(Calendar.YEAR) - MIN_YEAR) * 12 + calendar.get(Calendar.MONTH);
    }

    public static int getMonthIndex(Calendar calendar) {
        return monthsSinceMin(calendar);
    }

    public static int getMonthCount() {
        // 199 years of 12 months gives 2388 pages; the last valid index, 2387, is December of
        // MAX_YEAR.
        return (MAX_YEAR - MIN_YEAR + 1) * 12;
    }

    /** The first day of the month at the given pager index. */
    public static Calendar getDateAfterMonths(int monthIndex) {
        Calendar calendar = getStartOfToday();
        // Starting from today's midnight keeps the time fields at zero. Index 1430 sets year 1901
        // + 1430 / 12 = 2020 and month 1430 % 12 = 2, which is March.
        calendar.set(MIN_YEAR + monthIndex / 12, monthIndex % 12, 1);
        return calendar;
    }

    public static boolean isInBounds(Calendar calendar) {
        if (calendar == null) {
            return false;
        }
        // Checks the year only, so any day from MIN_YEAR through MAX_YEAR passes.
        int year = calendar.get(Calendar.YEAR);
        return year >= MIN_YEAR && year <= MAX_YEAR;
    }

    public static boolean isMaxMonth(Calendar calendar) {
        return calendar != null && calendar.get(Calendar.YEAR) == MAX_YEAR && calendar.get(Calendar.MONTH) == Calendar.DECEMBER;
    }

    public static boolean isMinMonth(Calendar calendar) {
        return calendar != null && calendar.get(Calendar.YEAR) == MIN_YEAR && calendar.get(Calendar.MONTH) == Calendar.JANUARY;
    }

    /** Day-granular check: true when the calendar's day lies between min and max, both included. */
    public static boolean isInRange(Calendar calendar, Calendar min, Calendar max) {
        if (calendar == null) {
            return false;
        }
        // Compares through daysBetween, so the time of day on either side does not matter; a null
        // min or max leaves that side open.
        if (min != null && daysBetween(min, calendar) < 0) {
            return false;
        }
        return max == null || daysBetween(calendar, max) >= 0;
    }

    public static boolean isSameDay(Calendar a, Calendar b) {
        if (a == null || b == null) {
            return false;
        }
        // Fields are read in each calendar's own zone, so two calendars in different zones are
        // compared by their local dates.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameDay(long a, long b) {
        return isSameDay(toCalendar(a), toCalendar(b));
    }

    public static boolean isSameMonth(Calendar a, Calendar b) {
        if (a == null || b == null) {
            return false;
        }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }

    public static boolean isSameMonth(long a, long b) {
        return isSameMonth(toCalendar(a), toCalendar(b));
    }

    /**
     * Both instants are read in the default zone.
     */
    public static boolean isSameYear(long a, long b) {
        return toCalendar(a).get(Calendar.YEAR) == toCalendar(b).get(Calendar.YEAR);
    }

    public static boolean isSameMinute(long a, long b) {
        // Compares whole minutes since the epoch: 12:00:00 and 12:00:59 match, while 12:00:59 and
        // 12:01:00 differ.
        return a / 60000L == b / 60000L;
    }

    private static Calendar toCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /** The user's first day of the week (Calendar.SUNDAY, MONDAY or SATURDAY), from the settings. */
    public static int getWeekStartSetting(Context context) {
        return CalendarSettings.getWeekStart(context);
    }

    /** The first day of the week that holds the given time. */
    public static Calendar getWeekStartOfDate(long millis, int firstDayOfWeek) {
        Calendar calendar = dayStart(millis);
        // Days to step back to the week start. With Monday (2) as the first day and a Sunday (1)
        // date, (1 - 2 + 7) % 7 = 6, so the result is the Monday six days earlier. The + 7 keeps
        // the left operand non-negative.
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        return calendar;
    }

    public static Calendar getWeekStartCalendar(long millis, int firstDayOfWeek) {
        return getWeekStartOfDate(millis, firstDayOfWeek);
    }

    /** Number of week rows the month of the given time needs. */
    public static int getWeekCountInMonth(long millis, int firstDayOfWeek) {
        Calendar first = getFirstDayOfMonth(millis);
        // Counts the empty cells before day 1, then rounds the rows up. A 31-day month starting on
        // Wednesday (4), with Sunday (1) first, gives lead 3 and (3 + 31 + 6) / 7 = 5 rows; a
        // 28-day February starting on the first weekday needs 4.
        int lead = (first.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        return (lead + days + 6) / 7;
    }

    /** The week row (1-based) of the calendar's day within its month, with the user's week start. */
    public static int getWeekOfYear(Context context, Calendar calendar) {
        // The week start comes from the settings, so the row follows the user's choice. With lead
        // 3, day 30 lands in row (3 + 30 - 1) / 7 + 1 = 5.
        int firstDayOfWeek = getWeekStartSetting(context);
        Calendar first = getFirstDayOfMonth(calendar.getTimeInMillis());
        int lead = (first.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        return (lead + calendar.get(Calendar.DAY_OF_MONTH) - 1) / 7 + 1;
    }

    /** Column i of a week header starting on weekStart (a Calendar day constant) as a day of week. */
    private static int dayOfWeekAt(int column, int weekStart) {
        // Maps a 0-based column to 1..7. With Monday (2) as week start, column 5 gives (2 - 1 + 5)
        // % 7 + 1 = 7, Saturday, and column 6 wraps to 1, Sunday.
        return (weekStart - 1 + column) % 7 + 1;
    }

    public static boolean isWeekEndDay(int column, int weekStart) {
        // True for whichever column falls on Saturday, wherever the week starts.
        return dayOfWeekAt(column, weekStart) == Calendar.SATURDAY;
    }

    public static boolean isWeekStartDay(int column, int weekStart) {
        // True for whichever column falls on Sunday: column 0 with a Sunday start, column 6 with a
        // Monday start.
        return dayOfWeekAt(column, weekStart) == Calendar.SUNDAY;
    }

    /** "周一" and the like; style 1 gives "星期一". */
    public static String getWeekDayName(Calendar calendar, int style) {
        if (calendar == null) {
            return "";
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes both arrays; any style
        // other than 1 gives the short names.
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return style == 1 ? WEEK_FULL_NAMES[index] : WEEK_NAMES[index];
    }

    public static String getWeekDayName(Calendar calendar) {
        return getWeekDayName(calendar, 0);
    }

    /** Daytime is 6:00 to 18:00. */
    public static boolean isDaytime(Calendar calendar) {
        // A null calendar means the current time.
        Calendar time = calendar == null ? Calendar.getInstance() : calendar;
        int hour = time.get(Calendar.HOUR_OF_DAY);
        return hour >= 6 && hour < 18;
    }

    /** The next whole five minutes at or after the given time, in milliseconds. */
    public static long roundUpToFiveMinutes(Calendar calendar) {
        Calendar time = copyCalendar(calendar);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        int minute = time.get(Calendar.MINUTE);
        // Drops the seconds, then rounds the minute up to a multiple of five: 12:03:40 gives
        // 12:05, 12:05:30 gives 12:05, and 12:58 gives 13:00 because add() carries into the hour.
        int rounded = (minute + 4) / 5 * 5;
        time.add(Calendar.MINUTE, rounded - minute);
        return time.getTimeInMillis();
    }

    /** "yyyy-MM-dd" (or "yyyyMMdd") to the start of that day; null when it does not parse. */
    public static Calendar parseDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // The pattern is chosen only by whether a dash is present. Non-lenient parsing rejects
        // dates such as 2023-02-30 instead of rolling them over.
        String pattern = text.contains("-") ? "yyyy-MM-dd" : "yyyyMMdd";
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            Date date = format.parse(text.trim());
            return date == null ? null : dayStart(date.getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A server time: epoch seconds or milliseconds, or "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or
     * "yyyy-MM-dd"; null when it is none of these.
     */
    public static Calendar parseTimestamp(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String value = text.trim();
        if (TextUtils.isDigitsOnly(value)) {
            try {
                long number = Long.parseLong(value);
                // Ten digits or fewer are read as epoch seconds, more as milliseconds, so
                // 1700000000 becomes 1700000000000 ms. A value too long for a long fails to parse
                // and gives null.
                return toCalendar(value.length() <= 10 ? number * 1000L : number);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        // The longest pattern comes first because parse accepts a matching prefix. If "yyyy-MM-dd"
        // were tried first, "2024-05-01 08:30" would be read as midnight and the time would be
        // lost.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                Date date = format.parse(value);
                if (date != null) {
                    return toCalendar(date.getTime());
                }
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** The solar date key (see the three-argument form) of the calendar's day: (month, day, 0); 0 for null. */
    public static int toDateInt(Calendar calendar) {
        if (calendar == null) {
            return 0;
        }
        // Calendar months are 0-based, hence the + 1; the year is dropped from the key.
        return toDateInt(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), 0);
    }

    /**
     * Three date parts as one number, first * 10000 + second * 100 + third: (year, month, day)
     * gives yyyymmdd, and the month-and-day key of festivals and calendar ads is
     * (month, day, dateType) with dateType 0 solar or 1 lunar, so solar May 1 is 50100.
     */
    public static int toDateInt(int first, int second, int third) {
        // (2024, 5, 1) gives 20240501, and lunar month 8, day 15 gives (8, 15, 1) = 81501.
        return first * 10000 + second * 100 + third;
    }

    // ---------------------------------------------------------------- lists

    /** Removes the items equal to item: all of them, or only the first when all is false. */
    public static <T> boolean findAndRemove(List<T> list, T item, boolean all) {
        // A null list or null item removes nothing. Elements are compared with item.equals, so
        // null elements in the list never match.
        if (list == null || item == null) {
            return false;
        }
        boolean removed = false;
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (item.equals(iterator.next())) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // list.remove would raise inside the loop; the list must support removal.
                iterator.remove();
                removed = true;
                if (!all) {
                    break;
                }
            }
        }
        return removed;
    }

    // ---------------------------------------------------------------- numbers

    private static String stripZeros(BigDecimal value) {
        // stripTrailingZeros on its own can give scientific form (10.0 becomes 1E+1), so
        // toPlainString turns it back into "10".
        return value.stripTrailingZeros().toPlainString();
    }

    /** Below 10000 the number itself; from 10000 on, in 万 with one decimal (e.g. 12345 -> 1.2万). */
    public static String formatWan(int number) {
        return formatWan(number, 1);
    }

    public static String formatWan(int number, int decimals) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        // Truncates rather than rounds: 19999 with one decimal gives 1.9万, and 10000 strips to 1万.
        BigDecimal value = new BigDecimal(number).divide(new BigDecimal(10000), decimals, RoundingMode.DOWN);
        return stripZeros(value) + "万";
    }

    /** Like formatWan, rounded half up, and only for numbers of at least minDigits digits. */
    public static String formatWanWithRounding(int number, int decimals, int minDigits) {
        // The digit count ignores the sign. With minDigits 4, 9999 stays as it is, 12345 gives
        // 1.2万, and 15500 with one decimal rounds up to 1.6万.
        if (String.valueOf(Math.abs(number)).length() <= minDigits) {
            return String.valueOf(number);
        }
        BigDecimal value = new BigDecimal(number).divide(new BigDecimal(10000), decimals, RoundingMode.HALF_UP);
        return stripZeros(value) + "万";
    }

    /** Below 1000 the number itself; from 1000 on, in thousands with "k" (e.g. 1234 -> 1.2k). */
    public static String formatThousand(int number, int decimals) {
        if (number < 1000) {
            return String.valueOf(number);
        }
        // Truncates like formatWan: 1999 with one decimal gives 1.9k, and 1000 gives 1k.
        BigDecimal value = new BigDecimal(number).divide(new BigDecimal(1000), decimals, RoundingMode.DOWN);
        return stripZeros(value) + "k";
    }

    /** A number in Chinese digits, one by one: 4722 -> "四七二二". */
    public static String toChineseNumber(int number) {
        String digits = String.valueOf(Math.abs(number));
        // A negative number gets a leading 负 before its digits.
        StringBuilder sb = new StringBuilder(number < 0 ? "负" : "");
        for (int i = 0; i < digits.length(); i++) {
            // Subtracting '0' turns each digit character into its index in CHINESE_DIGITS.
            sb.append(CHINESE_DIGITS[digits.charAt(i) - '0']);
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- text

    public static int countChineseChars(CharSequence text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (isChinese(text.charAt(i))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Three CJK blocks count. A character beyond the Basic Multilingual Plane arrives as two
     * surrogate chars, neither of which is in these blocks, so it is not counted.
     */
    private static boolean isChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
    }

    /**
     * Null or empty text is not Chinese-only, and a single other char, including a space or
     * punctuation, makes it false.
     */
    public static boolean isChineseOnly(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!isChinese(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isBlank(String text) {
        // Text of only whitespace counts as blank.
        return text == null || text.trim().isEmpty();
    }

    public static boolean isDigitsOnly(String text) {
        // TextUtils.isDigitsOnly returns true for empty text, so the emptiness check has to come
        // first.
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    public static boolean isLettersOnly(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // ASCII letters only; accented and CJK letters fail.
            if (!((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
                return false;
            }
        }
        return true;
    }

    /** True for text of two or more characters that are all the same, such as "aaaa". */
    public static boolean isAllSameChar(String text) {
        // Text of one character or fewer never counts.
        if (text == null || text.length() < 2) {
            return false;
        }
        char first = text.charAt(0);
        for (int i = 1; i < text.length(); i++) {
            if (text.charAt(i) != first) {
                return false;
            }
        }
        return true;
    }

    /** One character a line, for text shown vertically. */
    public static String toVerticalText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // Newlines go only between characters: "ab" becomes "a\nb", with no trailing break.
            if (i > 0) {
                sb.append('\n');
            }
            sb.append(text.charAt(i));
        }
        return sb.toString();
    }

    public static String stripHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        // Html.fromHtml removes the tags and decodes entities; surrounding whitespace is then
        // trimmed.
        return Html.fromHtml(html).toString().trim();
    }

    /** 13812345678 -> 138****5678; shorter text is returned as it is. */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** Each character XORed with the key's characters in turn; an empty key leaves the text as is. */
    public static String xorEncode(String text, String key) {
        if (text == null) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            return text;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // XOR with the same key undoes itself, so xorEncode(xorEncode(s, k), k) gives s back.
            // The key repeats from its start when it is shorter than the text.
            chars[i] = (char) (chars[i] ^ key.charAt(i % key.length()));
        }
        return new String(chars);
    }

    public static boolean isUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String lower = text.trim().toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean isNotUrl(String text) {
        return !isUrl(text);
    }

    // ---------------------------------------------------------------- system

    public static boolean canResolveIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which implicit
        // startActivity calls require.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** Android before 7.0, where the calendar pager gets more time to settle. */
    public static boolean isOldVersion(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }

    public static void startActivity(Context context, Class<?> activityClass) {
        startActivity(context, activityClass, (Bundle) null);
    }

    /** The map's values go in as extras of their own type (strings, numbers, flags, serializables, parcelables). */
    public static void startActivity(Context context, Class<?> activityClass, Map<String, ?> extras) {
        startActivity(context, activityClass, toBundle(extras));
    }

    /** Opens a link (a com.bellerio:// route or a web address) with the activity that handles it; false when none does. */
    public static boolean startActivity(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        return startActivity(context, Uri.parse(url));
    }

    public static boolean startActivity(Context context, Uri uri) {
        if (context == null || uri == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or the
        // framework throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Checked first so that a link with no handler returns false; the catch below still covers
        // a start that fails, such as with a security exception.
        if (!canResolveIntent(context, intent)) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static Bundle toBundle(Map<String, ?> extras) {
        // A null map gives a null bundle, and startActivity then adds no extras.
        if (extras == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, ?> entry : extras.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // The order matters because a value can match several tests: String before
            // CharSequence, Bundle before Parcelable, and Parcelable before Serializable. The
            // boxed numbers are also Serializable, so they come earlier.
            if (value == null) {
                // A null value is stored as a null string, so the key is present with no value.
                bundle.putString(key, null);
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (Float) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else {
                // Any other type is stored as its String.valueOf text.
                bundle.putString(key, String.valueOf(value));
            }
        }
        return bundle;
    }

    public static void startActivity(Context context, Class<?> activityClass, Bundle extras) {
        if (context == null || activityClass == null) {
            return;
        }
        Intent intent = new Intent(context, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Exceptions from the start, such as a missing activity, are not caught here, unlike in
        // the Uri form.
        context.startActivity(intent);
    }

    /** Opens the god's page when the id names a god the app has; false when it does not. */
    public static boolean inviteGod(Context context, String godId, String sourceFrom) {
        // Only ids that WishDataCache knows are opened; any other id returns false without
        // starting anything.
        if (context == null || TextUtils.isEmpty(godId) || !WishDataCache.hasGod(godId)) {
            return false;
        }
        WishGodDetailActivity.launchWithFetch(context, godId, true, sourceFrom);
        return true;
    }
}
