/*
 * Names analytics event IDs, plus the parameter keys and values used with them, for the login and
 * bind screens. These cover page shows and button clicks, the login source and way, and a state of
 * checked, unchecked or input error. Login and bind each get their own ID strings.
 */
package com.rj.usercenter.config;

public class UcEvent {


    public static String ID_EVENT_LOGIN_SUCCESS = "loginSuccess";

    //登录场景
    // 一键登录页面
    public static String ID_EVENT_LOGIN_FAST_VERIFY_SHOW = "oneClickLoginPage_show";
    public static String ID_EVENT_LOGIN_FAST_VERIFY_CLICK = "oneClickLoginPage_loginClick";
    public static String ID_EVENT_LOGIN_FAST_VERIFY_OTHER_CLICK = "oneClickLoginPage_otherWayClick";

    // 手机登录页
    public static String ID_EVENT_LOGIN_PHONE_SHOW = "codeLoginPage_show";
    public static String ID_EVENT_LOGIN_GET_VERIFY_CODE_CLICK = "codeLoginPage_getCode_click";
    public static String ID_EVENT_LOGIN_VERIFY_CODE_SHOW = "codeLoginPage_inputCode_show";
    public static String ID_EVENT_LOGIN_PHONE_WECHAT_CLICK = "codeLoginPage_weChat_click";
    // 登录方式，一键登录，手机登录，微信登录
    public static String KEY_EVENT_PAGE_FROM = "source";
    /**
     * Possible values of KEY_EVENT_PAGE_FROM, one per login path: fast verify, phone code and
     * WeChat.
     */
    public static String VALUE_EVENT_LOGIN_FROM_FAST_VERIFY = "oneClickLogin";
    public static String VALUE_EVENT_LOGIN_FROM_PHONE = "codeLogin";
    public static String VALUE_EVENT_LOGIN_FROM_WECHAT = "weChatLogin";

    // 登录方式，微信， 手机号/验证码
    public static String KEY_EVENT_TYPE = "way";
    /**
     * Possible values of KEY_EVENT_TYPE; phone-number login is reported under the value "code".
     */
    public static String VALUE_EVENT_LOGIN_TYPE_PHONE = "code";
    public static String VALUE_EVENT_LOGIN_TYPE_WECHAT = "weChat";

    /**
     * Paired with the three values below; the third reports an input error rather than checked or
     * unchecked.
     */
    public static String KEY_EVENT_STATE = "state";
    public static String VALUE_EVENT_STATE_CHECKED = "check";
    public static String VALUE_EVENT_STATE_UNCHECKED = "uncheck";
    public static String VALUE_EVENT_STATE_INPUT_ERROR = "inputError";


    //绑定场景
    // 一键绑定页面
    public static String ID_EVENT_BIND_FAST_VERIFY_SHOW = "oneClickBind_show";
    public static String ID_EVENT_BIND_FAST_VERIFY_CLICK = "oneClickBind_bindClick";

    // 手机绑定页
    public static String ID_EVENT_BIND_PHONE_SHOW = "codeBindPage_show";
    public static String ID_EVENT_BIND_GET_VERIFY_CODE_CLICK = "codeBind_getCodeClick";


}
