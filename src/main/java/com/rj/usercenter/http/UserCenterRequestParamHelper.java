/*
 * Builds the form parameter maps for each user-center request. Each method returns a new HashMap,
 * so a caller can add or change entries without affecting other requests. The two phone-binding
 * builders also merge in the cached WeChat profile. The key for an SMS code differs by endpoint:
 * "verifyCode" when binding a phone, "code" for login and account removal. A WeChat code is also
 * sent under "code", and a fast-verify result is sent as JSON under "mobFastVerify".
 */
package com.rj.usercenter.http;

import android.text.TextUtils;

import com.rj.usercenter.http.entity.WechatInfo;
import com.rj.usercenter.utils.JsonUtils;
import com.rj.usercenter.verify.entity.FastVerifyLoginRespEntity;

import java.util.HashMap;
import java.util.Map;

public class UserCenterRequestParamHelper {

    /**
     * Used for requests that need only the account id. Other builders put "passId" themselves
     * rather than start from this map.
     */
    public static Map<String, String> baseParams(String passId) {
        Map<String, String> params = new HashMap<>();
        params.put("passId", passId);
        return params;
    }

    public static Map<String, String> bindPhoneByCode(String passId, String phone, String verifyCode) {
        Map<String, String> params = new HashMap<>();
        params.put("passId", passId);
        // Optional profile fields are added only when present. Empty strings are skipped, and a
        // gender of -1 means unknown: gender 1 is sent as "1", while -1 sends no "gender" key.
        WechatInfo info = WechatInfo.Companion.getCache();
        if (!TextUtils.isEmpty(info.getUnionId())) params.put("unionId", info.getUnionId());
        if (!TextUtils.isEmpty(info.getNickname())) params.put("nickname", info.getNickname());
        if (!TextUtils.isEmpty(info.getAvatar())) params.put("avatar", info.getAvatar());
        if (info.getGender() != -1) params.put("gender", String.valueOf(info.getGender()));
        params.put("phone", phone);
        // This endpoint uses "verifyCode", unlike "code" in loginByVerifyCode and removeAccount.
        params.put("verifyCode", verifyCode);
        return params;
    }

    public static Map<String, String> bindPhoneByFastVerify(String passId, FastVerifyLoginRespEntity loginEntity) {
        Map<String, String> params = new HashMap<>();
        params.put("passId", passId);
        WechatInfo info = WechatInfo.Companion.getCache();
        if (!TextUtils.isEmpty(info.getUnionId())) params.put("unionId", info.getUnionId());
        if (!TextUtils.isEmpty(info.getNickname())) params.put("nickname", info.getNickname());
        if (!TextUtils.isEmpty(info.getAvatar())) params.put("avatar", info.getAvatar());
        if (info.getGender() != -1) params.put("gender", String.valueOf(info.getGender()));
        // The whole fast-verify entity goes as one JSON string, not as separate fields.
        params.put("mobFastVerify", JsonUtils.toJson(loginEntity));
        return params;
    }

    public static Map<String, String> bindWechat(String passId, String wechatCode) {
        Map<String, String> params = new HashMap<>();
        params.put("passId", passId);
        params.put("code", wechatCode);
        return params;
    }

    public static Map<String, String> loginByFastVerify(FastVerifyLoginRespEntity loginEntity) {
        Map<String, String> params = new HashMap<>();
        params.put("mobFastVerify", JsonUtils.toJson(loginEntity));
        return params;
    }

    public static Map<String, String> loginByVerifyCode(String phone, String verifyCode) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The SMS code goes under "code" here.
        params.put("code", verifyCode);
        return params;
    }

    public static Map<String, String> loginByWechat(String wechatCode) {
        Map<String, String> params = new HashMap<>();
        params.put("code", wechatCode);
        return params;
    }

    /**
     * Carries only the phone number, with no passId.
     */
    public static Map<String, String> phoneRequireVerifyCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        return params;
    }

    public static Map<String, String> removeAccount(String passId, String phone, String verifyCode) {
        Map<String, String> params = new HashMap<>();
        params.put("passId", passId);
        params.put("phone", phone);
        // The SMS code goes under "code", as in login, not "verifyCode" as in binding.
        params.put("code", verifyCode);
        return params;
    }
}
