/*
 * Holds one year's holiday list parsed from JSON and picks out the holidays that have not ended,
 * measured against the start of today. parse builds the list, and the two lookups scan it in
 * stored order.
 */
package com.bellerio.bean;

import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.JsonUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class YearHolidayData implements Serializable {

    private int year;
    private boolean publish;
    private List<SingleHolidayData> data;

    /**
     * A null object yields null. Otherwise publish is true for any non-zero value, entries that
     * SingleHolidayData.parse rejects are dropped, and data is set to a list that is empty when
     * the array is missing or empty.
     */
    public static YearHolidayData parse(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        YearHolidayData data = new YearHolidayData();
        data.setYear(JsonUtils2.getInt(jsonObj, "year"));
        data.setPublish(JsonUtils2.getInt(jsonObj, "publish") != 0);

        List<SingleHolidayData> holidayDataList = new ArrayList<>();
        JSONArray json = JsonUtils2.getJSONArray(jsonObj, "data");
        if (json != null && json.length() > 0) {
            for (int i = 0; i < json.length(); i++) {
                SingleHolidayData singleHolidayData = SingleHolidayData.parse(JsonUtils2.getJSONObject(json, i));
                if (singleHolidayData != null) {
                    holidayDataList.add(singleHolidayData);
                }
            }
        }
        data.setData(holidayDataList);
        return data;
    }

    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setData(List<SingleHolidayData> data) {
        this.data = data;
    }


    public int getDataSize() {
        return data != null ? data.size() : 0;
    }

    public List<SingleHolidayData> getData() {
        return data;
    }

    public int getYear() {
        return year;
    }

    /**
     * Keeps each entry whose end is not before the start of today, in list order; a holiday ending
     * at today's midnight stays because after is strict.
     */
    public List<SingleHolidayData> getLatestHoliday() {

        Calendar now = CalendarUtils.getStartOfToday();


        List<SingleHolidayData> result = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                SingleHolidayData singleYearHolidayData = data.get(i);

                boolean isLater = now.after(singleYearHolidayData.getEnd());

                if (isLater) {
                    continue;
                }

                result.add(singleYearHolidayData);
            }
        }
        return result;
    }

    /**
     * Returns the first entry in list order that has not ended, which is the nearest one only if
     * data is sorted by date; returns null when none remain or data is empty.
     */
    public SingleHolidayData getSingleLatestHoliday() {

        Calendar now = CalendarUtils.getStartOfToday();

        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                SingleHolidayData singleYearHolidayData = data.get(i);

                boolean isLater = now.after(singleYearHolidayData.getEnd());

                if (isLater) {
                    continue;
                }

                return singleYearHolidayData;
            }
        }
        return null;
    }

    /**
     * True when comparedYear is within one of year, e.g. for 2024 the years 2023 to 2025 match.
     */
    public boolean isRoundYear(int comparedYear) {
        return Math.abs(comparedYear - year) <= 1;
    }

}
