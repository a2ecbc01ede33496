/*
 * Records an ad's image size and its visible-area measurements. An instance is built either from a
 * JSON object or from a Parcel, and it can be written back out to JSON or to a Parcel. The two
 * routes differ. JSON uses snake_case keys and leaves out adType. The Parcel form carries all six
 * ints in a fixed order, which writeToParcel and the Parcel constructor must share.
 */
package com.jd.ad.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ExposureExtend implements Parcelable{
    /** 广告类型 */
    public int adType;
    /** 组件可见面积 */
    public int visibleArea;
    /** 本地广告图宽 */
    public int width ;
    /** 本地广告图高 */
    public int height ;
    /** 组件可见宽度，即展示区域的宽度 */
    public int visibleWidth;
    /** 组件可见高度，即展示区域的高度 */
    public int visibleHeight;

    /**
     * Any JSONException from put is printed and swallowed, so the returned object may be only
     * partly filled. adType is never written here.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("visible_area",visibleArea);
            json.put("width",width);
            json.put("height",height);
            json.put("visible_width",visibleWidth);
            json.put("visible_height",visibleHeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * A null argument leaves every field at 0. Missing keys also give 0 through optInt, and adType
     * is not read from JSON, so it stays 0.
     */
    public ExposureExtend(JSONObject jad_extend) {
        if (jad_extend == null){
            return ;
        }
        this.visibleArea = jad_extend.optInt("visible_area");
        this.width = jad_extend.optInt("width");
        this.height = jad_extend.optInt("height");
        this.visibleWidth = jad_extend.optInt("visible_width");
        this.visibleHeight = jad_extend.optInt("visible_height");
    }

    @Override
    public String toString() {
        return "JADExposureExtend{" +
                "adType=" + adType +
                ", visible_area=" + visibleArea +
                ", width=" + width +
                ", height=" + height +
                ", visible_width=" + visibleWidth +
                ", visible_height=" + visibleHeight +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor. Adding a field
        // means changing both methods in step.
        dest.writeInt(this.adType);
        dest.writeInt(this.visibleArea);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.visibleWidth);
        dest.writeInt(this.visibleHeight);
    }

    /**
     * Android uses this to rebuild instances from a Parcel, through the Parcel constructor below.
     */
    public static final Creator<ExposureExtend> CREATOR = new Creator() {
        @Override
        public ExposureExtend createFromParcel(Parcel in) {
            return new ExposureExtend(in);
        }

        @Override
        public ExposureExtend[] newArray(int size) {
            return new ExposureExtend[size];
        }
    };

    /**
     * Reads the six ints in the order writeToParcel wrote them. Any mismatch would shift values
     * into the wrong fields.
     */
    public ExposureExtend(Parcel in) {
        this.adType = in.readInt();
        this.visibleArea = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.visibleWidth = in.readInt();
        this.visibleHeight = in.readInt();
    }
}
