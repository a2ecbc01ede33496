/*
 * Parses an app-list response: the shared "ret"/"msg" header is read through BaseResponse, then
 * each object of the "list" array is turned into an AppInfo. fromJsonString parses the raw text
 * first and hands the object to fromJson, and both return null on empty input or a parse failure.
 */
package com.welvalor.sdk.model;

import android.text.TextUtils;

import com.welvalor.sdk.util.CommonUtil2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用列表
 */
public class AppList extends BaseResponse {

    private List<AppInfo> items;
    
    public AppList() {
    }

    public static AppList fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        try {
            AppList result = new AppList();
            result.parseJson(obj);
            JSONArray array = CommonUtil2.getJsonArray(obj, "list");
            // Without a "list" array the items stay null rather than an empty list, so callers
            // must check getItems for null.
            if (array != null) {
                List<AppInfo> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    AppInfo record = AppInfo.fromJson(CommonUtil2
                            .getJsonObjectAt(array, i));
                    // Entries that AppInfo.fromJson rejects are dropped, so the list can be
                    // shorter than the array.
                    if (record != null) {
                        items.add(record);
                    }
                }
                result.setItems(items);
            }
            return result;
        } catch (Exception e) {
        }
        return null;
    }

    public static AppList fromJsonString(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(str);
            return fromJson(obj);
        } catch (JSONException e) {
        }
        return null;
    }

    public void setItems(List<AppInfo> items) {
        this.items = items;
    }
 
    public List<AppInfo> getItems() {
        return items;
    }

}
