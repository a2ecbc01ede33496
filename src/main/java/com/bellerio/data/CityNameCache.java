/*
 * Maps city ids to short city names, read from a disk cache or from a bundled raw JSON array that
 * is then saved to that cache. getShortCityName shortens only names longer than five characters
 * that come with a city id. While the map is empty, it starts a background load that broadcasts a
 * refresh when done, and returns the full name meanwhile.
 */
package com.bellerio.data;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bellerio.cache.InfoDiskCache;
import com.bellerio.R;
import com.bellerio.bean.CommonCity;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.JsonUtils2;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 城市短名称缓存。
 * <p>
 * 从 R.raw.city 加载城市短名映射，提供 cityId → 短城市名的查询。
 */
public class CityNameCache {

    public static final String SHORT_CITY_KEY = "short_city_zh";
    /**
     * The field is volatile, and loadCityMap swaps in a new map rather than changing this one, so
     * readers on other threads see the fully built map.
     */
    private static volatile HashMap<String, CommonCity> cityMap = new HashMap<>();

    /**
     * 获取城市的短名称。
     *
     * @param context  Context
     * @param city     城市名
     * @param cityCode 城市 ID
     * @return 短城市名，找不到时返回原始城市名
     */
    public static String getShortCityName(Context context, String city, String cityCode) {
        if (TextUtils.isEmpty(city)) {
            return "";
        }

        // For example, a four-character name comes back unchanged without any lookup.
        if (city.length() > 5 && !TextUtils.isEmpty(cityCode)) {
            // 缓存不存在时在后台加载
            if (cityMap == null || cityMap.size() == 0) {
                // Each call that finds the map empty starts its own load. The broadcast lets
                // listeners ask for the names again once loading ends.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null) {
                            loadCityMap(context);
                            Intent intent = new Intent("action_refresh_city_name_calendar2345");
                            context.sendBroadcast(intent);
                        }
                    }
                }).start();
            } else {
                CommonCity commonCity = cityMap.get(cityCode);
                if (commonCity != null && !TextUtils.isEmpty(commonCity.getCityZhShort())) {
                    return commonCity.getCityZhShort();
                }
            }
        }

        return city;
    }

    /**
     * 从磁盘缓存或 raw 资源加载城市短名映射表。
     */
    public static void loadCityMap(Context context) {
        String dataString = InfoDiskCache.readString(context, SHORT_CITY_KEY);
        if (TextUtils.isEmpty(dataString)) {
            dataString = AppUtils.readRawResource(context, R.raw.city);
            // The raw resource is saved to the disk cache, so later loads read it from there.
            InfoDiskCache.putString(context, SHORT_CITY_KEY, dataString);
        }
        if (TextUtils.isEmpty(dataString)) {
            return;
        }

        // Entries are added to a copy of the current map, so a repeated load overwrites by city
        // id. After a parse error, the entries read before the error are still published.
        HashMap<String, CommonCity> map = new HashMap<>(cityMap);
        try {
            JSONArray jsonArray = new JSONArray(dataString);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = JsonUtils2.getJsonObject(jsonArray, i);
                    if (obj != null) {
                        CommonCity city = CommonCity.parse(obj);
                        if (city != null) {
                            map.put(city.getCityId(), city);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cityMap = map;
    }
}
