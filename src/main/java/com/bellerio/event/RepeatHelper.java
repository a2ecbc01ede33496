/*
 * Pairs each repeat option with a display name and an integer code, and turns a display name back
 * into its option. getRepeatTypeByName matches the exact name and falls back to no repeat for
 * empty or unknown input. The four name arrays are growing prefixes of one order (none, year,
 * month, week, day), so a picker can be cut off at a coarser repeat. Each getter hands out its
 * shared static array rather than a copy.
 */
package com.bellerio.event;

import android.text.TextUtils;

// 日历事件重复帮助类
public class RepeatHelper {

    // 重复类型
    public enum RepeatType {

        // 不重复
        REPEAT_TYPE_NO_REPEAT("不重复", 0),

        // 每年
        REPEAT_TYPE_EVERY_YEAR("每年", 1),

        // 每月
        REPEAT_TYPE_EVERY_MONTH("每月", 2),

        // 每周
        REPEAT_TYPE_EVERY_WEEK("每周", 3),

        // 每天
        REPEAT_TYPE_EVERY_DAY("每日", 4);

        private String name;
        private int type;

        /**
         * A null name becomes "", so the equals call in getRepeatTypeByName always has a non-null
         * receiver.
         */
        RepeatType(String n, int t) {
            name = null == n ? "" : n;
            type = t;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * The match is exact and case-sensitive: "每周" gives REPEAT_TYPE_EVERY_WEEK, while a name with
     * an extra space falls through to REPEAT_TYPE_NO_REPEAT.
     */
    public static RepeatType getRepeatTypeByName(String typeName) {

        if (TextUtils.isEmpty(typeName)) {
            return RepeatType.REPEAT_TYPE_NO_REPEAT;
        }

        for (RepeatType type : RepeatType.values()) {
            if (type.getName().equals(typeName)) {
                return type;
            }
        }

        return RepeatType.REPEAT_TYPE_NO_REPEAT;
    }

    public static String[] getNoRepeatAndYearNames() {
        return YEARLY_NAMES;
    }

    public static String[] getNoRepeatYearMonthNames() {
        return MONTHLY_NAMES;
    }

    public static String[] getRepeatNamesUpToWeek() {
        return WEEKLY_NAMES;
    }

    public static String[] getAllRepeatNames() {
        return ALL_NAMES;
    }

    /**
     * Built once at class load from the enum names, so a renamed constant's label follows here
     * automatically.
     */
    private static final String[] ALL_NAMES = new String[] {
            RepeatType.REPEAT_TYPE_NO_REPEAT.getName(),
            RepeatType.REPEAT_TYPE_EVERY_YEAR.getName(),
            RepeatType.REPEAT_TYPE_EVERY_MONTH.getName(),
            RepeatType.REPEAT_TYPE_EVERY_WEEK.getName(),
            RepeatType.REPEAT_TYPE_EVERY_DAY.getName()
    };

    private static final String[] YEARLY_NAMES = new String[] {
            RepeatType.REPEAT_TYPE_NO_REPEAT.getName(),
            RepeatType.REPEAT_TYPE_EVERY_YEAR.getName()
    };

    private static final String[] WEEKLY_NAMES = new String[] {
            RepeatType.REPEAT_TYPE_NO_REPEAT.getName(),
            RepeatType.REPEAT_TYPE_EVERY_YEAR.getName(),
            RepeatType.REPEAT_TYPE_EVERY_MONTH.getName(),
            RepeatType.REPEAT_TYPE_EVERY_WEEK.getName()
    };

    private static final String[] MONTHLY_NAMES = new String[] {
            RepeatType.REPEAT_TYPE_NO_REPEAT.getName(),
            RepeatType.REPEAT_TYPE_EVERY_YEAR.getName(),
            RepeatType.REPEAT_TYPE_EVERY_MONTH.getName()
    };
}
