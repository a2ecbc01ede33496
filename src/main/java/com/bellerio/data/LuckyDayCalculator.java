/*
 * Finds the days in a date range whose almanac entry lists a chosen activity as suitable or
 * unsuitable, and builds one LuckyDayInquiry per match. findLuckyDays walks the range one day at a
 * time. For each day it derives lunar cycle indexes through LunarCalendarHelper and fetches that
 * day's activity strings, first from the static luckyCache and then from HuangliDataLoader.
 * Matches are marked with the user's saved entries from LuckyDayDao. initActivityCache fills the
 * shared cache once; until it runs, every lookup goes to the loader.
 */
package com.bellerio.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bellerio.R;
import com.bellerio.bean.LuckyDayInquiry;
import com.bellerio.huang.HuangLiUtils;
import com.bellerio.huang.HuangliDataLoader;
import com.bellerio.luckyday.LuckyDayDao;
import com.bellerio.luckyday.LuckyDayItem;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.view.AlertTimePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LuckyDayCalculator {
    /**
     * Maps an activity name the user picks to the almanac term actually searched for, so a
     * user-facing name like "买房" is matched against "置产" entries.
     */
    public static HashMap<String, String> activityCategoryMap;

    public static final String[] unluckyActivities = new String[]{
            "嫁娶", "会亲友", "理发", "求医", "交易", "动土", "祭祀", "安葬"
    };

    public static final String[] luckyActivities = new String[]{
            "安床", "会亲友", "出行", "扫舍", "入学", "理发", "习艺", "伐木", "栽种", "求医", "探病", "针灸", "移徙", "美容", "买车", "买衣服", "安装家电", "买房", "添宠物", "垂钓", "修剪花木", "游泳", "大扫除", "美甲", "捕鱼", "整手足甲", "乘船"
    };

    public static final String[] businessActivities = new String[]{
            "开市", "出货财", "订盟", "纳财", "立券", "交易", "置产"
    };

    public static final String[] buildingActivities = new String[]{
            "搬家", "盖屋", "开渠", "动土", "作灶", "造仓", "作梁", "上梁", "补垣", "掘井"
    };

    public static final String[] funeralActivities = new String[]{
            "祭祀", "求嗣", "开光", "祈福", "入殓", "安葬", "安香", "除服", "修坟", "行丧"
    };

    public static final String[] marriageActivities = new String[]{
            "相亲", "提亲", "订亲", "领证", "婚宴", "嫁娶", "纳婿", "纳采"
    };

    public static final String[] workActivities = new String[]{
            "上交提案", "应聘", "就职典礼", "赴任"
    };

    static {
        activityCategoryMap = new HashMap<String, String>();
        activityCategoryMap.put("搬家", "入宅");
        activityCategoryMap.put("相亲", "纳采");
        activityCategoryMap.put("提亲", "纳采");
        activityCategoryMap.put("订亲", "嫁娶");
        activityCategoryMap.put("领证", "嫁娶");
        activityCategoryMap.put("婚宴", "嫁娶");
        activityCategoryMap.put("上交提案", "赴任");
        activityCategoryMap.put("应聘", "赴任");
        activityCategoryMap.put("就职典礼", "赴任");

        activityCategoryMap.put("买车", "交易");
        activityCategoryMap.put("买衣服", "交易");
        activityCategoryMap.put("添宠物", "交易");

        activityCategoryMap.put("美容", "理发");
        activityCategoryMap.put("安装家电", "置产");
        activityCategoryMap.put("买房", "置产");

        activityCategoryMap.put("垂钓", "取渔");
        activityCategoryMap.put("捕鱼", "取渔");
        activityCategoryMap.put("修剪花木", "伐木");
        activityCategoryMap.put("游泳", "乘船");
        activityCategoryMap.put("大扫除", "扫舍");
        activityCategoryMap.put("美甲", "整手足甲");
    }

    /**
     * Holds 12 × 60 activity pairs keyed by month * 100 + day. For example, month 3 and day 45 use
     * key 345, so the two parts never collide while day stays below 100.
     */
    private static SparseArray<String[]> luckyCache = new SparseArray<String[]>();

    /**
     * Returns null for a month above 11, a day above 59, or a cache that is still empty, so
     * callers fall back to the loader.
     */
    public static String[] getCachedActivities(int month, int day) {
        if (month > 11 || day > 59 || luckyCache == null || luckyCache.size() == 0) {
            return null;
        }
        try {
            return luckyCache.get(month * 100 + day);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取吉凶日列表
     *
     * @param calBegin 开始日期
     * @param calEnd   结束日期
     * @param yiOrji   宜忌事项
     * @param isLucky  吉/凶
     * @return 吉凶日列表
     */
    public static List<LuckyDayInquiry> findLuckyDays(Context context, Calendar calBegin, Calendar calEnd, String yiOrji,
                                                      boolean isLucky, AlertTimePicker.CalendarTypeEnum type) {

        List<LuckyDayInquiry> list = new ArrayList<LuckyDayInquiry>();
        if (context == null || calBegin == null || calEnd == null) {
            return list;
        }

        // 输入数据检查
        int beginYear = calBegin.get(Calendar.YEAR);
        // All range checks below return an empty list, which callers cannot tell apart from "no
        // matches".
        int endYear = calBegin.get(Calendar.YEAR);
        int beginMonth = calBegin.get(Calendar.MONTH);
        int endMonth = calBegin.get(Calendar.MONTH);
        Calendar calCurrent = Calendar.getInstance();
        if (TextUtils.isEmpty(yiOrji)) {
            return list;
        }
        // Rejects any range starting in a year outside 1901–2099 or in a month before the current
        // one.
        if (beginYear < 1901 || beginYear > 2099 || endYear < 1901 || endYear > 2099) {
            return list;
        }

        if ((beginYear < calCurrent.get(Calendar.YEAR) || (beginYear == calCurrent.get(Calendar.YEAR) && beginMonth < calCurrent.get(Calendar.MONTH)))
                || (endYear < calCurrent.get(Calendar.YEAR) || (endYear == calCurrent.get(Calendar.YEAR) && endMonth < calCurrent.get(Calendar.MONTH)))) {
            return list;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
        // Saved entries are looked up under the name the user picked, before it is swapped for its
        // almanac category below.
        List<LuckyDayItem> collectedDates = LuckyDayDao.INSTANCE.queryByYiName(context, yiOrji);
        Map<String, Integer> collectedDatesMap = collectedDatesMap(collectedDates);
        String yiOrjiCategory = activityCategoryMap.get(yiOrji);
        if (!TextUtils.isEmpty(yiOrjiCategory)) {
            yiOrji = yiOrjiCategory;
        }

        // The +1 counts both ends of the range, so a gap of 2 between the dates gives 3
        // iterations.
        int days = CalendarUtils.daysBetween(calBegin, calEnd) + 1;

        for (int i = 0; i < days; i++) {
            // The formatted string has no zero padding and must match the keys built from
            // LuckyDayItem.getDateString in collectedDatesMap.
            String dateString = dateFormat.format(calBegin.getTimeInMillis());
            int year = calBegin.get(Calendar.YEAR), month = calBegin.get(Calendar.MONTH), date = calBegin.get(Calendar.DATE);
            int yearIndex = LunarCalendarHelper.getCycleYearIndex(year, month, date);
            int monthIndex = LunarCalendarHelper.getMonthIndex(year, month, date);
            int dayIndex = LunarCalendarHelper.toJulianDayNumber(year, month, date);
            // 干支
            String yearStem = LunarCalendarHelper.getYearGanzhi(yearIndex);
            String darastroMonthTerritory = LunarCalendarHelper.getYearGanzhi(monthIndex);
            String darastroDayTerritory = LunarCalendarHelper.getYearGanzhi(dayIndex);
            String ganzhi = context.getResources().getString(R.string.huangli_format_lunar_extra_3, yearStem, darastroMonthTerritory, darastroDayTerritory);
            // 星神
            String starSpirit = HuangLiUtils.getLuckyDirectionA(monthIndex, dayIndex);
            // 十二神
            String officerName = HuangLiUtils.getDayOfficerName(monthIndex, dayIndex) + "日";
            // 星宿
            String twentyEightMansion = HuangLiUtils.getTwentyEightMansion((Calendar) calBegin.clone());
            // init luckyInfo
            int monthCompensation = (dayIndex - (monthIndex - 2) % 12) % 12;
            int dayCompensation = dayIndex % 60;
            String[] luckyDay = getCachedActivities(monthCompensation, dayCompensation);
            if(luckyDay == null) {
                luckyDay = HuangliDataLoader.queryHuangli(context,monthCompensation,dayCompensation);
            }

            String selectedActivities = null;
            if (luckyDay != null) {
                // Index 0 holds the suitable activities and index 1 the unsuitable ones.
                selectedActivities = isLucky ? luckyDay[0] : luckyDay[1];
            }
            // The match is a substring test on the joined activity string, not a comparison of
            // whole words.
            if (!TextUtils.isEmpty(selectedActivities) && selectedActivities.contains(yiOrji)) {
                LuckyDayInquiry luckyDayInquiry = new LuckyDayInquiry();
                if (collectedDatesMap.containsKey(dateString)) {
                    int id = collectedDatesMap.get(dateString);
                    luckyDayInquiry.setIsCollected(1);
                    luckyDayInquiry.setCollectDBId(id);
                }
                if (isLucky) {
                    String dayLuck = HuangLiUtils.getDayLuck(dayIndex);
                    // Counts how many characters at positions 4 through 9 of the day's luck string
                    // are "吉". With 4 or more the level is 1, with exactly 3 it is 0, and with
                    // fewer it is -1. Unsuitable-day searches leave the level unset.
                    int luckPoint = 0;
                    for (int m = 4; m < 10; m++) {
                        luckPoint += ("吉".equals(String.valueOf(dayLuck.charAt(m)))) ? 1 : 0;
                    }
                    if (luckPoint > 3) {
                        luckyDayInquiry.setJiLevel(1);
                    } else if (luckPoint == 3) {
                        luckyDayInquiry.setJiLevel(0);
                    } else {
                        luckyDayInquiry.setJiLevel(-1);
                    }
                }
                // The day is cloned because calBegin itself is advanced at the end of each pass,
                // which also means the caller's calendar ends up one day past the range.
                Calendar cal = (Calendar) calBegin.clone();
                luckyDayInquiry.setCalendar(cal);
                luckyDayInquiry.setGanzhi(ganzhi);
                luckyDayInquiry.setXingshen(starSpirit);
                luckyDayInquiry.setShiershen(officerName);
                luckyDayInquiry.setXingxiu(twentyEightMansion);
                int daysAway = (int) CalendarUtils.daysBetweenMillis(calCurrent.getTimeInMillis(), cal.getTimeInMillis());
                // Days before the current moment leave daysAway at its default.
                if (daysAway >= 0) {
                    luckyDayInquiry.setDaysAway(daysAway);
                }
                list.add(luckyDayInquiry);
            }
            calBegin.add(Calendar.DATE, 1);
        }
        // Only after the scan is the total known, so a second pass flags the first match as the
        // start and stamps every entry with the match count.
        for (int i = 0; i < list.size(); i++) {
            LuckyDayInquiry luckyDayInquiry = list.get(i);
            if (i == 0) {
                luckyDayInquiry.setStart(true);
            }
            luckyDayInquiry.setMatchCount(list.size());
            list.set(i, luckyDayInquiry);
        }
        return list;
    }


    /**
     * Indexes saved entries by date string. If two entries share a date, the later one's id wins.
     */
    private static Map<String, Integer> collectedDatesMap(List<LuckyDayItem> items) {
        Map<String, Integer> map = new HashMap<String, Integer>();
        for (LuckyDayItem item : items) {
            map.put(item.getDateString(), item.getDbId());
        }
        return map;
    }


    /**
     * Does nothing once the cache has any entry. Otherwise it loads all 720 slots, storing null
     * results as they come.
     */
    public static void initActivityCache(Context context) {
        if (luckyCache.size() != 0) {
            return;
        }
        for (int i = 0; i < 12; i++) {
            // key = 100 * i + j;
            for (int j = 0; j < 60; j++) {
                String[] activities = HuangliDataLoader.queryHuangli(context,i,j);
                luckyCache.put(i * 100 + j, activities);
            }
        }
    }
}
