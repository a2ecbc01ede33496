/*
 * Parses the reply to an image upload: the base "ret"/"msg" fields plus an optional "data" object
 * whose "imgId" is kept in a nested ImageData. Empty text or any parse error returns null.
 */
package com.welvalor.sdk.model;

import android.text.TextUtils;

import com.welvalor.sdk.util.CommonUtil2;

import org.json.JSONObject;

public class ImageResult extends BaseResponse {

    private ImageData data;

    public ImageResult() {
    }
    
    public static ImageResult fromJsonString(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(str);
            ImageResult result = new ImageResult();
            result.parseJson(obj);
            JSONObject data = CommonUtil2.getJsonObject(obj, "data");
            // Without a "data" object no ImageData is set, and getImgId then returns 0.
            if (data != null) {
                ImageData resultData = new ImageData();
                resultData.setImgId(CommonUtil2.getIntOrMinusOne(data,
                        "imgId"));
                result.setData(resultData);
            }
            return result;
        } catch (Exception e) {
        }
        return null;
    }

    public void setData(ImageData data) {
        this.data = data;
    }
    
    /**
     * 0 stands for a missing data object; a present object yields the value read from its "imgId"
     * key.
     */
    public int getImgId() {
        if (data != null) {
            return data.imgId;
        }
        return 0;
    }

    public static class ImageData {
        private int imgId;

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }
    }
}
