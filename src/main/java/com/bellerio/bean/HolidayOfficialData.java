/*
 * Holds holiday schedules read from JSON: a version string and a list of per-year entries inside a
 * "holiday" object. parse builds the object, and the two lookups scan the list for the current
 * year, one for published entries and one for unpublished predictions.
 */
package com.bellerio.bean;

import android.text.TextUtils;

import com.bellerio.utils.JsonUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HolidayOfficialData implements Serializable {
    /**
     * holiday	[...]	是		数据
     * holiday.ver	是		 版本
     * holiday.data	[...]	是		时间段信息
     */

    private String version;

    private List<YearHolidayData> data;

    /**
     * Returns null for empty input, for JSON without a "holiday" object and for any parse failure,
     * which is printed; otherwise data is always set, possibly to an empty list.
     */
    public static HolidayOfficialData parse(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject jsonObject = JsonUtils2.getJSONObject(new JSONObject(json), "holiday");
            if (jsonObject != null) {
                HolidayOfficialData holidayOfficialData = new HolidayOfficialData();
                holidayOfficialData.setVersion(JsonUtils2.getString(jsonObject, "ver"));
                List<YearHolidayData> holidayList = new ArrayList<>();
                JSONArray subArray = JsonUtils2.getJSONArray(jsonObject, "data");
                if (subArray != null && subArray.length() > 0) {
                    for (int i = 0; i < subArray.length(); i++) {
                        JSONObject subJsonObject = JsonUtils2.getJSONObjectAt(subArray, i);
                        // Entries that YearHolidayData.parse turns into null are dropped, so list
                        // positions need not match positions in the JSON array.
                        YearHolidayData yearHolidayData = YearHolidayData.parse(subJsonObject);
                        if (yearHolidayData != null) {
                            holidayList.add(yearHolidayData);
                        }
                    }
                }
                holidayOfficialData.setData(holidayList);
                return holidayOfficialData;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<YearHolidayData> getData() {
        return data;
    }

    public String getVersion() {
        return version;
    }

    public void setData(List<YearHolidayData> data) {
        this.data = data;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 获取今年已发布的放假信息
     * @return 存在则返回，不存在则null
     */
    public YearHolidayData getLatestHoliday() {
        // Scans in list order and returns the first published entry that isRoundYear accepts for
        // the current year, so when several match, the earliest one in the JSON wins.
        if (data != null && data.size() > 0) {
            int nowYear = Calendar.getInstance().get(Calendar.YEAR);
            for (YearHolidayData yearHolidayData : data) {
                if (yearHolidayData.isPublish() && yearHolidayData.isRoundYear(nowYear)) {
                    return yearHolidayData;
                }
            }
        }
        return null;
    }

    /**
     * 获取今年的预测放假信息
     * @return 存在该数据返回，不存在则null
     */
    public YearHolidayData getPredictionHoliday() {
        // Same scan for unpublished entries; a published entry for this year does not stop it, so
        // both lookups can return an entry at the same time.
        if (data != null && data.size() > 0) {
            int nowYear = Calendar.getInstance().get(Calendar.YEAR);
            for (YearHolidayData yearHolidayData : data) {
                if (!yearHolidayData.isPublish() && yearHolidayData.isRoundYear(nowYear)) {
                    return yearHolidayData;
                }
            }
        }
        return null;
    }
}
