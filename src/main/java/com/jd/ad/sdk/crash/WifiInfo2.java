/*
 * Carries a Wi-Fi network's ssid, bssid and ip strings between JSON and Android Parcels. A single
 * object is read from JSON by the JSONObject constructor, while a list of objects is written to
 * JSON by the static toJsonArray. Parcels are read and written in the order ssid, bssid, ip, which
 * both sides must keep.
 */
package com.jd.ad.sdk.crash;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WifiInfo2 implements Parcelable {

    public String ssid;
    public String bssid;
    public String ip;

    public WifiInfo2() {
    }

    public WifiInfo2(Parcel in) {
        ssid = in.readString();
        bssid = in.readString();
        ip = in.readString();
    }

    public static final Creator<WifiInfo2> CREATOR = new Creator<WifiInfo2>() {
        @Override
        public WifiInfo2 createFromParcel(Parcel in) {
            return new WifiInfo2(in);
        }

        @Override
        public WifiInfo2[] newArray(int size) {
            return new WifiInfo2[size];
        }
    };

    /**
     * A null object leaves all three fields null; for a non-null object, optString gives an empty
     * string for any missing key.
     */
    public WifiInfo2(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        ssid = jsonObject.optString("ssid");

        bssid = jsonObject.optString("bssid");

        ip = jsonObject.optString("ip");


    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(bssid);
        dest.writeString(ip);
    }


    /**
     * A null or empty list yields an empty array and null entries are skipped, so the array can be
     * shorter than the list; a null field is left out of its object because put with a null value
     * removes the key.
     */
    public static JSONArray toJsonArray(List<WifiInfo2> wifiInfoList) {
        JSONArray jsonArray = new JSONArray();
        if (wifiInfoList == null || wifiInfoList.isEmpty()) {
            return jsonArray;
        }
        for (WifiInfo2 wifiInfo : wifiInfoList) {
            if (wifiInfo == null) {
                continue;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ssid", wifiInfo.ssid);
                jsonObject.put("bssid", wifiInfo.bssid);
                jsonObject.put("ip", wifiInfo.ip);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }

}
