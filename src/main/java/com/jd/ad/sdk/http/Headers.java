/*
 * Stores HTTP header names, each with its list of values, for the executors to copy onto a
 * connection or fill from a reply. A header gets several values through repeated add2 calls, and
 * set replaces them all.
 */
package com.jd.ad.sdk.http;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * HTTP 头信息。
 */
public class Headers {

    /**
     * A TreeMap sorts keys by case-sensitive string order, so "Content-Type" and "content-type"
     * are separate entries, and the executors see headers in that sorted order.
     */
    public Map<String, List<String>> map = new TreeMap();

    public Headers() {
    }

    public static final TimeZone GMT_ZONE = TimeZone.getTimeZone("GMT");

    /**
     * Skips a null or empty key or value, and appends otherwise, so add2("Accept", "a") then
     * add2("Accept", "b") gives ["a", "b"].
     */
    public void add2(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (!this.map.containsKey(key)) {
                this.map.put(key, new ArrayList(1));
            }

            this.map.get(key).add(value);
        }
    }

    /**
     * Removes before adding, so any earlier values are replaced by the one given. An empty value
     * leaves the old entry untouched rather than clearing it.
     */
    public void set(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            this.map.remove(key);
            this.add2(key, value);
        }
    }

    public String getFirst(String key) {
        List<String> list = this.map.get(key);
        // Returns null both for an absent key and for a key whose list is empty.
        return list == null || list.size() <= 0 ? null : list.get(0);
    }

}
