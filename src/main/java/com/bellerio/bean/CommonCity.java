/*
 * Describes one city, domestic or international, and converts it to and from org.json objects.
 * parse builds an instance from JSON and requires cityId and cityZh, while toJSONObject writes the
 * same keys back, so the two round-trip the JSON fields. Identity in equals and hashCode rests on
 * cityId, the international flag and getCityType, with a missing type read as "city"; that same
 * type also ends getWeatherKey. The checked, location, _id and fetchState fields never appear in
 * the JSON and are set only through setters.
 */
package com.bellerio.bean;

import android.text.TextUtils;

import com.bellerio.utils.CityNameUtils;
import com.bellerio.utils.JsonUtils2;

import java.io.Serializable;

import org.json.JSONObject;

public class CommonCity implements Serializable {
    private int _id;

    private boolean checked;
    private String cityId;
    private String cityZh;
    private String cityPy;
    private String countryZh;
    private String countryEn;
    /**
     * The default of 2 holds for instances built directly; parse always overwrites it with
     * whatever JsonUtils2.getInt returns for "areaType".
     */
    private int areaType = 2;
    private boolean location;
    private String simplePy;
    private String leaderZh;
    private String provinceZh;
    private String cityEn;
    private String continent;
    private boolean international;
    private String cityType;
    private String cityZhShort;

    private int fetchState;

    public static final String DEFAULT_CITY_TYPE = "city";

    /**
     * Returns null for null input, for a missing or empty cityId or cityZh, or when any read
     * throws; the exception is dropped.
     */
    public static CommonCity parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        try {
            String cityId = JsonUtils2.getString(json, "cityId");
            String cityZh = JsonUtils2.getString(json, "cityZh");
            // Both fields are required, and an entry lacking either is rejected before any other
            // field is read.
            if (TextUtils.isEmpty(cityId) || TextUtils.isEmpty(cityZh)) {
                return null;
            }


            CommonCity city = new CommonCity();
            city.setCityId(cityId);
            city.setCityZh(cityZh);
            city.setCityPy(JsonUtils2.getString(json, "cityPy"));
            city.setCountryZh(JsonUtils2.getString(json, "countryZh"));
            city.setCountryEn(JsonUtils2.getString(json, "countryEn"));
            city.setAreaType(JsonUtils2.getInt(json, "areaType"));
            city.setSimplePy(JsonUtils2.getString(json, "simplePy"));
            city.setLeaderZh(JsonUtils2.getString(json, "leaderZh"));
            city.setProvinceZh(JsonUtils2.getString(json, "provinceZh"));
            city.setCityEn(JsonUtils2.getString(json, "cityEn"));
            city.setContinent(JsonUtils2.getString(json, "continent"));
            city.setInternational(JsonUtils2.getBoolean(json, "international"));

            // Read from the JSON key "type", not "cityType"; toJSONObject writes it back under the
            // same key.
            city.setCityType(JsonUtils2.getString(json, "type"));
            city.setCityZhShort(JsonUtils2.getString(json, "cityZhShort"));
            return city;
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * An empty or null cityId makes this return false for every argument, itself included. Because
     * getCityType maps null to "city", a city with a null type equals one typed "city" when cityId
     * and the international flag match.
     */
    public boolean equals(Object o) {
        // 来自同一个类且cityId、国际标记和城市类型都相同
        if (o != null && o instanceof CommonCity) {
            CommonCity target = (CommonCity) o;
            // The emptiness check covers only this object; a null target cityId simply makes
            // String.equals return false.
            if (!TextUtils.isEmpty(cityId) && cityId.equals(target.getCityId())) {
                if (international == target.isInternational() && getCityType().equals(target.getCityType())) {
                    return true;
                }
            }
        }

        return false;
    }

    public int getAreaType() {
        return areaType;
    }

    public String getCityEn() {
        return cityEn;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityPy() {
        return cityPy;
    }

    /**
     * Never returns null: a missing type reads as DEFAULT_CITY_TYPE, and equals, hashCode,
     * getWeatherKey and toJSONObject all go through this getter.
     */
    public String getCityType() {
        return cityType == null ? DEFAULT_CITY_TYPE : cityType;
    }

    public String getCityZh() {
        return cityZh;
    }

    public String getCityZhShort() {
        return cityZhShort;
    }

    public String getContinent() {
        return continent;
    }

    public String getCountryEn() {
        return countryEn;
    }

    public String getCountryZh() {
        return countryZh;
    }

    public int getFetchState() {
        return fetchState;
    }

    public int getId() {
        return _id;
    }

    public String getLeaderZh() {
        return leaderZh;
    }

    public String getProvinceZh() {
        return provinceZh;
    }

    public String getSimplePy() {
        return simplePy;
    }

    /**
     * The key layout is weather_<cityId>_<name part>_<type>; e.g. cityId "42" with no type gives
     * "weather_42_" + toKeyPart(cityZh) + "_city". A null cityId is concatenated as the text
     * "null".
     */
    public String getWeatherKey(){
        String byCity = CityNameUtils.toKeyPart(cityZh);

        return "weather_"+ cityId +"_" + byCity + "_" + getCityType();
    }

    /**
     * Hash built from cityId, the international flag and getCityType, so cities that are equal
     * under equals hash the same in hash-based collections.
     */
    public int hashCode() {
        // A null cityId hashes as 0; e.g. id "a" (hash 97), not international, with type "city"
        // gives (97*31+0)*31+"city".hashCode().
        int result = cityId == null ? 0 : cityId.hashCode();
        result = 31 * result + (international ? 1 : 0);
        result = 31 * result + getCityType().hashCode();
        return result;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isInternational() {
        return international;
    }

    public boolean isLocation() {
        return location;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCityEn(String cityEn) {
        this.cityEn = cityEn;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityPy(String cityPy) {
        this.cityPy = cityPy;
    }

    public void setCityType(String cityType) {
        this.cityType = cityType;
    }

    public void setCityZh(String cityZh) {
        this.cityZh = cityZh;
    }

    public void setCityZhShort(String cityZhShort) {
        this.cityZhShort = cityZhShort;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public void setCountryEn(String countryEn) {
        this.countryEn = countryEn;
    }

    public void setCountryZh(String countryZh) {
        this.countryZh = countryZh;
    }

    public void setFetchState(int fetchState) {
        this.fetchState = fetchState;
    }

    public void setId(int _id) {
        this._id = _id;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setLeaderZh(String leaderZh) {
        this.leaderZh = leaderZh;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }

    public void setProvinceZh(String provinceZh) {
        this.provinceZh = provinceZh;
    }

    public void setSimplePy(String simplePy) {
        this.simplePy = simplePy;
    }

    /**
     * Writes the keys that parse reads, with the city type under "type" and never null; returns
     * null if any put throws.
     */
    public JSONObject toJSONObject() {
        try {
            JSONObject json = new JSONObject();
            json.put("cityId", getCityId());
            json.put("cityZh", getCityZh());
            json.put("cityPy", getCityPy());
            json.put("countryZh", getCountryZh());
            json.put("countryEn", getCountryEn());
            json.put("simplePy", getSimplePy());
            json.put("leaderZh", getLeaderZh());
            json.put("provinceZh", getProvinceZh());
            json.put("cityEn", getCityEn());
            json.put("continent", getContinent());
            json.put("international", isInternational());
            json.put("type", getCityType());
            json.put("cityZhShort", getCityZhShort());
            json.put("areaType", getAreaType());

            return json;
        } catch (Exception e) {
        }

        return null;
    }
}
