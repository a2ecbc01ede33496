/*
 * Holds the SharedPreferences key names the user-center code stores values under; each constant is
 * a key string, not a stored value.
 */
package com.rj.usercenter.utils;

/**
 * 存储sharedPreferences的key值
 */
public interface PreferenceKeys {

    /**
     * 存储passId
     */
    String SP_KEY_UC_PASS_ID = "pass_id";
    String SP_KEY_UC_PHONE_NUM = "phone_number";
    String SP_KEY_UC_WX_UNION_ID = "wx_union_id";

    /**
     * 存储微信昵称
     */
    String SP_KEY_UC_WX_NICKNAME = "wx_nickname";

    /**
     * 存储微信头像
     */
    String SP_KEY_UC_WX_AVATAR = "wx_avatar";

    /**
     * 存储微信性别
     */
    String SP_KEY_UC_WX_GENDER = "wx_gender";

    /**
     * 存储微信昵称
     */
    String SP_KEY_UC_WX_NICK_NAME = "wx_nick_name";

    /**
     * SV初始化失败
     */
    String SP_KEY_UC_SV_ERROR = "initSvError";
}
