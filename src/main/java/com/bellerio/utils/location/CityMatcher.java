/*
 * Matches an address in stages: province, then leader city, then a city entry from the local city
 * database. Each stage takes the first item whose name contains the reported name, or is contained
 * in it. Within the matched city, the street is tried first, then the township, then the county.
 * The method returns null when any required name is empty or a stage finds no match.
 */
package com.bellerio.utils.location;

import android.content.Context;
import android.text.TextUtils;

import com.bellerio.bean.CommonCity;
import com.bellerio.database.CityDatabase;

import java.util.List;

/**
 * Map province/city/district to local city info.
 */
public class CityMatcher {

    public static CommonCity matchCity(Context context, String provinceName, String cityName, String countyName, String towmhipName, String streetName) {

        // Province, city and county are required, while an empty street or township only skips
        // that matching pass.
        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName) || TextUtils.isEmpty(countyName)) {
            return null;
        }

        String province = null;

        // Get current province name.
        List<String> provinces = CityDatabase.getProvinces(context, false);
        if ((provinces != null) && (provinces.size() > 0)) {
            for (String provinceItem : provinces) {
                if (TextUtils.isEmpty(provinceItem)) {
                    continue;
                }
                // The containment check works both ways, so a reported "Hebei Province" matches a
                // stored "Hebei". The first match in list order wins.
                if (provinceName.contains(provinceItem) || provinceItem.contains(provinceName)) {
                    province = provinceItem;
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(province)) {
            return null;
        }

        // Get the city name belonging to the province.
        String city = null;
        List<String> cities = CityDatabase.getLeadersByProvince(context, province, false);
        if ((cities != null) && (cities.size() > 0)) {
            for (String ityItem : cities) {
                if (TextUtils.isEmpty(ityItem)) {
                    continue;
                }
                // Leader names are matched the same two-way way, but only among the leaders of the
                // province found above.
                if (ityItem.contains(cityName) || cityName.contains(ityItem)) {
                    city = ityItem;
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(city)) {
            return null;
        }

        // Get all available cities in the city.
        List<CommonCity> availableCitiesInCity = CityDatabase.queryCities(context, province, city, false);

        // Keep location precision by matching street, township and county.
        CommonCity commonCity = null;
        // Match by street first.
        if ((availableCitiesInCity != null) && (availableCitiesInCity.size() > 0)) {
            for (CommonCity cityItem : availableCitiesInCity) {
                if (cityItem == null) {
                    continue;
                }
                // Adding "" gives a non-null string, so contains cannot throw. A null name becomes
                // the text "null".
                String targetCityName = cityItem.getCityZh() + "";
                if (!TextUtils.isEmpty(streetName) && (targetCityName.contains(streetName) || streetName.contains(targetCityName))) {
                    commonCity = cityItem;
                    break;
                }
            }
            // Match by township.
            if (commonCity == null) {
                for (CommonCity cityItem : availableCitiesInCity) {
                    if (cityItem == null) {
                        continue;
                    }
                    String targetCityName = cityItem.getCityZh() + "";
                    if (!TextUtils.isEmpty(towmhipName) && (targetCityName.contains(towmhipName) || towmhipName.contains(targetCityName))) {
                        commonCity = cityItem;
                        break;
                    }
                }
            }
            // Match by county.
            if (commonCity == null) {
                for (CommonCity cityItem : availableCitiesInCity) {
                    if (cityItem == null) {
                        continue;
                    }

                    String cityZh = cityItem.getCityZh() + "";
                    String leaderZh = cityItem.getLeaderZh() + "";

                    // A county match ends the search at once.
                    if (cityZh.contains(countyName) || countyName.contains(cityZh)) {
                        commonCity = cityItem;
                        break;
                    }

                    // This fallback picks an entry whose name equals its leader name and relates
                    // to the matched city. It does not break, so a later such entry replaces it,
                    // and a later county match still overrides it.
                    if (leaderZh.equals(cityZh) && (cityZh.contains(city) || countyName.contains(city))) {
                        commonCity = cityItem;
                    }

                }
            }

        }
        return commonCity;
    }

}
