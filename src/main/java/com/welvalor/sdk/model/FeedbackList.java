/*
 * Parses one page of feedback: the base "ret"/"msg" fields, a "nextindex" value for the following
 * page and a "list" array turned into FeedbackRecord objects. fromJsonString wraps the raw text in
 * a JSONObject and delegates to fromJson; both return null on empty input or when parsing throws.
 */
package com.welvalor.sdk.model;

import android.text.TextUtils;

import com.welvalor.sdk.util.CommonUtil2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈列表
 */
public class FeedbackList extends BaseResponse {

    private List<FeedbackRecord> items;
    
    private int nextIndex; //下一页ID

    public FeedbackList() {
    }

    public static FeedbackList fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        try {
            FeedbackList result = new FeedbackList();
            result.parseJson(obj);
            result.setNextIndex(CommonUtil2.getIntOrMinusOne(obj, "nextindex"));
            JSONArray array = CommonUtil2.getJsonArray(obj, "list");
            // A missing "list" array leaves items null, while an array whose entries all fail to
            // parse gives an empty list.
            if (array != null) {
                List<FeedbackRecord> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    FeedbackRecord record = FeedbackRecord.fromJson(CommonUtil2
                            .getJsonObjectAt(array, i));
                    // Records that FeedbackRecord.fromJson returns as null are skipped, so
                    // positions in items need not match positions in the array.
                    if (record != null) {
                        items.add(record);
                    }
                }
                result.setItems(items);
            }
            return result;
        } catch (Exception e) {
        }
        return null;
    }

    public static FeedbackList fromJsonString(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(str);
            return fromJson(obj);
        } catch (JSONException e) {
        }
        return null;
    }

    public void setItems(List<FeedbackRecord> items) {
        this.items = items;
    }

    public void setNextIndex(int nextIndex) {
        this.nextIndex = nextIndex;
    }
    
    public List<FeedbackRecord> getItems() {
        return items;
    }
    
   public int getNextIndex() {
       return nextIndex;
   }
}
