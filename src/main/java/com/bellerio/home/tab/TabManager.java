/*
 * Builds and caches the home screen's bottom navigation tab list and exposes per-type flags
 * derived from it. getTabs lazily calls loadTabs, which parses the saved tab JSON or falls back to
 * a built-in default, drops entries that cannot be shown, sets the has*Tab flags and sorts the
 * rest. Other queries (current tab type, lookup by type, flag checks) read through getTabs or
 * those flags, so the flags reflect only the most recent load. clearTabCache forces the next
 * getTabs to reload, which is how changes from saveTabs or setNewsAccessGranted take effect.
 */
package com.bellerio.home.tab;

import app.init.AppContextHolder;

import android.text.TextUtils;

import com.bellerio.cache.InfoDiskCache;
import com.bellerio.festival.FestivalTabFragment;
import com.bellerio.fragment.AllEventsTabFragment;
import com.bellerio.home.CacheHelper;
import com.bellerio.home.calendar.view.CalendarTabFragment;
import com.bellerio.home.config.entity.TabEntity;
import com.bellerio.home.fortune.view.FortuneTabFragment;
import com.bellerio.home.huangli.view.HuangLiTabFragment;
import com.bellerio.home.mine.view.MineTabFragment;
import com.bellerio.home.ui.fragment.ActivitiesTabFragment;
import com.bellerio.home.ui.fragment.BaseTabFragment;
import com.bellerio.home.ui.fragment.CustomTabFragment;
import com.bellerio.home.weather.view.WeatherTabFragment;
import com.bellerio.http.api.ApiList;
import com.bellerio.utils.ListUtils;
import com.bellerio.utils.preferences.SwitchPreferences;
import com.rj.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TabManager {

    /**
     * Set only by loadTabs; they stay false until the first successful load, and there is no flag
     * for the calendar type.
     */
    private static boolean hasActivitiesTab;
    private static boolean hasMineTab;
    private static boolean hasBonusTab;
    private static boolean hasFestivalTab;
    private static boolean hasCustomTab;
    private static boolean hasFortuneTab;
    private static boolean hasHuangLiTab;
    private static boolean hasNewsTab;
    private static boolean hasWeatherTab;
    private static boolean hasAllEventsTab;
    /**
     * Read only by isEntityDisplayable during loadTabs, so changing it affects the tab list only
     * after the cache is cleared and reloaded.
     */
    private static boolean newsAccessGranted;
    /**
     * The same list instance is returned to callers, so clearTabCache also empties any list a
     * caller still holds.
     */
    private static List<TabEntity> tabCache;

    /**
     * 是否有黄历tab
     */
    public static boolean isHuangLiTabEnabled() {
        return hasHuangLiTab;
    }

    /**
     * 判断传入的 BaseTabFragment 是否匹配当前 TAB 类型
     *
     * @param fragment 待判断的碎片实例
     * @return 若碎片类型与当前 TAB 匹配则返回 true，否则返回 false
     */
    public static boolean isFragmentOfCurrentTab(BaseTabFragment fragment) {
        // A null fragment, an empty tab list (type -1) and types without a case here, such as NEWS
        // or BONUS, all count as a match.
        if (fragment == null) {
            return true;
        }
        int currentTabType = getCurrentTabType();
        switch (currentTabType) {
            case TabType.CALENDAR:
                return fragment instanceof CalendarTabFragment;
            case TabType.ACTIVITIES:
                return fragment instanceof ActivitiesTabFragment;
            case TabType.FORTUNE:
                return fragment instanceof FortuneTabFragment;
            case TabType.HUANGLI:
                return fragment instanceof HuangLiTabFragment;
            case TabType.MINE:
                return fragment instanceof MineTabFragment;
            case TabType.WEATHER:
                return fragment instanceof WeatherTabFragment;
            case TabType.FESTIVAL:
                return fragment instanceof FestivalTabFragment;
            case TabType.ALL_EVENTS:
                return fragment instanceof AllEventsTabFragment;
            case TabType.CUSTOM:
                return fragment instanceof CustomTabFragment;
        }
        return true;
    }

    /**
     * 返回该 NavTab 数据实体是否支持在应用内显示
     *
     * @param navTab Tab 数据实体
     * @return true - 支持显示, false - 不支持
     */
    private static boolean isEntityDisplayable(TabEntity navTab) {
        // Drops null or invalid entries, NEWS tabs while news access is not granted, and
        // ACTIVITIES tabs with no direct URL; every other type passes.
        if (navTab == null || !navTab.isValid()) {
            return false;
        } else if (navTab.getSpecificType() == TabType.NEWS && !isNewsAccessGranted()) {
            return false;
        }else if (navTab.getSpecificType() == TabType.ACTIVITIES && (TextUtils.isEmpty(navTab.getDirectUrl()))) {
            return false;
        }
        return true;
    }

    /**
     * 清空缓存的导航栏Tab数据
     */
    public static void clearTabCache() {
        // Clears in place rather than nulling, so getTabs sees an empty list and reloads on its
        // next call.
        if (tabCache != null) {
            tabCache.clear();
        }
    }

    /**
     * 返回首页默认的 NavTab 类型
     */
    public static int getCurrentTabType() {
        // The calendar tab wins wherever it sits; otherwise the first tab of the sorted list
        // decides. For example, a sorted list [HUANGLI, MINE] gives 8, while [MINE, CALENDAR]
        // gives 0.
        List<TabEntity> tabEntities = getTabs();
        if (tabEntities != null && tabEntities.size() > 0) {
            for (TabEntity tabEntity : tabEntities) {
                if (tabEntity != null && TabType.CALENDAR == tabEntity.getSpecificType()) {
                    //有日历tab时默认为日历
                    return TabType.CALENDAR;
                }
            }
            //没有日历tab时取第一个tab
            TabEntity tabEntity = tabEntities.get(0);
            return tabEntity != null ? tabEntity.getSpecificType() : getDefaultTabType();
        }
        // No tabs at all gives -1 from getDefaultTabType.
        return getDefaultTabType();
    }

    /**
     * 根据指定 Tab 类型匹配 Tab 数据实体
     *
     * @param specificType 指定 Tab 类型
     * @return Tab 数据实体
     */
    public static TabEntity findTabByType(int specificType) {
        // Returns the first matching entry, or null if none matches or no tabs are loaded.
        List<TabEntity> listNavTab = getTabs();
        if (listNavTab != null && listNavTab.size() > 0) {
            for (TabEntity navTab : listNavTab) {
                if (navTab != null && navTab.getSpecificType() == specificType) {
                    return navTab;
                }
            }
        }
        return null;
    }

    /**
     * 获取导航栏Tab数据列表
     */
    public static List<TabEntity> getTabs() {
        // A null or empty cache triggers a load; if loadTabs returns null, the next call tries
        // again.
        if (tabCache != null && tabCache.size() > 0) {
            return tabCache;
        }
        tabCache = loadTabs();
        return tabCache;
    }

    public static boolean isFortuneTabEnabled() {
        return hasFortuneTab;
    }

    /**
     * 是否支持头条
     */
    public static boolean isNewsTabEnabled() {
        return hasNewsTab;
    }

    public static boolean isAllEventsTabEnabled() {
        return hasAllEventsTab;
    }

    /**
     * Answers from the flags of the last load; CALENDAR and unknown codes give false.
     */
    public static boolean isTabTypeEnabled(int type) {
        switch (type) {
            case TabType.ACTIVITIES:
                return hasActivitiesTab;
            case TabType.FORTUNE:
                return hasFortuneTab;
            case TabType.HUANGLI:
                return hasHuangLiTab;
            case TabType.MINE:
                return hasMineTab;
            case TabType.WEATHER:
                return hasWeatherTab;
            case TabType.NEWS:
                return hasNewsTab;
            case TabType.ALL_EVENTS:
                return hasAllEventsTab;
            case TabType.BONUS:
                return hasBonusTab;
            case TabType.FESTIVAL:
                return hasFestivalTab;
            case TabType.CUSTOM:
                return hasCustomTab;
            default:
                return false;
        }
    }

    private static boolean isNewsAccessGranted() {
        return newsAccessGranted;
    }

    public static void setNewsAccessGranted(boolean granted) {
        newsAccessGranted = granted;
    }

    public static boolean isWeatherTabEnabled() {
        return hasWeatherTab;
    }

    /**
     * Fallback tab lists used when the saved tabs yield nothing: variant A (four entries) when
     * sensitive-data blocking is on, variant B (five entries) otherwise.
     */
    private static final String defaultTabsVariantA = "[{\"name\":\"日历\",\"code\":\"导航栏_日历_点击\",\"specificType\":0,\"showPosition\":1},{\"name\":\"黄历\",\"code\":\"导航栏_黄历_点击\",\"specificType\":8,\"showPosition\":2},{\"name\":\"头条\",\"code\":\"导航栏_头条_点击\",\"specificType\":2,\"showPosition\":3},{\"name\":\"我的\",\"code\":\"导航栏_我的_点击\",\"specificType\":7,\"showPosition\":4}]";
    private static final String defaultTabsVariantB = "[{\"name\":\"日历\",\"code\":\"导航栏_日历_点击\",\"specificType\":0,\"showPosition\":1},{\"name\":\"黄历\",\"code\":\"导航栏_黄历_点击\",\"specificType\":8,\"showPosition\":2},{\"name\":\"天气\",\"code\":\"导航栏_天气_点击\",\"specificType\":10,\"showPosition\":3},{\"name\":\"祈福\",\"code\":\"导航栏_祈福_点击\",\"specificType\":6,\"showPosition\":4},{\"name\":\"我的\",\"code\":\"导航栏_我的_点击\",\"specificType\":7,\"showPosition\":5}]";

    /**
     * 从缓存中获取导航栏Tab数据列表
     */
    private static List<TabEntity> loadTabs() {
        // Reads the same key string that saveTabs passes to CacheHelper.
        String tabsJson = InfoDiskCache.readString(AppContextHolder.getAppContext(), "cache_key_main_tabs");
        List<TabEntity> listTab = GsonUtil.parseType(tabsJson, new TypeToken<List<TabEntity>>() {
        }.getType());
        // A saved value that yields no entries falls back to a default list.
        if (ListUtils.safeSize(listTab) <= 0) {
            // 替换为当前域名下的Json
            String defaultJson = SwitchPreferences.INSTANCE.isBlockSensitiveDataOn() ?
                    defaultTabsVariantA
                    :
                    defaultTabsVariantB.replace("http://app.example", ApiList.Companion.getHost());
            listTab = GsonUtil.parseType(defaultJson, new TypeToken<List<TabEntity>>() {
            }.getType());
        }
        // If even the default yields nothing, the method returns null without resetting the flags,
        // so they keep their previous values.
        if (listTab != null && listTab.size() > 0) {
            Iterator<TabEntity> iterator = listTab.iterator();
            // Flags are cleared before the scan so that a type dropped since the last load no
            // longer reports as enabled.
            hasActivitiesTab = false;
            hasMineTab = false;
            hasBonusTab = false;
            hasFestivalTab = false;
            hasCustomTab = false;
            hasNewsTab = false;
            hasHuangLiTab = false;
            hasFortuneTab = false;
            hasWeatherTab = false;
            hasAllEventsTab = false;
            while (iterator.hasNext()) {
                TabEntity entity = iterator.next();
                if (isEntityDisplayable(entity)) {
                    switch (entity.getSpecificType()) {
                        case TabType.NEWS:
                            hasNewsTab = true;
                            break;
                        case TabType.ACTIVITIES:
                            hasActivitiesTab = true;
                            break;
                        case TabType.HUANGLI:
                            hasHuangLiTab = true;
                            break;
                        case TabType.MINE:
                            hasMineTab = true;
                            break;
                        case TabType.FORTUNE:
                            hasFortuneTab = true;
                            break;
                        case TabType.WEATHER:
                            hasWeatherTab = true;
                            break;
                        case TabType.ALL_EVENTS:
                            hasAllEventsTab = true;
                            break;
                        case TabType.BONUS:
                            hasBonusTab = true;
                            break;
                        case TabType.FESTIVAL:
                            hasFestivalTab = true;
                            break;
                        case TabType.CUSTOM:
                            hasCustomTab = true;
                            break;
                    }
                } else {
                    // Removal goes through the iterator because the list is modified during the
                    // scan; a direct list.remove would throw ConcurrentModificationException.
                    iterator.remove();
                }
            }
            // Sorts by TabEntity's natural ordering, which getCurrentTabType relies on when it
            // falls back to the first tab.
            Collections.sort(listTab);
            return listTab;
        }
        return null;
    }

    /**
     * 在 Json 字符串反序列化失败时默认底部 Tab 码表
     *
     * @return Tab 代码
     */
    public static int getDefaultTabType() {
        // -1 matches none of the TabType codes, so isFragmentOfCurrentTab treats it as a match.
        return -1;
    }

    /**
     * Saves only a non-null, non-empty list and returns true in that case; tabCache is left as is,
     * so the saved tabs take effect after clearTabCache and the next getTabs.
     */
    public static boolean saveTabs(List<TabEntity> tabs) {
        boolean isSuccess = false;
        if (tabs != null && tabs.size() > 0) {
            CacheHelper.putCache("cache_key_main_tabs", tabs);
            isSuccess = true;
        }
        return isSuccess;
    }
}
