package com.bellerio.huang;

import com.bellerio.lunar.LunarCalendarHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** The huangli day rules (建除, 冲煞, 彭祖百忌, 纳音, hour pillars) on 2026-12-16 (甲子) and 12-17 (乙丑), both in the 子 month. */
@RunWith(RobolectricTestRunner.class)
public class HuangLiRulesTest {

    @Test
    public void dayRules() {
        // Calendar months count from 0, so DECEMBER is month 11 here.
        int jiaZi = LunarCalendarHelper.toJulianDayNumber(2026, Calendar.DECEMBER, 16);
        int yiChou = LunarCalendarHelper.toJulianDayNumber(2026, Calendar.DECEMBER, 17);
        int ziMonth = LunarCalendarHelper.getMonthIndex(2026, Calendar.DECEMBER, 16);

        // 建 falls on the day whose branch is the month's, 除 on the next.
        assertEquals("建", HuangLiUtils.getDayOfficerName(ziMonth, jiaZi));
        assertEquals("除", HuangLiUtils.getDayOfficerName(ziMonth, yiChou));
        // The clash and the sha direction are joined into one string for a single check.
        assertEquals("冲马(戊午)煞南", HuangLiUtils.getChong(jiaZi, false) + HuangLiUtils.getHourDirectionByIndex(jiaZi));
        assertEquals("冲羊(己未)煞东", HuangLiUtils.getChong(yiChou, false) + HuangLiUtils.getHourDirectionByIndex(yiChou));
        assertEquals("甲不开仓\n财物耗散\n子不问卜\n自惹祸殃", HuangLiUtils.getTabooLines(jiaZi));
        assertEquals("乙不栽植\n千株不长\n丑不冠带\n主不还乡", HuangLiUtils.getTabooLines(yiChou));
        assertEquals("海中金", HuangLiUtils.getDayPillar(jiaZi));
        // 甲子 and 乙丑 share the same nayin, so both days give 海中金.
        assertEquals("海中金", HuangLiUtils.getDayPillar(yiChou));
        // The 子 hour's stem follows the day's: 甲 day → 甲子, 乙 day → 丙子; the 午 hour of a 甲 day is 庚午.
        assertEquals("甲子", LunarCalendarHelper.getYearGanzhi(LunarCalendarHelper.calcSixtyCycleIndex(jiaZi, 0)));
        assertEquals("丙子", LunarCalendarHelper.getYearGanzhi(LunarCalendarHelper.calcSixtyCycleIndex(yiChou, 0)));
        assertEquals("庚午", LunarCalendarHelper.getYearGanzhi(LunarCalendarHelper.calcSixtyCycleIndex(jiaZi, 12)));
    }
}
