/*
 * Integer codes for the bottom navigation tab types, matched against each TabEntity's
 * specificType; TabManager switches on these values.
 */
package com.bellerio.home.tab;

public class TabType {

    /**
     * 日历
     */
    public static final int CALENDAR = 0;
    /**
     * 头条
     */
    public static final int NEWS = 2;
    /**
     * 活动
     */
    public static final int ACTIVITIES = 4;
    /**
     * 运程
     */
    public static final int FORTUNE = 5;
    /**
     * 黄历
     */
    public static final int HUANGLI = 8;
    /**
     * 我的
     */
    public static final int MINE = 7;
    /**
     * 赏金
     */
    public static final int BONUS = 9;
    /**
     * 天气
     */
    public static final int WEATHER = 10;
    /**
     * 所有事件
     */
    public static final int ALL_EVENTS = 11;
    /**
     * 节日
     */
    public static final int FESTIVAL = 12;

    /**
     * 自定义tab页
     */
    public static final int CUSTOM = 13;


    /**
     * 是否已支持该tab类型
     */
    public static boolean isSupportedType(int tabType) {
        // Accepts 0 to 13 except 1, 3 and 6, the codes with no constant here; for example, 6 gives
        // false and 9 gives true.
        return  tabType >= CALENDAR && tabType <= CUSTOM && tabType != 1 && tabType != 3 && tabType != 6;
    }
}
