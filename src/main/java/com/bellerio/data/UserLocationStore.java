/*
 * Reads and writes the current city id, the location address and the latitude/longitude string in
 * shared preferences through PrefsUtils, each under its own key with an empty-string default. City
 * ids are resolved to CommonCity objects through CityDatabase, with lookup errors logged and
 * turned into null.
 */
package com.bellerio.data;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bellerio.bean.CommonCity;
import com.bellerio.database.CityDatabase;
import com.bellerio.utils.PrefsUtils;
import com.bellerio.weather.WeatherIconHelper;

public class UserLocationStore {

    private static final String CURRENT_CITY_ID_KEY = "sp_user_current_city_id_key_";
    private static final String LOCATION_LATLNG_KEY = "sp_user_location_longitude_and_latitude_key";
    private static final String LOCATION_ADDRESS_KEY = "sp_user_location_full_address";

    /**
     * Needs both arguments to be non-null, then asks WeatherIconHelper to refresh. Any exception
     * is logged and swallowed.
     */
    public static void refreshCityWeather(Context context, CommonCity commonCity) {
        if (context == null || commonCity == null) {
            return;
        }

        try {
            WeatherIconHelper.INSTANCE.refreshWeather();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Nullable
    public static String getCurrentCityId(Context context) {
        return PrefsUtils.getString(context, CURRENT_CITY_ID_KEY, "");
    }

    public static String getLocationAddress(Context context) {
        return PrefsUtils.getString(context, LOCATION_ADDRESS_KEY, "");
    }

    public static String getLocationLatLng(Context context) {
        return PrefsUtils.getString(context, LOCATION_LATLNG_KEY, "");
    }

    /**
     * An id of "_" means no current city and returns null without a database lookup. Any other
     * stored id, including the default, is passed to the city lookup.
     */
    public static CommonCity getCurrentCity(Context context) {
        String cityId = getCurrentCityId(context);
        if ("_".equals(cityId)) {
            return null;
        }
        CommonCity city = null;
        try {
            city = CityDatabase.findCityById(context, cityId, "city", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return city;
    }

    public static void setCurrentCityId(Context context, String cityId) {
        PrefsUtils.putString(context, CURRENT_CITY_ID_KEY, cityId);
    }

    /**
     * Performs the same lookup as getCurrentCity for any id, without the "_" check.
     */
    public static CommonCity getCityById(Context context, String cityId) {
        CommonCity city = null;
        try {
            city = CityDatabase.findCityById(context, cityId, "city", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return city;
    }


    public static void setLocationAddress(Context context, String digest) {
        PrefsUtils.putString(context, LOCATION_ADDRESS_KEY, digest);
    }

    public static void setLocationLatLng(Context context, String latlng) {
        PrefsUtils.putString(context, LOCATION_LATLNG_KEY, latlng);
    }
}
