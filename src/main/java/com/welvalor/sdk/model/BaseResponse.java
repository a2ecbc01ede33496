/*
 * Holds the status code and message common to server replies; subclasses call parseJson on their
 * own new object before reading their own fields, and isSuccess reports the outcome.
 */
package com.welvalor.sdk.model;

import android.text.TextUtils;

import com.welvalor.sdk.util.CommonUtil2;

import java.io.Serializable;

import org.json.JSONObject;

public class BaseResponse implements Serializable {

    private int code;

    private String msg;

    public BaseResponse() {
    }
    
    /**
     * Empty text, malformed JSON or any parse error yields null, not a failed response.
     */
    public static BaseResponse fromString(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(str);
            BaseResponse result = new BaseResponse();
            result.parseJson(obj);
            return result;
        } catch (Exception e) {
        }
        return null;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void parseJson(JSONObject obj) {
        if (obj == null) {
            return;
        }
        // The code comes from the "ret" key, not from a key named "code".
        setCode(CommonUtil2.getIntOrMinusOne(obj, "ret"));
        setMsg(CommonUtil2.getStringValue(obj, "msg"));
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Only a "ret" of exactly 200 counts as success.
     */
    public boolean isSuccess() {
        return code == 200;
    }

}
