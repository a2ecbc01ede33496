package com.bellerio.appwidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** Widgets' day names: the nine-day periods after the winter solstice and the three dog-day periods. */
@RunWith(RobolectricTestRunner.class)
public class WidgetDayNamesTest {

    /**
     * Noon on the given day, with a 1-based month; clear() drops the current time and zone fields,
     * so only the date counts.
     */
    private static Calendar day(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d, 12, 0);
        return c;
    }

    @Test
    public void shuJiuAndFu() {
        assertEquals("一九", BaseAppWidgetProvider.getShuJiuName(day(2023, 12, 22)));
        assertEquals("三九", BaseAppWidgetProvider.getShuJiuName(day(2024, 1, 9)));
        // Only the first day of a period is named: 9 Jan is 18 days after 22 Dec and opens the
        // third nine, and 10 Jan gets no name.
        assertEquals("", BaseAppWidgetProvider.getShuJiuName(day(2024, 1, 10)));
        assertEquals("初伏", BaseAppWidgetProvider.getFuName(day(2024, 7, 15)));
        assertEquals("中伏", BaseAppWidgetProvider.getFuName(day(2024, 7, 25)));
        assertEquals("末伏", BaseAppWidgetProvider.getFuName(day(2024, 8, 14)));
        // 4 Aug lies inside the middle period (25 Jul to 14 Aug) but is not its first day, so it
        // gets no name.
        assertEquals("", BaseAppWidgetProvider.getFuName(day(2024, 8, 4)));
    }
}
