/*
 * Builds one app-list entry from a JSON object, keeping the numeric "id" and the "name" values;
 * the "appid" value is passed to its setter but not held.
 */
package com.welvalor.sdk.model;

import com.welvalor.sdk.util.CommonUtil2;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 应用列表条目
 *
 */
public class AppInfo implements Serializable {

    private int id;
    
    private String name;

    public AppInfo() {

    }

    /**
     * Returns null for a null object or when any step throws, so a list parser can skip the entry
     * instead of failing.
     */
    public static AppInfo fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        try {
            AppInfo appInfo = new AppInfo();
            appInfo.setId(CommonUtil2.getIntOrDefault(obj, "id", 0));
            appInfo.setAppId(CommonUtil2.getStringValue(obj, "appid"));
            appInfo.setName(CommonUtil2.getStringValue(obj, "name"));
            return appInfo;
        } catch (Exception e) {
        }
        return null;
    }
    
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAppId(String appId) {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
