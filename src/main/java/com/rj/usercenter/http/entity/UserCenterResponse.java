/*
 * Turns a server reply JSON object into a UserCenterResponse through the static CONVERTOR. It
 * copies code, msg and data, and when data holds text it parses that text as a nested JSON object
 * to pull out the cookie value and the user info string.
 */
package com.rj.usercenter.http.entity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterResponse {
    /**
     * 错误码
     */
    public int code;
    /**
     * 提示信息
     */
    public String msg;
    /**
     * jsonStr 实际的数据
     */
    public String data;
    public String cookie;
    public String Set_Cookie;
    /**
     * 用户信息
     */
    public String mUserInfo;

    @Override
    public String toString() {
        return "Response{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                ", cookie='" + cookie + '\'' +
                ", Set_Cookie='" + Set_Cookie + '\'' +
                ", userInfo='" + mUserInfo + '\'' +
                '}';
    }

    /**
     * Parsed objects come from createFromJson here; Set_Cookie is not filled by this converter.
     */
    public static final IConvertJson.IConvertModel<UserCenterResponse> CONVERTOR =
            new AbsConvertModel<UserCenterResponse>() {

        @Override
        public UserCenterResponse createFromJson(JSONObject jsonObject) throws JSONException {
            UserCenterResponse response = new UserCenterResponse();
            // optInt and optString give 0 and "" for missing keys, so a reply without them yields
            // code 0 and empty strings rather than an error.
            response.code = jsonObject.optInt("code");
            response.msg = jsonObject.optString("msg");
            response.data = jsonObject.optString("data");
            // 解析data中的需要的值
            if (!TextUtils.isEmpty(response.data)) {
                // Throws JSONException when data is non-empty but is not JSON object text, which
                // fails the whole parse.
                JSONObject dataObj = new JSONObject(response.data);
                response.cookie =
                        dataObj.optString("I");
                if (!TextUtils.isEmpty(response.cookie)) {
                    response.cookie = "I=" + response.cookie;
                }
                response.mUserInfo = dataObj.optString("userInfo");
            }
            return response;
        }
    };
}
