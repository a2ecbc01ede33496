package com.bellerio.lunar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** The lunar and ganzhi rules behind the huangli, shichen and lucky-day pages, against published almanac dates. */
@RunWith(RobolectricTestRunner.class)
public class LunarRulesTest {

    @Test
    public void lunarDatesGanzhiAndSolarTerms() {
        // New year, a leap month, and the day before the new year (still the old year).
        assertEquals("正月初一", LunarCalendarHelper.getLunarDateString(2026, Calendar.FEBRUARY, 17));
        assertEquals("闰二月初一", LunarCalendarHelper.getLunarDateString(2023, Calendar.MARCH, 22));
        assertEquals("腊月廿九", LunarCalendarHelper.getLunarDateString(2026, Calendar.FEBRUARY, 16));
        // The true flag puts the year's ganzhi before the month and day; the day before the new
        // year still carries 乙巳.
        assertEquals("乙巳年腊月廿九", LunarCalendarHelper.formatLunarDate(date(2026, Calendar.FEBRUARY, 16), true));
        assertEquals("丙午年正月初一", LunarCalendarHelper.formatLunarDate(date(2026, Calendar.FEBRUARY, 17), true));
        // And back: the leap month's first day.
        Calendar leap = LunarCalendarHelper.lunarToSolar(2023, 2, 1, true);
        // lunarToSolar takes the lunar month 1-based (2 for 二月); Calendar.MONTH is 0-based, hence
        // the +1.
        assertEquals("2023-3-22", leap.get(Calendar.YEAR) + "-" + (leap.get(Calendar.MONTH) + 1) + "-" + leap.get(Calendar.DATE));

        // Day ganzhi: 2000-01-01 was a 戊午 day, 2026-12-16 a 甲子 day.
        assertEquals("戊午", LunarCalendarHelper.getYearGanzhi(LunarCalendarHelper.toJulianDayNumber(2000, Calendar.JANUARY, 1)));
        assertEquals("甲子", LunarCalendarHelper.getYearGanzhi(LunarCalendarHelper.toJulianDayNumber(2026, Calendar.DECEMBER, 16)));
        // Month ganzhi turns at the month's solar term (大雪 2026-12-07), not on the 1st.
        assertEquals("己亥", LunarCalendarHelper.getYearGanzhi(LunarCalendarHelper.getMonthIndex(2026, Calendar.DECEMBER, 6)));
        assertEquals("庚子", LunarCalendarHelper.getYearGanzhi(LunarCalendarHelper.getMonthIndex(2026, Calendar.DECEMBER, 7)));
        // Solar terms on their days only.
        assertEquals("冬至", LunarCalendarHelper.getSolarTermNameOfDate(date(2026, Calendar.DECEMBER, 22)));
        assertEquals("立春", LunarCalendarHelper.getSolarTermNameOfDate(date(2026, Calendar.FEBRUARY, 4)));
        // A day with no solar term gives an empty string.
        assertEquals("", LunarCalendarHelper.getSolarTermNameOfDate(date(2026, Calendar.FEBRUARY, 5)));
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Noon keeps the date away from midnight, so a time zone shift cannot move it to another
        // day.
        calendar.set(year, month, day, 12, 0, 0);
        return calendar;
    }
}
