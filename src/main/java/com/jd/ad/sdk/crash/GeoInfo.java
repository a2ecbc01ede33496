/*
 * Holds a longitude/latitude pair that can be built from a JSON object or string, turned back into
 * JSON and passed through an Android Parcel. Both coordinates start at -1 and keep that value
 * unless JSON parsing or a Parcel overwrites them. The Parcel constructor reads lon then lat, the
 * order writeToParcel writes them, so the two must change together.
 */
package com.jd.ad.sdk.crash;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;
import com.jd.ad.sdk.fdt.utils.JsonUtils2;

public class GeoInfo implements Parcelable {

    /**
     * Passes null to the JSON constructor, so no parsing runs and both fields stay at -1.
     */
    public GeoInfo() throws JSONException {
        this((JSONObject) null);
    }

    /**
     * A malformed string makes the JSONObject constructor throw JSONException before any field is
     * set.
     */
    public GeoInfo(String jsonString) throws JSONException {
        this(new JSONObject(jsonString));
    }

    public GeoInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        parseFromJson(jsonObject);
    }

    //经度
    public Double lon = -1d;
    // 纬度
    public Double lat = -1d;

    public GeoInfo(Parcel parcel) {
        lon = parcel.readDouble();
        lat = parcel.readDouble();

    }

    public final void parseFromJson(JSONObject jsonObject) {

        try {
            // optDouble yields NaN for a missing or non-numeric key, so JSON without "lon"
            // replaces the -1 default with NaN instead of keeping it.
            lon = jsonObject.optDouble("lon");
            lat = jsonObject.optDouble("lat");
        } catch (Exception ex) {
            Logger.logError(null, "parse Geographical from json ", ex.getMessage());
        }
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            JsonUtils2.putJsonValue(jsonObject, "lon", lon);
            JsonUtils2.putJsonValue(jsonObject, "lat", lat);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.lon);
        dest.writeDouble(this.lat);
    }

    public static final Creator<GeoInfo> CREATOR = new Creator<GeoInfo>() {
        @Override
        public GeoInfo createFromParcel(Parcel in) {
            return new GeoInfo(in);
        }

        @Override
        public GeoInfo[] newArray(int size) {
            return new GeoInfo[size];
        }
    };
}
