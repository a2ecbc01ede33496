/*
 * Keeps the SDK's process-wide settings in mutable static fields. UserCenterSDK.init copies the
 * caller's UcDefaultConfig and package details into them, and toLoginActivity and logout change
 * the login-page fields. Until init runs, any reader gets the defaults written here.
 */
package com.rj.usercenter.core;

import android.app.Application;
import android.text.TextUtils;

import com.rj.usercenter.config.UcDefaultConfig;
import com.rj.usercenter.config.UcLoginType;

import java.util.ArrayList;
import java.util.List;

public class UserCenterConfig {

    public static final String USER_CENTER_SHARE_PREFERENCE = "user_center_share_preference";

    /**
     * Thirty seconds in milliseconds: 30 * 1000 = 30000.
     */
    public static final int NETWORK_CONNECT_TIMEOUT = 30 * 1000;

    /************* 全局通用默认设置 start *************/

    /**
     * 是否需要检测参数的合法性
     */
    public static boolean GLOBAL_ENABLE_CHECK_INPUT_PARAMS = true;

    /**
     * 方法请求完成，是否需要使用 handler 进行状态传递
     */
    public static boolean GLOBAL_ENABLE_DELEGATE_CALLBACK = true;

    /**
     * 登录方式，默认为手机号登录
     */
    public static List<Enum<UcLoginType>> loginType = initDefaultLoginType();

    /************* 全局通用默认设置 end *************/

    /**
     * 是否为debug状态
     */
    public static boolean DEBUG = false;
    /**
     * 应用包名
     */
    public static String PACKAGE_NAME = "";
    /**
     * sdk版本号
     */
    public static String SDK_VERSION = "";
    /**
     * 参数json str
     */
    public static String commonParamJsonStr;
    /**
     * 应用程序版本号
     */
    public static int APP_VERSION_CODE;
    /**
     * 应用程序版本名称
     */
    public static String APP_VERSION_NAME = "";
    /**
     * app channel
     */
    public static String CHANNEL = "";

    /**
     * 用户协议
     */
    public static String protocolUrl = "";
    /**
     * 隐私协议
     */
    public static String privacyUrl = "";
    /**
     * 调用者的identifier，用来区分不同的调用方
     */
    public static String APP_UID = "";

    public static boolean TRUST_ALL = false;

    /**
     * 微信APP Id
     */
    public static String WECHAT_APP_ID = "";

    public static String SMS_TEMPLATE_ID = "";

    /**
     * toLoginActivity overwrites this on each call, and logout resets it to an empty string.
     */
    public static String loginPageFrom = "";

    /**
     * toLoginActivity sets this from its argument, and logout restores it to true.
     */
    public static boolean autoFinish = true;

    /**
     * 一键登录功能开关 默认开启
     */
    public static boolean fastVerifyEnable = true;

    /**
     * After init this is never null, because a null UiOption from the config is replaced by
     * UiOption.createDefault().
     */
    public static UcDefaultConfig.UiOption uiOptions;

    /**
     * Builds a new mutable list holding only PHONE. init replaces the whole list with the config's
     * list, so this default lasts only until init runs.
     */
    private static List<Enum<UcLoginType>> initDefaultLoginType() {
        List<Enum<UcLoginType>> loginType = new ArrayList<>();
        loginType.add(UcLoginType.PHONE);
        return loginType;
    }

    public static List<Enum<UcLoginType>> getLoginType() {
        return loginType;
    }


    /**
     * init assigns this right after its null check, before any other setup, even when the config
     * passed in is null.
     */
    public static Application mainApplication;

    public static boolean fastVerifyError = false;

    /**
     * 一键登录开关
     */
    public static boolean isFastVerifyEnable() {
        return fastVerifyEnable;
    }

    /**
     * 微信登录是否配置
     *
     * @return 是否已配置微信 APP Id
     */
    public static boolean isWeChatConfigEnable() {
        // Any non-empty app id counts as configured, while a null or empty string does not.
        return !TextUtils.isEmpty(WECHAT_APP_ID);
    }

}
