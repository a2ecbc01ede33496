package com.bellerio.festival;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.bellerio.R;
import com.bellerio.appwidget.BaseAppWidgetProvider;
import com.bellerio.database.CalendarDatabase;
import com.bellerio.database.EmptySingleObserver;
import com.bellerio.database.dao.FestivalDao;
import com.bellerio.database.entity.FestivalEntity;
import com.bellerio.home.CacheHelper;
import com.bellerio.http.entity.base.OldVerData;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.lunar.LunarConverter;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.ListUtils;
import com.bellerio.utils.preferences.DataVersionStore;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FestivalHelper {
    /**
     * Keys under which CacheHelper may hold the priority and selection JSON; loadSelectionConfig
     * reads them and falls back to bundled raw resources when the stored string is empty.
     */
    public static final String FESTIVAL_PRIORITY_KEY = "key_festival_priority";
    public static final String FESTIVAL_SELECTED_KEY = "key_festival_selected";

    /**
     * Type key that isAllTypesUnset skips, so its selection value never affects that check.
     */
    public static final int excludedType = 6;

    /**
     * Slots built by cacheFestivals from entries with dateType 1, keyed by
     * CalendarUtils.toDateInt(month, day, 1); maybeCollectFestivals looks them up with the lunar
     * month and day of the requested date.
     */
    private static final SparseArray<FestivalSlot> topCache = new SparseArray<>();
    /**
     * All other slots, keyed with their own dateType; maybeCollectFestivals only reads keys built
     * from the solar month and day with dateType 0.
     */
    private static final SparseArray<FestivalSlot> secondaryCache = new SparseArray<>();

    /**
     * Guards every get, put and clear on both caches; cacheFestivals and reloadFestivals also
     * synchronize on the class itself.
     */
    private static final Object cacheLock = new Object();
    /**
     * Names keyed by year*10000 + month*100 + day, filled once from a raw JSON resource by
     * loadDateNames; reads and writes go through dateNamesLock.
     */
    private static SparseArray<String> dateNames = new SparseArray<>();
    private static final Object dateNamesLock = new Object();
    /**
     * Festival type to selection flag: isTypeSelected treats exactly 1 as selected and
     * isAllTypesUnset treats -1 as unset, while an absent type reads as 0 and counts as neither.
     */
    private static final SparseIntArray selectedTypes = new SparseIntArray();

    /**
     * Festival type to priority; a higher value wins in FestivalSlot.add and sorts first in
     * queryFestivalsOn.
     */
    private static final SparseIntArray typePriorities = new SparseIntArray();

    /**
     * Builds the slot for one day, which keeps at most two entries. Festivals computed by rule are
     * added first, each only when its type is selected. Then copies of the matching cached
     * database slots are merged in, and lunar New Year's Eve is added last. Every step goes
     * through FestivalSlot.add, so only the two highest priorities survive.
     */
    public static FestivalSlot maybeCollectFestivals(long timeInMillis, int options) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);

        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        FestivalSlot result = new FestivalSlot();

        // The second Sunday of May, added only when type 4 is selected.
        if (isSundayHoliday(calendar, Calendar.MAY, 2) && isTypeSelected(4)) {
            result = addFestival(result, createMothersDay(calendar));
        }

        // The third Sunday of June, also gated on type 4.
        if (isSundayHoliday(calendar, Calendar.JUNE, 3) && isTypeSelected(4)) {
            result = addFestival(result, createFathersDay(calendar));
        }

        // The fourth Thursday of November, also gated on type 4.
        if (isThanksgivingDay(calendar, Calendar.NOVEMBER, 4) && isTypeSelected(4)) {
            result = addFestival(result, createThanksgiving(calendar));
        }

        if (isTypeSelected(3)) {

            // BaseAppWidgetProvider supplies optional day names; when both are non-empty only
            // shuJiu is used, so at most one type 3 entry is added per day.
            final String shuJiu = BaseAppWidgetProvider.getShuJiuName(calendar);

            final String fu = BaseAppWidgetProvider.getFuName(calendar);
            if (!TextUtils.isEmpty(shuJiu)) {
                result = addFestival(result, createCustomFestival(calendar, shuJiu));
            } else if (!TextUtils.isEmpty(fu)) {
                result = addFestival(result, createCustomFestival(calendar, fu));
            }

        }

        // The day before the April date whose lunar festival id is 1005, gated on type 1.
        if (isQingMingEve(calendar) && isTypeSelected(1)) {
            result = addFestival(result, createColdFoodFestival(calendar));
        }

        // The secondary cache is keyed with the 1-based solar month, hence month + 1, and dateType
        // 0.
        FestivalSlot interFestival = getCachedSecondarySlot(CalendarUtils.toDateInt(month + 1,
                day, 0));

        if (interFestival != null) {
            // This nulls entries inside a copy of the cached slot, so the cache keeps festivals
            // that are only invalid for this year.
            interFestival = mergeFestivals(interFestival, new FestivalSlot());
            interFestival.removeInvalidEntries(year);

            // The cached slot goes first so its entries keep their place against computed ones of
            // equal priority, because add only displaces on a strictly greater priority.
            result = mergeFestivals(interFestival, result);
        }

        // lunar[1] and lunar[2] are used as lunar month and day to build the top cache key.
        final int[] lunar = LunarConverter.toLunar(year, month, day);

        interFestival = getCachedTopSlot(CalendarUtils.toDateInt(lunar[1], lunar[2], 1));
        if (interFestival != null) {
            interFestival = mergeFestivals(interFestival, new FestivalSlot());
            interFestival.removeInvalidEntries(year);
            result = mergeFestivals(interFestival, result);
        }

        // Added after both merges, so it competes with every earlier entry under add's priority
        // rule.
        if (isLunarNewYearEve(lunar) && isTypeSelected(1)) {
            result = addFestival(result, createNewYearEve(calendar));
        }

        return result;
    }

    /**
     * Replaces the whole festival table with the server list. Null data or an empty version
     * returns false without touching the database. deleteAll runs before insert, so a null or
     * empty list leaves the table empty. Any database exception returns false before the version
     * is stored, so the stored version only advances after a successful write; on success the
     * caches are rebuilt from the table.
     */
    public static boolean saveFestivals(OldVerData<List<FestivalEntity>> verData) {
        if (verData == null) {
            return false;
        }

        final String ver = verData.getVer();
        if (TextUtils.isEmpty(ver)) {
            return false;
        }

        try {
            CalendarDatabase.Companion.getDatabase().
                    getFestivalDao().
                    deleteAll();

            final List<FestivalEntity> dataList = verData.getData();
            if (dataList != null && !dataList.isEmpty()) {
                CalendarDatabase.Companion.getDatabase().
                        getFestivalDao().
                        insert(dataList);

            }
        } catch (Exception e) {
            return false;
        }

        // Stored under the same key that getDataVer reads.
        DataVersionStore.INSTANCE.setDataVer("key_festival_data_ver",
                ver);

        reloadFestivals();
        return true;
    }

    /**
     * Empties both caches under cacheLock; they are refilled only through cacheFestivals.
     */
    public static void clearCache() {
        synchronized (cacheLock) {
            try {
                topCache.clear();
                secondaryCache.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the stored full-data version to "0.0", the value getDataVer returns afterwards.
     */
    public static void resetDataVer() {
        DataVersionStore.INSTANCE.setDataVer("key_festival_data_ver",
                "0.0");
    }

    /**
     * Sets the update version, read by getUpdateDataVer, to "0.0".
     */
    public static void resetUpdateDataVer() {
        DataVersionStore.INSTANCE.setDataVer("key_festival_update_data_ver",
                "0.0");
    }

    /**
     * Builds a type 1 entity with id 153 for the given date, with start and end year both set to
     * that date's year; the priority is read from the current type 1 config. Returns null only for
     * a null calendar.
     */
    private static FestivalEntity createColdFoodFestival(Calendar calendar) {
        if (calendar == null) {
            return null;
        }

        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        FestivalEntity entity = new FestivalEntity();
        entity.setFestivalId(153);
        entity.setMonth(month);
        entity.setDay(day);
        entity.setDateType(0);
        entity.setName("寒食节");
        entity.setShortName("寒食节");
        entity.setStartYear(year);
        entity.setEndYear(year);
        entity.setPriority(getTypePriority(1));
        entity.setType(1);

        return entity;
    }

    /**
     * Filters in place: entities whose type is not selected are removed through the iterator, so
     * the list must support removal, and the rest get their type's configured priority. Null
     * elements are skipped and stay in the list.
     */
    public static void applyPriorities(List<FestivalEntity> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        final Iterator<FestivalEntity> iterator = list.iterator();

        FestivalEntity item;
        int type;
        while (iterator.hasNext()) {
            item = iterator.next();

            if (item == null) {
                continue;
            }

            type = item.getType();

            if (isTypeSelected(type)) {
                item.setPriority(getTypePriority(type));
            } else {
                iterator.remove();
            }
        }
    }

    /**
     * Type 3 entity for a name supplied by BaseAppWidgetProvider; its id is derived from the name
     * through LunarCalendarHelper.getNineNineId.
     */
    private static FestivalEntity createCustomFestival(Calendar calendar, String name) {
        if (calendar == null) {
            return null;
        }

        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        FestivalEntity entity = new FestivalEntity();
        entity.setFestivalId(LunarCalendarHelper.getNineNineId(name));
        entity.setMonth(month);
        entity.setDay(day);
        entity.setDateType(0);
        entity.setName(name);
        entity.setShortName(name);
        entity.setStartYear(year);
        entity.setEndYear(year);
        entity.setPriority(getTypePriority(3));
        entity.setType(3);

        return entity;
    }

    /**
     * Type 4 entity with id 103 for the given date, start and end year set to that date's year.
     */
    private static FestivalEntity createFathersDay(Calendar calendar) {
        if (calendar == null) {
            return null;
        }

        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        FestivalEntity entity = new FestivalEntity();
        entity.setFestivalId(103);
        entity.setMonth(month);
        entity.setDay(day);
        entity.setDateType(0);
        entity.setName("父亲节");
        entity.setShortName("父亲节");
        entity.setStartYear(year);
        entity.setEndYear(year);
        entity.setPriority(getTypePriority(4));
        entity.setType(4);

        return entity;
    }

    public static String getDataVer() {
        return DataVersionStore.INSTANCE.getDataVer("key_festival_data_ver");
    }

    public static String getUpdateDataVer() {
        return DataVersionStore.INSTANCE.getDataVer("key_festival_update_data_ver");
    }

    /**
     * Returns the cached slot itself, not a copy, so a caller that changes it must copy first, as
     * maybeCollectFestivals does with mergeFestivals. SparseArray.get gives null for a missing
     * key.
     */
    private static FestivalSlot getCachedTopSlot(int dateInt) {
        synchronized (cacheLock) {
            try {
                return topCache.get(dateInt);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Type 1 entity with id 102 for the given date, limited to that date's year.
     */
    private static FestivalEntity createNewYearEve(Calendar calendar) {
        if (calendar == null) {
            return null;
        }

        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        FestivalEntity entity = new FestivalEntity();
        entity.setFestivalId(102);
        entity.setMonth(month);
        entity.setDay(day);
        entity.setDateType(0);
        entity.setName("除夕");
        entity.setShortName("除夕");
        entity.setStartYear(year);
        entity.setEndYear(year);
        entity.setPriority(getTypePriority(1));
        entity.setType(1);

        return entity;
    }

    /**
     * Type 4 entity with id 104 for the given date, limited to that date's year.
     */
    private static FestivalEntity createMothersDay(Calendar calendar) {
        if (calendar == null) {
            return null;
        }

        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        FestivalEntity entity = new FestivalEntity();
        entity.setFestivalId(104);
        entity.setMonth(month);
        entity.setDay(day);
        entity.setDateType(0);
        entity.setName("母亲节");
        entity.setShortName("母亲节");
        entity.setStartYear(year);
        entity.setEndYear(year);
        entity.setPriority(getTypePriority(4));
        entity.setType(4);

        return entity;
    }

    /**
     * Loads the date names on first use, then looks up the day of timeMs. Returns null when no
     * name is stored for that day.
     */
    public static String getFestivalName(Context ctx, long timeMs) {
        if (dateNames.size() <= 0) {
            loadDateNames(ctx);
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMs);

        // Calendar.MONTH is 0-based, so a month index of 5 and day 10 give year*10000 + 610.
        return getNameByKey(calendar.get(Calendar.YEAR) * 10000
                + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Returns null when the key has no name.
     */
    private static String getNameByKey(int key) {
        synchronized (dateNamesLock) {
            try {
                return dateNames.get(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Same contract as getCachedTopSlot: the returned slot is the cached object and null means no
     * entry for the key.
     */
    private static FestivalSlot getCachedSecondarySlot(int dateInt) {
        synchronized (cacheLock) {
            try {
                return secondaryCache.get(dateInt);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * SparseIntArray.get returns 0 for a type missing from the config, so an unconfigured type
     * gets priority 0.
     */
    public static int getTypePriority(int type) {
        final Integer priority = typePriorities.get(type);
        return priority == null ? -1 : priority;
    }

    /**
     * Type 4 entity with id 1025 for the given date, limited to that date's year.
     */
    private static FestivalEntity createThanksgiving(Calendar calendar) {
        if (calendar == null) {
            return null;
        }

        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        FestivalEntity entity = new FestivalEntity();
        entity.setFestivalId(1025);
        entity.setMonth(month);
        entity.setDay(day);
        entity.setDateType(0);
        entity.setName("感恩节");
        entity.setShortName("感恩节");
        entity.setStartYear(year);
        entity.setEndYear(year);
        entity.setPriority(getTypePriority(4));
        entity.setType(4);

        return entity;
    }

    /**
     * True when the next day is in April and LunarConverter maps its lunar date to festival id
     * 1005.
     */
    private static boolean isQingMingEve(Calendar calendar) {
        if (calendar == null) {
            return false;
        }

        final Calendar dest = CalendarUtils.copyCalendar(calendar);
        // Works on a copy so the caller's calendar is not moved; add rolls the month over, so the
        // last day of March becomes the first of April.
        dest.add(Calendar.DATE, 1);

        if (dest.get(Calendar.MONTH) != Calendar.APRIL) {
            return false;
        }

        return LunarConverter.getLunarFestivalId(LunarConverter.toLunarArray(dest)) == 1005;
    }

    /**
     * Clears both caches when either holds anything, then reads every row, drops unselected types
     * and regroups the rest into slots. A database failure is printed and leaves the caches empty.
     */
    private synchronized static void reloadFestivals() {
        if (topCache.size() > 0 || secondaryCache.size() > 0) {
            clearCache();
        }

        try {
            final List<FestivalEntity> dataList = CalendarDatabase.Companion.getDatabase().
                    getFestivalDao().
                    queryAll();
            applyPriorities(dataList);
            cacheFestivals(dataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like createCustomFestival but typed 1 with the type 1 priority; the entity id is derived
     * from the name through getNineNineId.
     */
    private static FestivalEntity createNamedFestival(Calendar calendar, String name,
                                                      int id) {
        if (calendar == null) {
            return null;
        }

        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        FestivalEntity entity = new FestivalEntity();
        entity.setFestivalId(LunarCalendarHelper.getNineNineId(name));
        entity.setMonth(month);
        entity.setDay(day);
        entity.setDateType(0);
        entity.setName(name);
        entity.setShortName(name);
        entity.setStartYear(year);
        entity.setEndYear(year);
        entity.setPriority(getTypePriority(1));
        entity.setType(1);

        return entity;
    }

    /**
     * Loads the selection flags, then the priorities. Each comes from CacheHelper when non-empty,
     * with newlines stripped, or else from a bundled raw JSON resource. parseIntoArray only puts
     * keys, so a type missing from the new JSON keeps its earlier value.
     */
    public static void loadSelectionConfig(Context ctx) {
        String jsonString = CacheHelper.getString(FestivalHelper.FESTIVAL_SELECTED_KEY);
        if (TextUtils.isEmpty(jsonString)) {
            jsonString = AppUtils.readRawResource(ctx, R.raw.festivalselected);
        } else {
            jsonString = jsonString.replace("\n", "");
        }
        parseIntoArray(jsonString, selectedTypes);

        jsonString = CacheHelper.getString(FestivalHelper.FESTIVAL_PRIORITY_KEY);
        if (TextUtils.isEmpty(jsonString)) {
            jsonString = AppUtils.readRawResource(ctx, R.raw.festivalpriority);
        } else {
            jsonString = jsonString.replace("\n", "");
        }
        parseIntoArray(jsonString, typePriorities);
    }

    /**
     * Unlike reloadFestivals, this does not clear the caches first: slots at keys present in the
     * table replace cached ones and other keys stay. A null or empty result leaves the caches
     * unchanged, and errors are only printed.
     */
    public static void reloadFromDatabase(Context ctx) {
        try {
            final List<FestivalEntity> dataList = CalendarDatabase.Companion.getDatabase().
                    getFestivalDao().
                    queryAll();
            applyPriorities(dataList);

            if (dataList != null && dataList.size() > 0) {
                cacheFestivals(dataList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when calendar is the week-th Thursday of month in calendar's year; any date outside
     * November returns false at once.
     */
    public static boolean isThanksgivingDay(Calendar calendar, int month, int week) {
        if (calendar == null) {
            return false;
        }

        if (calendar.get(Calendar.MONTH) != Calendar.NOVEMBER) {
            return false;
        }

        final Calendar dest = Calendar.getInstance();
        // With Sunday as the first day, WEEK_OF_MONTH counts rows running Sunday to Saturday.
        dest.setFirstDayOfWeek(Calendar.SUNDAY);
        dest.set(
                Calendar.YEAR,
                calendar.get(Calendar.YEAR)
        );
        dest.set(
                Calendar.MONTH,
                month
        );
        dest.set(
                Calendar.DAY_OF_MONTH,
                1
        );
        // The dest.get call makes the Calendar compute the weekday of the 1st before WEEK_OF_MONTH
        // is set. When the 1st is a Friday or Saturday the first Thursday lies in row 2, so week
        // shifts by one: with the 1st on a Friday, week 4 becomes row 5, the 28th; with the 1st on
        // a Thursday, row 4 gives the 22nd.
        dest.set(
                Calendar.WEEK_OF_MONTH,
                (dest.get(Calendar.DAY_OF_WEEK) > Calendar.THURSDAY) ? (week + 1) : week
        );
        // WEEK_OF_MONTH and DAY_OF_WEEK are set last, so the Calendar resolves the date from them
        // instead of from DAY_OF_MONTH.
        dest.set(
                Calendar.DAY_OF_WEEK,
                Calendar.THURSDAY
        );

        return CalendarUtils.isSameDay(dest, calendar);
    }

    /**
     * True when calendar is the week-th Sunday of month in calendar's year; any date outside May
     * and June returns false at once.
     */
    public static boolean isSundayHoliday(Calendar calendar, int month, int week) {
        if (calendar == null) {
            return false;
        }

        int currentMonth = calendar.get(Calendar.MONTH);
        if (currentMonth != Calendar.MAY && currentMonth != Calendar.JUNE) {
            return false;
        }

        final Calendar dest = Calendar.getInstance();
        dest.setFirstDayOfWeek(Calendar.SUNDAY);
        dest.set(
                Calendar.YEAR,
                calendar.get(Calendar.YEAR)
        );
        dest.set(
                Calendar.MONTH,
                month
        );
        dest.set(
                Calendar.DAY_OF_MONTH,
                1
        );
        // Only a month that starts on a Sunday has its first Sunday in row 1, otherwise it is in
        // row 2. With the 1st on a Wednesday, week 2 becomes row 3: Sundays fall on the 5th and
        // 12th, so the 12th is chosen.
        dest.set(
                Calendar.WEEK_OF_MONTH,
                dest.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? week : (week + 1)
        );
        dest.set(
                Calendar.DAY_OF_WEEK,
                Calendar.SUNDAY
        );

        return CalendarUtils.isSameDay(dest, calendar);
    }

    /**
     * Expects a 4-element lunar array and checks that month (index 1) and day (index 2) are both
     * 1.
     */
    public static boolean isNewYearDay(int[] lunar) {
        return !(lunar == null || lunar.length != 4)
                && lunar[1] == 1 && lunar[2] == 1;
    }

    /**
     * An absent type reads 0 and counts as unselected.
     */
    public static boolean isTypeSelected(int type) {
        return selectedTypes.get(type) == 1;
    }

    /**
     * True on the last day of lunar month 12: the day must be 29 or 30 and equal getMonthDays for
     * that lunar year and month, so a 29-day month matches on the 29th and a 30-day month only on
     * the 30th.
     */
    public static boolean isLunarNewYearEve(int[] lunar) {
        return !(lunar == null || lunar.length != 4)
                && lunar[1] == 12 && (lunar[2] == 29 || lunar[2] == 30)
                && (LunarCalendarHelper.getMonthDays(lunar[0], lunar[1]) == lunar[2]);
    }

    /**
     * When either slot is null the other is returned as it is, not copied. Otherwise the four
     * entries are re-added to a new slot in the order f1.primary, f1.secondary, f2.primary,
     * f2.secondary, which keeps the two highest priorities with earlier entries winning ties:
     * priorities 5 and 3 merged with 4 give primary 5 and secondary 4. An empty f2 yields a new
     * slot holding f1's same two entity objects.
     */
    public static FestivalSlot mergeFestivals(FestivalSlot f1,
                                              FestivalSlot f2) {
        if (f1 == null || f2 == null) {
            return f1 == null ? f2 : f1;
        }

        FestivalSlot result = new FestivalSlot();

        result.add(f1.primary);
        result.add(f1.secondary);

        result.add(f2.primary);
        result.add(f2.secondary);

        return result;
    }

    /**
     * Maps fromType 0 to page argument 2 and fromType 2 to 1; every other value, including 1,
     * passes 0. A null context does nothing.
     */
    public static void openFestivalPage(Context context, int fromType) {
        if (context == null) {
            return;
        }

        switch (fromType) {
            case 0:
                FestivalActivity.Companion.start(context, 2);
                break;
            case 2:
                FestivalActivity.Companion.start(context, 1);
                break;
            default:
                FestivalActivity.Companion.start(context, 0);
                break;
        }
    }

    /**
     * A null entity returns result unchanged, which may still be null; a null result is replaced
     * by a new slot only when there is an entity to add.
     */
    public static FestivalSlot addFestival(FestivalSlot result,
                                           FestivalEntity entity) {
        if (entity == null) {
            return result;
        }

        if (result == null) {
            result = new FestivalSlot();
        }

        result.add(entity);
        return result;
    }

    /**
     * Checks keys 0 up to size() inclusive, skipping excludedType, and returns true only when
     * every checked key reads -1; the loop breaks at the first other value. Absent keys read 0 and
     * so make the result false.
     */
    public static boolean isAllTypesUnset() {
        boolean result = true;

        for (int i = 0; i <= selectedTypes.size(); i++) {
            if (result) {
                // Bumping i checks excludedType + 1 in this pass, and the loop's own increment
                // then moves past it.
                if (i == excludedType) {
                    ++i;
                }

                result = selectedTypes.get(i) == -1;
            } else {
                break;
            }
        }

        return result;
    }

    /**
     * Puts each JSON key, parsed as an int, with its optInt value into the array; optInt gives 0
     * for a non-numeric value, and the array is never cleared. A key that does not parse is
     * skipped alone, while blank input or invalid JSON leaves the array untouched.
     */
    private static void parseIntoArray(String jsonString, SparseIntArray sparseIntArray) {
        if (jsonString == null || TextUtils.isEmpty(jsonString.trim())) {
            return;
        }

        try {
            final JSONObject jsonObject = new JSONObject(jsonString.trim());
            final Iterator<String> iterator = jsonObject.keys();
            String key;
            int value;
            while (iterator.hasNext()) {
                key = iterator.next();
                value = jsonObject.optInt(key);
                try {
                    sparseIntArray.put(Integer.parseInt(key), value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when names already exist or the resource is empty. Puts run under
     * dateNamesLock, and a key that is not an int is skipped. If the JSON fails to parse nothing
     * is stored, so the next getFestivalName call tries again.
     */
    private static void loadDateNames(Context ctx) {
        if (dateNames.size() > 0) {
            return;
        }

        String jsonString = AppUtils.readRawResource(ctx, R.raw.plumrain);

        if (TextUtils.isEmpty(jsonString)) {
            return;
        }

        try {
            final JSONObject jsonObject = new JSONObject(jsonString.trim());
            final Iterator<String> iterator = jsonObject.keys();

            String key;
            String value;
            synchronized (dateNamesLock) {
                while (iterator.hasNext()) {
                    key = iterator.next();
                    value = jsonObject.getString(key);
                    try {
                        dateNames.put(Integer.parseInt(key), value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs queryById on the io scheduler and delivers on the main thread; any exception is passed
     * to emitter.onError.
     */
    public static void queryFestivalById(
            final int festivalId,
            final EmptySingleObserver<FestivalEntity> observer
    ) {
        Single.create(new SingleOnSubscribe<FestivalEntity>() {
            @Override
            public void subscribe(SingleEmitter<FestivalEntity> emitter) {
                try {
                    emitter.onSuccess(
                            CalendarDatabase.Companion.getDatabase()
                                    .getFestivalDao()
                                    .queryById(festivalId)
                    );
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(
                Schedulers.io()
        ).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(observer);
    }

    /**
     * Runs synchronously and queries the database on the calling thread. The list is built from
     * stored rows valid for this year plus festivals computed by rule, then sorted by descending
     * priority. Returns null only for a null calendar.
     */
    public static List<FestivalEntity> queryFestivalsOn(Calendar calendar) {
        if (calendar == null) {
            return null;
        }

        final FestivalDao festivalDao = CalendarDatabase.Companion.getDatabase().getFestivalDao();

        final List<FestivalEntity> result = new ArrayList<>();

        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        final int[] lunar = LunarConverter.toLunar(calendar);
        List<FestivalEntity> list;
        FestivalEntity item;

        try {
            final List<Integer> dataList = new ArrayList<>();

            // Collects the unselected ones among types 7, 8 and 9 into the int array passed to
            // queryByDate; when all three are selected the array is empty.
            if (!isTypeSelected(7)) {
                dataList.add(7);
            }

            if (!isTypeSelected(8)) {
                dataList.add(8);
            }

            if (!isTypeSelected(9)) {
                dataList.add(9);
            }

            final int[] types = new int[dataList.size()];
            for (int i = 0; i < dataList.size(); i++) {
                types[i] = dataList.get(i);
            }

            // When the lunar array has at least four elements, the lunar month and day are passed
            // along with the solar ones; otherwise only the solar date is used.
            if (lunar.length >= 4) {
                list = festivalDao.queryByDate(month, day, lunar[1], lunar[2], types);
            } else {
                list = festivalDao.queryByDate(month, day, types);
            }

            if (list != null) {
                for (FestivalEntity itemEntity : list) {
                    // Keeps only non-null rows that isValid accepts for this year.
                    if (itemEntity != null && itemEntity.isValid(year)) {
                        result.add(itemEntity);
                    }
                }
            }

            // Priorities are reset from the current config, replacing the values stored in the
            // rows.
            refreshPriorities(result);
        } catch (Exception e) {
            // A database error is printed and the computed festivals below are still added.
            e.printStackTrace();
        }

        // Unlike maybeCollectFestivals, these computed festivals are added without checking
        // isTypeSelected.
        if (isSundayHoliday(calendar, Calendar.MAY, 2)) {
            item = FestivalHelper.createMothersDay(calendar);
            result.add(item);
        }

        if (isSundayHoliday(calendar, Calendar.JUNE, 3)) {
            item = FestivalHelper.createFathersDay(calendar);
            result.add(item);
        }

        if (isThanksgivingDay(calendar, Calendar.NOVEMBER, 4)) {
            item = FestivalHelper.createThanksgiving(calendar);
            result.add(item);
        }

        final String shuJiu = BaseAppWidgetProvider.getShuJiuName(calendar);

        final String fu = BaseAppWidgetProvider.getFuName(calendar);

        if (!TextUtils.isEmpty(shuJiu)) {
            item = FestivalHelper.createCustomFestival(calendar, shuJiu);
            result.add(item);
        } else if (!TextUtils.isEmpty(fu)) {
            item = FestivalHelper.createCustomFestival(calendar, fu);
            result.add(item);
        }

        if (FestivalHelper.isLunarNewYearEve(lunar)) {
            item = FestivalHelper.createNewYearEve(calendar);
            result.add(item);
        }

        if (FestivalHelper.isQingMingEve(calendar)) {
            item = FestivalHelper.createColdFoodFestival(calendar);
            result.add(item);
        }

        // Collections.sort is stable, so entries of equal priority keep insertion order, with
        // database rows ahead of computed ones.
        Collections.sort(result, (o1, o2) -> o2.getPriority() - o1.getPriority());
        return result;
    }

    /**
     * Emits up to two items on the main thread: the top entry for today and the top entry for the
     * next day with 明天是 prefixed to its name and short name. A null today returns without
     * subscribing, so the observer gets no callback.
     */
    public static void queryFestivalsWithTomorrow(
            final Calendar today,
            final EmptySingleObserver<List<FestivalEntity>> observer
    ) {
        if (today == null) {
            return;
        }

        Single.create(new SingleOnSubscribe<List<FestivalEntity>>() {
            @Override
            public void subscribe(SingleEmitter<List<FestivalEntity>> emitter) {
                try {
                    final List<FestivalEntity> todayList = queryFestivalsOn(today);

                    final Calendar tomorrow = CalendarUtils.copyCalendar(today);
                    // When the copy is lenient, as Calendar instances are by default, day 31 + 1
                    // rolls into the 1st of the next month.
                    tomorrow.set(
                            Calendar.DAY_OF_MONTH,
                            tomorrow.get(Calendar.DAY_OF_MONTH) + 1
                    );
                    final List<FestivalEntity> tomorrowList = queryFestivalsOn(tomorrow);

                    final List<FestivalEntity> result = new ArrayList<>();

                    // Index 0 is the highest priority, after queryFestivalsOn's sort.
                    if (ListUtils.safeSize(todayList) > 0) {
                        result.add(todayList.get(0));
                    }

                    if (ListUtils.safeSize(tomorrowList) > 0) {
                        final FestivalEntity tomorrowEntity = tomorrowList.get(0);
                        if (!TextUtils.isEmpty(tomorrowEntity.getName())) {
                            // This changes the entity object that queryFestivalsOn returned for
                            // the next day.
                            tomorrowEntity.setName("明天是" + tomorrowEntity.getName());
                        }

                        if (!TextUtils.isEmpty(tomorrowEntity.getShortName())) {
                            tomorrowEntity.setShortName("明天是"
                                    + tomorrowEntity.getShortName());
                        }

                        result.add(tomorrowEntity);
                    }

                    emitter.onSuccess(result);
                } catch (Exception e) {
                    // Exceptions are caught here and reported through onSuccess(null), not through
                    // emitter.onError.
                    emitter.onSuccess(null);
                }
            }
        }).subscribeOn(
                Schedulers.io()
        ).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(observer);
    }

    /**
     * Runs queryFestivalsOn on the io scheduler and delivers its list on the main thread; a null
     * calendar returns without subscribing.
     */
    public static void queryFestivalsAsync(
            final Calendar calendar,
            final EmptySingleObserver<List<FestivalEntity>> observer
    ) {
        if (calendar == null) {
            return;
        }

        Single.create(new SingleOnSubscribe<List<FestivalEntity>>() {
            @Override
            public void subscribe(SingleEmitter<List<FestivalEntity>> emitter) {
                try {
                    emitter.onSuccess(queryFestivalsOn(calendar));
                } catch (Exception e) {
                    emitter.onSuccess(null);
                }
            }
        }).subscribeOn(
                Schedulers.io()
        ).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(observer);
    }

    /**
     * Marks type 10 selected in memory only; nothing is written to CacheHelper, so the next
     * loadSelectionConfig overwrites it if its JSON has key 10.
     */
    public static void enableTypeTen() {
        selectedTypes.put(10, 1);
    }

    /**
     * Sets each entity's priority from its type but, unlike applyPriorities, removes no unselected
     * types.
     */
    public static void refreshPriorities(List<FestivalEntity> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        for (FestivalEntity festivalEntity : list) {
            festivalEntity.setPriority(getTypePriority(festivalEntity.getType()));
        }
    }

    /**
     * Patches names and priorities of rows already in the table. Null data, an empty version, an
     * empty list or a database error return false and leave the update version as it was. On
     * success the version is stored under the update key and the caches are rebuilt.
     */
    public static boolean updateFestivals(OldVerData<List<FestivalEntity>> verData) {
        if (verData == null) {
            return false;
        }

        final String ver = verData.getVer();
        if (TextUtils.isEmpty(ver)) {
            return false;
        }

        List<FestivalEntity> dataList = verData.getData();
        if (dataList != null && dataList.size() > 0) {
            try {
                CalendarDatabase.Companion.getDatabase()
                        .getFestivalDao()
                        .update(resolveUpdatedEntities(dataList));
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }

        DataVersionStore.INSTANCE.setDataVer("key_festival_update_data_ver", ver);
        reloadFestivals();

        return true;
    }

    /**
     * Groups entities by CalendarUtils.toDateInt(month, day, dateType); each group becomes a
     * FestivalSlot holding its two highest-priority entries, so lower ones on the same key are
     * dropped. Each slot then goes into topCache when its primary has dateType 1, else into
     * secondaryCache, replacing any slot already at that key.
     */
    private synchronized static void cacheFestivals(List<FestivalEntity> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        int key;
        final Map<Integer, FestivalSlot> map = new HashMap<>();
        FestivalSlot value;
        for (FestivalEntity item : dataList) {
            if (item == null) {
                continue;
            }

            // Every entry in one group shares dateType because it is part of the key, so the
            // primary's dateType decides for the whole slot.
            key = CalendarUtils.toDateInt(item.getMonth(), item.getDay(), item.getDateType());
            value = map.get(key);
            if (value == null) {
                value = new FestivalSlot();
                value = addFestival(value, item);
                map.put(key, value);
            } else {
                value.add(item);
            }
        }

        // Grouping runs outside cacheLock; only the puts hold it.
        synchronized (cacheLock) {
            for (Map.Entry<Integer, FestivalSlot> entry : map.entrySet()) {
                FestivalSlot slot = entry.getValue();
                if (slot == null) {
                    continue;
                }

                if (slot.isPrimaryFixedDate()) {
                    topCache.put(entry.getKey(), slot);
                } else {
                    secondaryCache.put(entry.getKey(), slot);
                }
            }
        }
    }

    /**
     * For each incoming entity, loads the stored row with the same festival id and copies over the
     * name, the short name and a priority taken from the incoming type; the stored type and dates
     * are kept. Ids not in the table are skipped, so the result can be shorter than the input. One
     * database query runs per entity.
     */
    private static List<FestivalEntity> resolveUpdatedEntities(List<FestivalEntity> dataList) {
        final List<FestivalEntity> result = new ArrayList<>();
        FestivalEntity sqliteEntity;

        for (FestivalEntity entity : dataList) {
            if (entity == null) {
                continue;
            }

            sqliteEntity = CalendarDatabase.Companion.getDatabase()
                    .getFestivalDao()
                    .queryById(entity.getFestivalId());

            if (sqliteEntity == null) {
                continue;
            }

            sqliteEntity.setName(entity.getName());
            sqliteEntity.setShortName(entity.getShortName());
            sqliteEntity.setPriority(getTypePriority(entity.getType()));

            result.add(sqliteEntity);
        }

        return result;
    }

    /**
     * Holds the two highest-priority entries for one date; add keeps primary's priority at least
     * as high as secondary's.
     */
    public static class FestivalSlot {

        public FestivalEntity primary;
        public FestivalEntity secondary;

        /**
         * True when primary has dateType 1; cacheFestivals uses this to choose topCache.
         */
        private boolean isPrimaryFixedDate() {
            return primary != null && primary.getDateType() == 1;
        }

        /**
         * Nulls each entry that isValid rejects for year. Afterwards secondary can be set while
         * primary is null; maybeCollectFestivals re-adds the entries through mergeFestivals, which
         * moves such a survivor into primary.
         */
        public void removeInvalidEntries(int year) {
            if (primary != null && !primary.isValid(year)) {
                primary = null;
            }

            if (secondary != null && !secondary.isValid(year)) {
                secondary = null;
            }
        }

        /**
         * Looks only at primary.
         */
        public boolean isEmpty() {
            return primary == null;
        }

        /**
         * With primary 5 and secondary 3: adding 4 replaces the secondary; adding 6 makes 6
         * primary and 5 secondary, dropping 3; adding another 5 replaces the 3, since only the
         * secondary is beaten; adding 3 changes nothing. Null entities are ignored.
         */
        public void add(FestivalEntity entity) {
            if (entity == null) {
                return;
            }

            if (primary == null) {
                primary = entity;
                return;
            }

            if (entity.getPriority() > primary.getPriority()) {
                secondary = primary;
                primary = entity;
                return;
            }

            if (secondary == null || entity.getPriority() > secondary.getPriority()) {
                secondary = entity;
            }
        }
    }

}
