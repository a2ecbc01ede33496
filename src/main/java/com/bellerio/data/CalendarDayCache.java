/*
 * Builds and caches the display data for each calendar day, keyed by a year-month-day integer in a
 * static LRU cache. getDayInfo computes a day when it is missing or cached with an empty label.
 * buildDayInfo ranks festival slots, the lunar-derived name and the solar festival name by
 * priority. The highest becomes the label and the next the description, and an ad calendar name
 * can fill an empty description. Days that get no label fall back to fillLunarWindow, which shows
 * lunar dates and fills and caches lunar days 1 to 5 together. The sync code calls clearCache
 * after lunar data reloads.
 */
package com.bellerio.data;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import com.bellerio.database.entity.AdCalendarBase;
import com.bellerio.database.entity.FestivalEntity;
import com.bellerio.festival.FestivalHelper;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.lunar.LunarConverter;
import com.bellerio.utils.CalendarUtils;

import java.util.Calendar;

/**
 * 日历日数据缓存。
 * <p>
 * 基于 LruCache 缓存 3072 条 CalendarItemStyle 数据。
 * 提供日数据构建、节日合并、农历窗口填充等功能。
 */
public class CalendarDayCache {

    /** 缓存最大容量 */
    private static final int MAX_CACHE_SIZE = 3072;
    /** 批量窗口天数 */
    private static final int WINDOW_DAYS = 5;

    /** 日数据缓存 */
    private static final LruCache<Integer, CalendarItemStyle> dayInfoCache = new LruCache<>(MAX_CACHE_SIZE);

    /** 清除日数据缓存 */
    public static void clearCache() {
        // Dropping every entry makes the next getDayInfo recompute each day from the current lunar
        // and festival data.
        dayInfoCache.evictAll();
    }

    /**
     * 获取某天的完整信息（带缓存）。
     * 缓存命中且 label 非空时直接返回，否则计算并缓存。
     */
    public static CalendarItemStyle getDayInfo(Context context, @NonNull Calendar calendar, int festivalType) {
        // Calendar.MONTH is zero-based, so one is added for the key; for example, 15 March 2024
        // gives toDateInt(2024, 3, 15).
        int key = CalendarUtils.toDateInt(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        CalendarItemStyle cached = dayInfoCache.get(key);
        // An entry with an empty label, such as the placeholder fillLunarWindow returns when lunar
        // conversion fails, is not returned here but goes through computeDayInfo again.
        if (cached != null && !TextUtils.isEmpty(cached.getLabel())) {
            return cached;
        }

        CalendarItemStyle info = computeDayInfo(context, calendar, festivalType);
        // cacheDayInfo never replaces an existing entry, so a result recomputed for a day that
        // already has an empty-label entry is returned but not stored.
        cacheDayInfo(key, info);
        return info;
    }

    /**
     * 计算指定日期的数据。有节日数据时返回对应信息，否则按农历窗口填充。
     */
    private static CalendarItemStyle computeDayInfo(Context context, Calendar calendar, int festivalType) {
        // A non-null result always has a label, but its description may be empty, and only then
        // does applyAdFestival add an ad name.
        CalendarItemStyle info = buildDayInfo(context, calendar, festivalType);
        if (info != null) {
            applyAdFestival(context, info, calendar);
            return info;
        }
        // No festival, lunar or solar name gave a label, so lunar date text is used instead.
        return fillLunarWindow(context, calendar, festivalType);
    }

    /**
     * 为日数据应用广告节日标注。
     * 当日无 description 时，检查是否有广告日历覆盖该日。
     */
    private static void applyAdFestival(Context context, CalendarItemStyle info, Calendar calendar) {
        if (context == null || info == null || calendar == null) {
            return;
        }
        // A second festival merged into the description takes precedence, because an ad only fills
        // a description that is still empty.
        if (!TextUtils.isEmpty(info.getDescription())) {
            return;
        }
        AdCalendarBase ad = AdCalendarCache.getAdForTime(calendar.getTimeInMillis());
        if (ad != null && ad.isInShowPeriod()) {
            info.setDescription(ad.getName());
            // Highlight type 11 marks this description as coming from an ad calendar entry rather
            // than from mergeFestival.
            info.setHighlightType(11);
        }
    }

    // ======================================================================
    // Day data building
    // ======================================================================

    /**
     * 构建指定日期的完整数据（节日合并、农历、阳历节日），无 label 时返回 null。
     */
    public static CalendarItemStyle buildDayInfo(Context context, @NonNull Calendar calendar,
                                                   int festivalType) {
        // Names merge in a fixed order: primary slot, secondary slot, lunar-derived name, then
        // solar name. mergeFestival ranks by priority, so the order matters only on ties, where
        // the earlier name keeps the label.
        CalendarItemStyle info = new CalendarItemStyle();

        // 添加有效节日（类型筛选 + 优先级合并）
        FestivalHelper.FestivalSlot slot = FestivalHelper.maybeCollectFestivals(
                calendar.getTimeInMillis(), festivalType);
        String lunar = LunarConverter.getLunarDate(calendar);
        String solar = FestivalHelper.getFestivalName(context, calendar.getTimeInMillis());

        // Slot festivals pass their festival id, which mergeFestival keeps in spacing for the
        // label and in margin for the description. Lunar and solar names pass 0.
        if (slot != null && !slot.isEmpty()) {
            if (slot.primary != null) {
                mergeFestival(info, pickFestivalName(slot.primary), slot.primary.getType(),
                        slot.primary.getPriority(), slot.primary.getFestivalId());
            }
            if (slot.secondary != null) {
                mergeFestival(info, pickFestivalName(slot.secondary), slot.secondary.getType(),
                        slot.secondary.getPriority(), slot.secondary.getFestivalId());
            }
        }
        if (!TextUtils.isEmpty(lunar)) {
            // Two lunar festival ids go to handlers that choose between the lunar name and a fixed
            // name by type priority. Every other lunar name is added as type 2.
            if (LunarConverter.getFestivalId(lunar) == 1005) {
                // 清明节相关处理
                addSpringSolarTerm(info, lunar);
            } else if (LunarConverter.getFestivalId(lunar) == 1022) {
                // 冬至节相关处理
                addWinterSolarTerm(info, lunar);
            } else {
                addIfEnabled(info, lunar, 2, FestivalHelper.getTypePriority(2));
            }
        }
        if (!TextUtils.isEmpty(solar)) {
            addIfEnabled(info, solar, 3, FestivalHelper.getTypePriority(3));
        }

        // Returning null tells computeDayInfo to fall back to the lunar window. A description
        // alone is never possible, because mergeFestival fills the label first.
        return TextUtils.isEmpty(info.getLabel()) ? null : info;
    }

    /**
     * 获取节日名称：完整名称不超过 4 个字时用完整名称，否则用简称。
     */
    private static String pickFestivalName(FestivalEntity entity) {
        if (entity == null) {
            return null;
        }
        String name = entity.getName();
        // For example, a 4-character name is kept, while a 5-character name switches to the short
        // name. If that short name is empty, mergeFestival skips it.
        if (!TextUtils.isEmpty(name) && name.length() <= 4) {
            return name;
        }
        return entity.getShortName();
    }

    /**
     * 填充农历窗口（无节日数据时填充农历日期）。
     */
    private static synchronized CalendarItemStyle fillLunarWindow(
            Context context, @NonNull Calendar calendar, int festivalType) {
        // The method is synchronized on the class, so only one window is filled at a time. The
        // clone lets the loop below move the date without changing the caller's Calendar.
        Calendar work = (Calendar) calendar.clone();
        int year = work.get(Calendar.YEAR);
        int month = work.get(Calendar.MONTH);
        int day = work.get(Calendar.DAY_OF_MONTH);
        int key = CalendarUtils.toDateInt(year, month + 1, day);
        // The day may already have been cached by an earlier window fill. It is returned as is,
        // even when its label is empty.
        CalendarItemStyle cached = dayInfoCache.get(key);
        if (cached != null) {
            return cached;
        }

        CalendarItemStyle result = new CalendarItemStyle();

        // 农历类型未开启时，不填充农历名称
        if (!FestivalHelper.isTypeSelected(10)) {
            // The item goes back without a label and is not cached here. getDayInfo's cacheDayInfo
            // stores it.
            return result;
        }

        // The month stays zero-based here, unlike the toDateInt key. parts[2] is the lunar day
        // used below.
        int[] parts = LunarConverter.solarToLunarParts(year, month, day);

        if (parts == null) {
            // An empty label makes getDayInfo treat this entry as a miss on later calls.
            result.setLabel("");
            return result;
        }

        int lunarDay = parts[2];
        // 农历日期 >5，直接显示农历日期
        if (lunarDay > WINDOW_DAYS) {
            result.setLabel(LunarCalendarHelper.formatLunarMonthDay(parts));
            applyAdFestival(context, result, work);
            return result;
        }

        // 回退到第 1 天开始填充 5 天窗口
        work.add(Calendar.DAY_OF_MONTH, -lunarDay);
        boolean hasSeparator = false;
        for (int i = 0; i < WINDOW_DAYS; i++) {
            work.add(Calendar.DAY_OF_MONTH, 1);
            int y = work.get(Calendar.YEAR);
            int m = work.get(Calendar.MONTH);
            int d = work.get(Calendar.DAY_OF_MONTH);
            int dk = CalendarUtils.toDateInt(y, m + 1, d);

            CalendarItemStyle existing = dayInfoCache.get(key);
            if (existing != null) {
                if (existing.getType() == 10) {
                    hasSeparator = true;
                }
                if (key == dk) {
                    result = existing;
                }
                continue;
            }

            // 再次尝试构建（可能存在具体日期数据）
            CalendarItemStyle built = buildDayInfo(context, work, festivalType);
            if (built != null) {
                applyAdFestival(context, built, work);
                cacheDayInfo(dk, built);
                if (key == dk) {
                    result = built;
                }
                continue;
            }

            // 创建农历日标注
            int[] lp = LunarConverter.solarToLunarParts(y, m, d);
            CalendarItemStyle item = new CalendarItemStyle();
            item.applyType(10);
            // The first lunar-only item in a window uses the plain date text unless it is lunar
            // day 1. Every later one uses the month-day form.
            if (hasSeparator) {
                item.setLabel(LunarCalendarHelper.formatLunarMonthDay(lp));
            } else if (lp != null && lp[2] == 1) {
                item.setLabel(LunarCalendarHelper.formatLunarMonthDay(lp));
            } else {
                item.setLabel(LunarCalendarHelper.formatLunarDateText(lp));
            }

            applyAdFestival(context, item, work);
            cacheDayInfo(dk, item);
            if (key == dk) {
                result = item;
            }
            // Each lunar-only item sets this flag, so later items in the same window switch to the
            // month-day form.
            hasSeparator = true;
        }

        return result;
    }

    // ======================================================================
    // 节日合并
    // ======================================================================

    /**
     * 按类型开启状态添加节日（仅当该类型开启时添加）。
     */
    private static void addIfEnabled(CalendarItemStyle info, String name, int type, int priority) {
        // Disabled types never reach mergeFestival. The id is 0 because lunar and solar names
        // carry no festival id.
        if (!FestivalHelper.isTypeSelected(type)) {
            return;
        }
        mergeFestival(info, name, type, priority, 0);
    }

    /**
     * 处理清明：
     * <p>
     * 按类型 2、1、0 的开启状态和优先级，选择展示原名称或“清明节”。
     */
    private static void addSpringSolarTerm(CalendarItemStyle info, String festivalName){
        // 优先级信息
        int priorityA = FestivalHelper.getTypePriority(2);
        int priorityB = FestivalHelper.getTypePriority(1);
        int priorityC = FestivalHelper.getTypePriority(0);
        // 开启/关闭状态
        boolean enableA = FestivalHelper.isTypeSelected(2);
        boolean enableB = FestivalHelper.isTypeSelected(1);
        boolean enableC = FestivalHelper.isTypeSelected(0);
        // 判断逻辑（A 为类型 2，B 为类型 1，C 为类型 0）
        if (enableA && enableB && enableC) {
            // With all three types on, a name is added only when one priority is strictly the
            // greatest, so a tie for top adds nothing. Type 2 shows the lunar name, and types 1
            // and 0 show the fixed name.
            if(priorityA > priorityB && priorityA > priorityC) {
                addIfEnabled(info, festivalName, 2, priorityA);
            } else if (priorityB > priorityA && priorityB > priorityC) {
                addIfEnabled(info, "清明节", 1, priorityB);
            } else if(priorityC > priorityA && priorityC > priorityB) {
                addIfEnabled(info, "清明节", 0, priorityC);
            }
        } else if (enableA && enableB) {
            // With two types on, a tie goes to the second type; for example, priorities 5 and 5
            // add the fixed name as type 1.
            if(priorityA > priorityB) {
                addIfEnabled(info, festivalName, 2, priorityA);
            } else {
                addIfEnabled(info, "清明节", 1, priorityB);
            }
        } else if (enableA && enableC) {
            if(priorityA > priorityC) {
                addIfEnabled(info, festivalName, 2, priorityA);
            } else {
                addIfEnabled(info, "清明节", 0, priorityC);
            }
        }else if (enableB && enableC) {
            if(priorityB > priorityC) {
                addIfEnabled(info, "清明节", 1, priorityB);
            } else {
                addIfEnabled(info, "清明节", 0, priorityC);
            }
        } else if (enableA) {
            addIfEnabled(info, festivalName, 2, priorityA);
        } else if (enableB) {
            addIfEnabled(info, "清明节", 1, priorityB);
        } else if (enableC) {
            addIfEnabled(info, "清明节", 0, priorityC);
        }
    }

    /**
     * 处理冬至：
     * <p>
     * 按类型 2、1 的开启状态和优先级，选择展示原名称或“冬至节”。
     */
    private static void addWinterSolarTerm(CalendarItemStyle info, String festivalName){
        // 优先级信息
        int priorityA = FestivalHelper.getTypePriority(2);
        int priorityB = FestivalHelper.getTypePriority(1);
        // 开启/关闭状态
        boolean enableA = FestivalHelper.isTypeSelected(2);
        boolean enableB = FestivalHelper.isTypeSelected(1);
        // On equal priorities the fixed name under type 1 wins, and type 2 shows the lunar name
        // only when its priority is strictly higher.
        if (enableA && enableB) {
            if(priorityA > priorityB) {
                addIfEnabled(info, festivalName, 2, priorityA);
            } else {
                addIfEnabled(info, "冬至节", 1, priorityB);
            }
        } else if (enableA) {
            addIfEnabled(info, festivalName, 2, priorityA);
        } else if (enableB) {
            addIfEnabled(info, "冬至节", 1, priorityB);
        }
    }

    /**
     * 合并节日到信息对象。
     * 优先级最高的节日作为 label，
     * 次高的作为 description。
     */
    private static void mergeFestival(CalendarItemStyle info, String name, int type, int priority,
            int festivalId) {
        // The label uses count for its priority and spacing for its id. The description uses
        // padding, margin and highlightType for its priority, id and type.
        if (info == null || TextUtils.isEmpty(name)) {
            return;
        }
        if (!TextUtils.isEmpty(info.getLabel())) {
            // A higher priority pushes the old label, with its type, priority and id, into the
            // description and drops any earlier description. For example, label A at priority 3
            // followed by B at 5 gives label B and description A.
            if (priority > info.getCount()) {
                info.setDescription(info.getLabel());
                info.setHighlightType(info.getType());
                info.setPadding(info.getCount());
                info.setMargin(info.getSpacing());
                info.setLabel(name);
                info.applyType(type);
                info.setCount(priority);
                info.setSpacing(festivalId);
            } else if (TextUtils.isEmpty(info.getDescription()) || priority > info.getPadding()) {
                info.setDescription(name);
                info.setHighlightType(type);
                info.setPadding(priority);
                info.setMargin(festivalId);
            }
        } else {
            info.setLabel(name);
            info.applyType(type);
            info.setCount(priority);
            info.setSpacing(festivalId);
        }
    }

    // ======================================================================
    // 内部工具
    // ======================================================================

    /**
     * 缓存日数据（已有时不覆盖）。
     */
    private static void cacheDayInfo(int dateKey, CalendarItemStyle info) {
        // The first stored value wins. Entries leave only through clearCache or LRU eviction, and
        // the get here also refreshes recency.
        if (dayInfoCache.get(dateKey) == null) {
            dayInfoCache.put(dateKey, info);
        }
    }
}
