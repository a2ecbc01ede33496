package com.bellerio.event;

import com.bellerio.lunar.LunarCalendarHelper;

import java.util.Calendar;
import java.util.Locale;

/**
 * Occurrences of repeating events. Each occurrence keeps the hour and minute of dtstart; "today"
 * is the reference time (today at the event's hour and minute). The previous-occurrence methods
 * give the last occurrence before today, the next-occurrence methods the first one at or after
 * today; both give dtstart itself when no occurrence fits (the event starts later). A monthly
 * event on the 31st skips shorter months, a yearly one on February 29 skips common years.
 */
public class RecurrenceUtils {

    /**
     * Caps the month searches: with monthly steps that is 200 years of candidates, with yearly
     * steps 2400.
     */
    private static final int MAX_STEPS = 2400;

    /**
     * Drops seconds and milliseconds, so only the minute of dtstart counts when it is compared
     * with today.
     */
    private static Calendar calendarOf(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** The occurrence of a day-based rule (every `days` days) nearest to today on the given side. */
    private static Calendar dayStep(long dtstart, Calendar today, int days, boolean next) {
        Calendar start = calendarOf(dtstart);
        // A dtstart at or after today is the answer on both sides.
        if (!start.before(today)) {
            return start;
        }
        Calendar candidate = (Calendar) start.clone();
        // Whole steps between dtstart and today, counted on calendar days so DST does not matter.
        long dayDiff = (today.getTimeInMillis() - start.getTimeInMillis()) / (24L * 60 * 60 * 1000);
        // Example with days 7: today exactly 7 days after dtstart gives dayDiff 7, so the
        // candidate lands on today itself.
        candidate.add(Calendar.DAY_OF_MONTH, (int) (dayDiff / days) * days);
        // Steps back when the candidate is not strictly before today, as in the exactly-on-today
        // case.
        while (!candidate.before(today)) {
            candidate.add(Calendar.DAY_OF_MONTH, -days);
        }
        Calendar following = (Calendar) candidate.clone();
        following.add(Calendar.DAY_OF_MONTH, days);
        // Moves forward when the division came up one step short, for instance across a 23-hour
        // day.
        while (following.before(today)) {
            candidate = (Calendar) following.clone();
            following.add(Calendar.DAY_OF_MONTH, days);
        }
        // candidate is now the last occurrence before today
        if (candidate.before(start)) {
            // The result is never earlier than dtstart.
            candidate = (Calendar) start.clone();
        }
        if (!next) {
            return candidate;
        }
        Calendar after = (Calendar) candidate.clone();
        // The first step at or after today. For a daily rule, a candidate of yesterday becomes
        // today.
        while (after.before(today)) {
            after.add(Calendar.DAY_OF_MONTH, days);
        }
        return after;
    }

    /** The occurrence in the given month (monthOffset months after dtstart's), or null if the day is missing. */
    private static Calendar monthOccurrence(Calendar start, int monthOffset) {
        Calendar candidate = (Calendar) start.clone();
        // Day 1 first, so adding months cannot clamp a 31st into a shorter month's last day.
        candidate.set(Calendar.DAY_OF_MONTH, 1);
        candidate.add(Calendar.MONTH, monthOffset);
        int day = start.get(Calendar.DAY_OF_MONTH);
        // A 31st in a 30-day month, or February 29 in a common year, has no occurrence here.
        if (day > candidate.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return null;
        }
        candidate.set(Calendar.DAY_OF_MONTH, day);
        return candidate;
    }

    /** Monthly (stepMonths 1) or yearly (12) occurrence nearest to today on the given side. */
    private static Calendar monthStep(long dtstart, Calendar today, int stepMonths, boolean next) {
        Calendar start = calendarOf(dtstart);
        if (!start.before(today)) {
            return start;
        }
        // Months between the two, on zero-based Calendar months. Example: month 10 of one year and
        // month 2 of the next give 12 + 2 - 10 = 4.
        int monthDiff = (today.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
                + today.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        // Rounded down to whole steps: a yearly rule with monthDiff 14 starts at offset 12. It is
        // never below 0.
        int offset = Math.max(0, monthDiff / stepMonths * stepMonths);
        if (next) {
            // Skips months that lack the day, for at most MAX_STEPS candidates.
            for (int i = 0; i < MAX_STEPS; i++, offset += stepMonths) {
                Calendar candidate = monthOccurrence(start, offset);
                if (candidate != null && !candidate.before(today)) {
                    return candidate;
                }
            }
            // Null only when none of MAX_STEPS candidates is at or after today.
            return null;
        }
        // Starts in today's month, which may hold an occurrence at or after today, then walks
        // back. Offset 0 is dtstart, which is before today.
        for (int i = 0; i < MAX_STEPS && offset >= 0; i++, offset -= stepMonths) {
            Calendar candidate = monthOccurrence(start, offset);
            if (candidate != null && candidate.before(today)) {
                return candidate;
            }
        }
        return start;
    }

    public static Calendar getDailyStart(long dtstart, Calendar today) {
        return dayStep(dtstart, today, 1, false);
    }

    public static Calendar getNextDayStart(long dtstart, Calendar today) {
        return dayStep(dtstart, today, 1, true);
    }

    public static Calendar getWeeklyStart(long dtstart, Calendar today) {
        return dayStep(dtstart, today, 7, false);
    }

    public static Calendar getNextWeeklyStart(long dtstart, Calendar today) {
        return dayStep(dtstart, today, 7, true);
    }

    public static Calendar getPreviousMonthlyStart(long dtstart, Calendar today) {
        return monthStep(dtstart, today, 1, false);
    }

    public static Calendar getNextMonthlyStart(long dtstart, Calendar today) {
        return monthStep(dtstart, today, 1, true);
    }

    public static Calendar getPreviousYearlyStart(long dtstart, Calendar today) {
        return monthStep(dtstart, today, 12, false);
    }

    public static Calendar getNextYearlyStart(long dtstart, Calendar today) {
        return monthStep(dtstart, today, 12, true);
    }

    /**
     * The solar dates ("yyyyMMdd", comma separated, ascending) of a lunar yearly event: the lunar
     * month and day of dtstart in each lunar year from dtstart's on, up to maxMillis. A 30th in a
     * 29-day lunar month falls on the 29th.
     */
    public static String buildLunarRdates(long dtstart, long maxMillis) {
        Calendar start = calendarOf(dtstart);
        int[] lunar = LunarCalendarHelper.solarToLunar(start.get(Calendar.YEAR),
                start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        int lunarMonth = lunar[1];
        int lunarDay = lunar[2];
        StringBuilder sb = new StringBuilder();
        // Ends at lunar year 2099 or at the first date past maxMillis, whichever comes first.
        for (int year = lunar[0]; year <= 2099; year++) {
            int day = Math.min(lunarDay, LunarCalendarHelper.getMonthDays(year, lunarMonth));
            Calendar solar = LunarCalendarHelper.lunarToSolar(year, lunarMonth, day, false);
            // The dates rise year by year, so nothing later can be within maxMillis.
            if (solar.getTimeInMillis() > maxMillis) {
                break;
            }
            if (sb.length() > 0) {
                sb.append(',');
            }
            // Locale.US keeps the digits ASCII whatever the device locale. Calendar.MONTH is
            // zero-based, hence + 1.
            sb.append(String.format(Locale.US, "%04d%02d%02d", solar.get(Calendar.YEAR),
                    solar.get(Calendar.MONTH) + 1, solar.get(Calendar.DAY_OF_MONTH)));
        }
        return sb.toString();
    }
}
