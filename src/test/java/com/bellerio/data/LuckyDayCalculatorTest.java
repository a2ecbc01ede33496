package com.bellerio.data;

import android.app.Application;

import com.bellerio.bean.LuckyDayInquiry;
import com.bellerio.huang.AlmanacScreens;
import com.bellerio.view.AlertTimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The lucky-day search rules: past months and empty keywords find nothing, everyday words search their almanac term. */
@RunWith(RobolectricTestRunner.class)
public class LuckyDayCalculatorTest {

    private static final AlertTimePicker.CalendarTypeEnum SOLAR = AlertTimePicker.CalendarTypeEnum.SOLAR;

    @Test
    public void searchRules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The almanac data must be imported before any search can find days.
        AlmanacScreens.importAlmanacData(app);
        Calendar today = Calendar.getInstance();
        // Each call gets fresh clones, so a call that moves its Calendar arguments cannot shift
        // the next call's range.
        Calendar inAYear = (Calendar) today.clone();
        inAYear.add(Calendar.YEAR, 1);
        Calendar lastMonth = (Calendar) today.clone();
        lastMonth.add(Calendar.MONTH, -1);

        // A start last month finds nothing, even though the range reaches a year ahead.
        assertTrue(LuckyDayCalculator.findLuckyDays(app, lastMonth, (Calendar) inAYear.clone(), "嫁娶", true, SOLAR).isEmpty());
        // An empty keyword finds nothing.
        assertTrue(LuckyDayCalculator.findLuckyDays(app, (Calendar) today.clone(), (Calendar) inAYear.clone(), "", true, SOLAR).isEmpty());

        // 订亲 (engagement) is searched as 嫁娶: the same days.
        assertEquals(days(LuckyDayCalculator.findLuckyDays(app, (Calendar) today.clone(), (Calendar) inAYear.clone(), "嫁娶", true, SOLAR)),
                days(LuckyDayCalculator.findLuckyDays(app, (Calendar) today.clone(), (Calendar) inAYear.clone(), "订亲", true, SOLAR)));
        // Every result carries the match count; the first marks the start.
        List<LuckyDayInquiry> offering = LuckyDayCalculator.findLuckyDays(app, (Calendar) today.clone(), (Calendar) inAYear.clone(), "祭祀", true, SOLAR);
        assertFalse(offering.isEmpty());
        assertTrue(offering.get(0).isStart());
        // Only the first result is marked as the start; the last can carry the mark only when it
        // is also the first.
        assertFalse(offering.get(offering.size() - 1).isStart() && offering.size() > 1);
        // The last result's count equals the number found: 12 days found gives a count of 12.
        assertEquals(offering.size(), offering.get(offering.size() - 1).getMatchCount());

        // Every activity the inquiry offers finds days within six months, good and taboo alike.
        Calendar inSixMonths = (Calendar) today.clone();
        inSixMonths.add(Calendar.MONTH, 6);
        for (String[] group : new String[][]{LuckyDayCalculator.luckyActivities, LuckyDayCalculator.businessActivities,
                LuckyDayCalculator.buildingActivities, LuckyDayCalculator.funeralActivities,
                LuckyDayCalculator.marriageActivities, LuckyDayCalculator.workActivities, LuckyDayCalculator.unluckyActivities}) {
            for (String keyword : group) {
                // The taboo group is found by reference and is searched with lucky set to false.
                boolean lucky = group != LuckyDayCalculator.unluckyActivities;
                assertFalse(keyword, LuckyDayCalculator.findLuckyDays(app, (Calendar) today.clone(), (Calendar) inSixMonths.clone(), keyword, lucky, SOLAR).isEmpty());
            }
        }
    }

    private static List<String> days(List<LuckyDayInquiry> list) {
        List<String> days = new ArrayList<>();
        for (LuckyDayInquiry day : list) {
            // Days since the epoch: 172,800,000 ms gives day 2, so results at different times of
            // the same day compare equal.
            days.add(day.getGanzhi() + day.getCalendar().getTimeInMillis() / 86400000L);
        }
        return days;
    }
}
