/*
 * Builds a holiday period from a JSON object and answers whether a date falls inside it. parse
 * reads the name, holiday day, start and end, and gives up unless all four are usable. It then
 * adds paired inner names and dates plus a list of extra dates, skipping entries that do not
 * parse. isInHoliday needs start and end to be set, which parse ensures for every object it
 * returns.
 */
package com.bellerio.bean;

import android.text.TextUtils;

import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.JsonUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleHolidayData implements Serializable {

	private String name;
	private Calendar holiday;// 节日当天
	private Calendar start;
	private Calendar end;
	private int duration;
	private List<String> innerNames;// 节日内部相关日期
	private List<Calendar> innerDates;
	private List<Calendar> eData;// 此节日期间所属的休假日

	public static SingleHolidayData parse(JSONObject jsonObject) {

		if (null == jsonObject) {
			return null;
		}
		String name = JsonUtils2.getString(jsonObject, "name");
		String holiday = JsonUtils2.getString(jsonObject, "holiday");
		String start = JsonUtils2.getString(jsonObject, "hStart");
		String end = JsonUtils2.getString(jsonObject, "hEnd");
		Calendar startCal = CalendarUtils.parseDate(start);
		Calendar endCal = CalendarUtils.parseDate(end);
		Calendar hodCal = CalendarUtils.parseDate(holiday);
		SingleHolidayData item = null;
		// All four values are required: an empty name or any date that parses to null makes parse
		// return null instead of a partial object.
		if (!TextUtils.isEmpty(name) && null != hodCal && null != startCal && null != endCal) {

			item = new SingleHolidayData();
			item.setName(name);

			item.setHoliday(hodCal);

			item.setStart(startCal);

			item.setEnd(endCal);

			// The count includes both ends: if daysBetween reports 6 from start to end, the
			// duration is 7.
			item.setDuration((int) CalendarUtils.daysBetween(startCal.getTimeInMillis(), endCal.getTimeInMillis()) + 1);

			List<String> names = new ArrayList<String>();
			List<Calendar> dates = new ArrayList<Calendar>();
			JSONArray innerNames = JsonUtils2.getJSONArray(jsonObject, "innerNames");
			//处理节日有关相关内容
			JSONArray innerDates = JsonUtils2.getJSONArray(jsonObject, "innerDates");
			// Inner entries are read only when both arrays exist and have equal length, and a
			// length mismatch drops all of them. A pair is skipped as a whole when its name is
			// empty or its date fails to parse, which keeps the two lists aligned by index.
			if (null != innerNames && null != innerDates && innerNames.length() == innerDates.length()) {
				int length = innerNames.length();
				for (int j = 0; j < length; j++) {
					String jieName = JsonUtils2.getString(innerNames, j);
					String jieDate = JsonUtils2.getString(innerDates, j);
					Calendar cal = CalendarUtils.parseDate(jieDate);
					if (!TextUtils.isEmpty(jieName) && null != cal) {
						names.add(jieName);
						dates.add(cal);
					}
				}
			}

			// Both inner lists are set even when empty, so their getters on a parsed object do not
			// return null.
			item.setInnerNames(names);

			item.setInnerDates(dates);
			//处理每个节日期间的休假日
			List<Calendar> list = new ArrayList<Calendar>();
			JSONArray eData = JsonUtils2.getJSONArray(jsonObject, "eData");
			if (null != eData && eData.length() > 0) {
				int length = eData.length();
				for (int j = 0; j < length; j++) {
					String jieDate = JsonUtils2.getString(eData, j);
					Calendar cal = CalendarUtils.parseDate(jieDate);
					// Unparsable entries are dropped, so this list may be shorter than the JSON
					// array.
					if (null != cal) {
						list.add(cal);
					}
				}
			}

			item.setData(list);
		}
		return item;
	}

	public List<Calendar> getData() {
		return eData;
	}

	public int getDuration() {
		return duration;
	}

	public Calendar getEnd() {
		return end;
	}

	public Calendar getHoliday() {
		return holiday;
	}

	public List<Calendar> getInnerDates() {
		return innerDates;
	}

	public List<String> getInnerNames() {
		return innerNames;
	}

	public String getName() {
		return name == null ? "" : name;
	}

	public Calendar getStart() {
		return start;
	}

	/**
	 * An inclusive test: the day counts from start to cal and from cal to end must both be
	 * non-negative, so a cal on the start or end day counts as inside. A null cal gives false.
	 */
	public boolean isInHoliday(Calendar cal) {

		if (null == cal) {
			return false;
		}
		long start = CalendarUtils.daysBetween(this.start.getTimeInMillis(), cal.getTimeInMillis());

		long end = CalendarUtils.daysBetween(cal.getTimeInMillis(), this.end.getTimeInMillis());

		return start >= 0 && end >= 0 ? true : false;
	}

	public void setData(List<Calendar> list) {
		eData = list;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setEnd(Calendar end) {
		this.end = end;
	}

	public void setHoliday(Calendar holiday) {
		this.holiday = holiday;
	}

	public void setInnerDates(List<Calendar> innerDates) {
		this.innerDates = innerDates;
	}

	public void setInnerNames(List<String> innerNames) {
		this.innerNames = innerNames;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStart(Calendar start) {
		this.start = start;
	}
}
