/*
 * Works out which events fall on a given day from an in-memory event list, and caches one title
 * per day. reloadEvents replaces the list from EventStore, clears the cache and fills it for the
 * current year through getTitleForDate. A day matches an event if it is the start day or fits the
 * repeat rule: yearly lunar by the rdate list, yearly solar by month and day, monthly by day of
 * month, weekly by weekday, and daily on any later day. getTitleForDate takes the matching event
 * nearest to now, and stores a marker for days with none.
 */
package com.bellerio.event;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import com.bellerio.bean.EventEntry;
import com.bellerio.utils.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DayEventCache {
	
	/**
	 * An LruCache with default sizing counts entries, so it holds up to 3072 days of titles.
	 */
	private static final int CACHE_SIZE = 3072;
    
    /**
     * Stored in place of a title for days without events, because the cache cannot hold null;
     * getTitleForDate turns it back into null.
     */
    private static final String NO_EVENT_MARKER = "#$%_wnl_android_%$#";
	
	private LruCache<Integer, String> titleCache;
    
    /**
     * Starts empty and is only replaced as a whole, by reloadEvents.
     */
    private List<EventEntry> events;

	public DayEventCache() {
		titleCache = new LruCache<>(CACHE_SIZE);
        events = new ArrayList<>();
    }

    /**
     * Produces yyyyMMdd with US digits, the form used in rdate lists, e.g. 20180213.
     */
    private String formatDateKey(@NonNull Calendar calendar) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
    }
    
    /**
     * Returns the first entry in list order that falls on the day, by the same rules as
     * getEventsForDate.
     */
    private EventEntry findMatchingEntry(Calendar calendar) {
        if (calendar == null || events == null || events.size() <= 0) {
            return null;
        }
    
        for (EventEntry entry : events) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(entry.getDtstart());


            // A day that is the same calendar day as the start matches for every repeat type,
            // including none.
            if (CalendarUtils.isSameDay(calendar, cal)) {
                return entry;
            } else {
                int year1 = calendar.get(Calendar.YEAR);
                int month1 = calendar.get(Calendar.MONTH);
                int day1 = calendar.get(Calendar.DATE);

                int year2 = cal.get(Calendar.YEAR);
                int month2 = cal.get(Calendar.MONTH);
                int day2 = cal.get(Calendar.DATE);

                RepeatHelper.RepeatType repeatType = entry.getRepeatType();
                if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_YEAR) {
                    if (entry.isLunar()) {
                        String rdate = entry.getRdate();
                        // 20180101,20180213
                        String s = formatDateKey(calendar);
                        // A plain substring test on the comma-separated list: "20180101,20180213"
                        // contains "20180213".
                        if (!TextUtils.isEmpty(rdate) && rdate.contains(s)) {
                            return entry;
                        }
                    } else {    // if (entry.isLunar())
                        // Matches the same month and day in the start year or any later year, so a
                        // Feb 29 start matches only leap years.
                        if (year1 >= year2 && month1 == month2 && day1 == day2) {
                            return entry;
                        }
                    }
                } else if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_MONTH){
                    // after compares instants, so only days after the start count, and a start on
                    // the 31st matches only months that have a 31st.
                    if (calendar.after(cal) && day1 == day2) {
                        return entry;
                    }
                } else if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_WEEK) {
                    int w1 = calendar.get(Calendar.DAY_OF_WEEK);
                    int w2 = cal.get(Calendar.DAY_OF_WEEK);
                    if (calendar.after(cal) && w1 == w2) {
                        return entry;
                    }
                } else if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_DAY) {
                    if (calendar.after(cal)) {
                        return entry;
                    }
                }
            }
        }
        
        return null;
    }

    /**
     * The first title cached for a date stays until clearCache; later calls do not overwrite it.
     */
    private void cacheTitle(int date, String title) {
        if (titleCache.get(date) == null) {
            titleCache.put(date, title);
        }
    }

    /**
     * Among the entries that match the day, returns the one whose occurrence that day is closest
     * to now, earlier or later. cal2 takes the queried date but keeps the entry's time of day. For
     * a daily 9:00 event queried for tomorrow, the distance is therefore from now to tomorrow at
     * 9:00. On the start day itself, cal2 stays at the start.
     */
    public EventEntry findNearestEntry(Calendar calendar) {
        EventEntry hasEntry = null;

        Calendar cal2 = Calendar.getInstance();
        long timeCurrent = Calendar.getInstance().getTimeInMillis();
        long diff = -1;
        if (calendar == null || events == null) {
            return null;
        }
        
        for (EventEntry entry : events) {
            boolean has = false;
            cal2.setTimeInMillis(entry.getDtstart());
    
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(entry.getDtstart());
            
            if (CalendarUtils.isSameDay(calendar, cal)) {
                has = true;
            } else {
                int year1 = calendar.get(Calendar.YEAR);
                int month1 = calendar.get(Calendar.MONTH);
                int day1 = calendar.get(Calendar.DATE);
                
                cal2.set(year1, month1, day1);

                int year2 = cal.get(Calendar.YEAR);
                int month2 = cal.get(Calendar.MONTH);
                int day2 = cal.get(Calendar.DATE);
                
                RepeatHelper.RepeatType repeatType = entry.getRepeatType();
                if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_YEAR) {
                    if (entry.isLunar()) {
                        String rdate = entry.getRdate();
                        // 20180101,20180213
                        String s = formatDateKey(calendar);
                        if (!TextUtils.isEmpty(rdate) && rdate.contains(s)) {
                            has = true;
                        }
                    } else {    // if (entry.isLunar())
                        if (year1 >= year2 && month1 == month2 && day1 == day2) {
                            has = true;
                        }
                    }
                } else if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_MONTH) {
                    if (calendar.after(cal) && day1 == day2) {
                        has = true;
                    }
                } else if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_WEEK) {
                    int w1 = calendar.get(Calendar.DAY_OF_WEEK);
                    int w2 = cal.get(Calendar.DAY_OF_WEEK);
                    if (calendar.after(cal) && w1 == w2) {
                        has = true;
                    }
                } else if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_DAY) {
                    if (calendar.after(cal)) {
                        has = true;
                    }
                }
            }
            
            if (has) {
                long diff2 = Math.abs(timeCurrent - cal2.getTimeInMillis());
                // diff is -1 until the first match; on a tie the earlier entry in the list is
                // kept.
                if (diff == -1 || diff2 < diff) {
                    diff = diff2;
                    hasEntry = entry;
                }
            }
        }
        
        return hasEntry;
    }

	public void clearCache()
	{
		titleCache.evictAll();
	}

	public String getTitleForDate(Calendar calendar) {
		// The cache key is the int from CalendarUtils.toDateInt, so a hit needs no scan of the
		// events.
		int date = CalendarUtils.toDateInt(calendar);

        String title = titleCache.get(date);

        if (title != null) {
            // 该日期已缓存为没有事件
            if (TextUtils.equals(title, NO_EVENT_MARKER)) {
                return null;
            } else {
                return title;
            }
        }

        EventEntry entry = findNearestEntry(calendar);
        if (entry == null) {
            cacheTitle(date, NO_EVENT_MARKER);
            return null;
        }

        cacheTitle(date, entry.getTitle());
        return entry.getTitle();
    }
	
	/**
	 * Steps one day at a time from January 1 while the day is before December 31 of the year,
	 * filling the title cache; titles already cached are kept.
	 */
	public void preloadYear(int year) {
        Calendar monthStart = Calendar.getInstance();

		monthStart.set(year, 0, 1, 0, 0);

		Calendar monthEnd = Calendar.getInstance();
		monthEnd.set(year, 11, 31, 0, 0);

        while (monthStart.before(monthEnd)) {
            getTitleForDate(monthStart);
            monthStart.add(Calendar.DATE, 1);
        }
	}

	/**
	 * A null list leaves the old events and cache as they were. Otherwise the cache is cleared
	 * before the swap, so no title from the old list survives, and the current year is preloaded
	 * on the calling thread.
	 */
	public void reloadEvents(Context context) {
        if (context == null) {
            return;
        }
        List<EventEntry> eventList = EventStore.getAllEvents(context);
        if (eventList == null) {
            return;
        }

        clearCache();
        events = eventList;
        
        // 获取当前年份
        int year = Calendar.getInstance().get(Calendar.YEAR);
        preloadYear(year);
    }
    
    /**
     * Returns every matching entry in list order rather than one, and bypasses the title cache.
     * Returns null only for a null context or calendar.
     */
    public List<EventEntry> getEventsForDate(Context context, Calendar calendar) {
        if (context == null || calendar == null) {
            return null;
        }

        List<EventEntry> result = new ArrayList<>();

        for (EventEntry entry : events) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(entry.getDtstart());


            if (CalendarUtils.isSameDay(calendar, cal)) {
                result.add(entry);
            } else {
                int year1 = calendar.get(Calendar.YEAR);
                int month1 = calendar.get(Calendar.MONTH);
                int day1 = calendar.get(Calendar.DATE);

                int year2 = cal.get(Calendar.YEAR);
                int month2 = cal.get(Calendar.MONTH);
                int day2 = cal.get(Calendar.DATE);

                RepeatHelper.RepeatType repeatType = entry.getRepeatType();
                if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_YEAR) {
                    if (entry.isLunar()) {
                        String rdate = entry.getRdate();
                        // 20180101,20180213
                        String s = formatDateKey(calendar);
                        if (!TextUtils.isEmpty(rdate) && rdate.contains(s)) {
                            result.add(entry);
                        }
                    } else {    // if (entry.isLunar())
                        if (year1 >= year2 && month1 == month2 && day1 == day2) {
                            result.add(entry);
                        }
                    }
                } else if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_MONTH){
                    if (calendar.after(cal) && day1 == day2) {
                        result.add(entry);
                    }
                } else if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_WEEK) {
                    int w1 = calendar.get(Calendar.DAY_OF_WEEK);
                    int w2 = cal.get(Calendar.DAY_OF_WEEK);
                    if (calendar.after(cal) && w1 == w2) {
                        result.add(entry);
                    }
                } else if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_DAY) {
                    if (calendar.after(cal)) {
                        result.add(entry);
                    }
                }
            }
        }

        return result;
    }
}
