package com.bellerio.event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** Repeat rules: next/previous occurrences of weekly, monthly, yearly and lunar yearly reminders. */
@RunWith(RobolectricTestRunner.class)
public class RecurrenceRulesTest {

    private static long at(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so every instant is exactly 9:30 local and
        // values compare with equals.
        c.clear();
        // Calendar months are zero-based; m is one-based.
        c.set(y, m - 1, d, 9, 30);
        return c.getTimeInMillis();
    }

    private static Calendar cal(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(at(y, m, d));
        return c;
    }

    @Test
    public void occurrences() {
        // weekly from Monday 2026-01-05: next on/after Wed 2026-01-14 is Mon 01-19, the last before is 01-12
        assertEquals(at(2026, 1, 19), RecurrenceUtils.getNextWeeklyStart(at(2026, 1, 5), cal(2026, 1, 14)).getTimeInMillis());
        assertEquals(at(2026, 1, 12), RecurrenceUtils.getWeeklyStart(at(2026, 1, 5), cal(2026, 1, 14)).getTimeInMillis());
        // monthly on the 31st skips February and April
        assertEquals(at(2026, 3, 31), RecurrenceUtils.getNextMonthlyStart(at(2026, 1, 31), cal(2026, 2, 1)).getTimeInMillis());
        // Counting back from April 30: April has no 31st, so the last occurrence is March 31.
        assertEquals(at(2026, 3, 31), RecurrenceUtils.getPreviousMonthlyStart(at(2026, 1, 31), cal(2026, 4, 30)).getTimeInMillis());
        // yearly on February 29 only in leap years
        assertEquals(at(2028, 2, 29), RecurrenceUtils.getNextYearlyStart(at(2024, 2, 29), cal(2025, 1, 1)).getTimeInMillis());
        // an event that starts later is its own next and previous occurrence
        assertEquals(at(2027, 5, 1), RecurrenceUtils.getNextDayStart(at(2027, 5, 1), cal(2026, 1, 1)).getTimeInMillis());
        // lunar yearly: Spring Festival 2024-02-10 falls on 2025-01-29 and 2026-02-17
        String rdates = RecurrenceUtils.buildLunarRdates(at(2024, 2, 10), at(2026, 12, 31));
        // Lunar dates are yyyyMMdd, comma-joined in ascending order, up to the end bound.
        assertEquals("20240210,20250129,20260217", rdates);
        // "next" includes today's own occurrence
        assertEquals(at(2026, 3, 3), RecurrenceUtils.getNextDayStart(at(2026, 1, 1), cal(2026, 3, 3)).getTimeInMillis());
    }
}
