/*
 * Groups the user-center constants into three nested interfaces: an action string with
 * verification-type flags, numeric result codes, and user-facing message strings. Because they are
 * interface fields, every value is implicitly public static final and a compile-time constant.
 */
package com.rj.usercenter.config;

public interface UcConstant {

    interface ACTION {
        /**
         * Any component that matches on this action must compare against exactly this string.
         */
        String FINISH_ACTION = "com.usercenter.loginsuccess";

        /**
         * The two verification types are distinct single bits, 0x01 and 0x02, so they never
         * collide.
         */
        int VERIFY_TYPE_LOGIN = 0x01;
        int VERIFY_TYPE_BIND = 0x02;
    }

    /**
     * Codes fall into ranges: 200 for success, 31xx for account-binding states, 41xx for SDK or
     * flow errors, and 51xx for environment problems. In the 41xx range, 4110 is declared before
     * 4109, so the declaration order here does not follow the numeric values.
     */
    interface CODE {
        /**
         * 成功
         */
        int CODE_SUCCESS = 200;
        /**
         * 只有手机登录，且未完成绑定
         */
        int CODE_BIND_PHONE = 3101;
        /**
         * 微信登录，手机号已绑定
         */
        int CODE_PHONE_USED = 3102;
        /**
         * 手机登录，微信已被使用
         */
        int CODE_WECHAT_USED = 3103;

        /**
         * sdk初始化异常
         */
        int CODE_INIT_ERROR = 4101;
        /**
         * 预登录失败，不能使用一键登录和绑定功能
         */
        int CODE_FAST_PER_VERIFY_FAIL = 4102;
        /**
         * 配置列表为空
         */
        int CODE_CONFIG_EMPTY = 4103;
        /**
         * 构建请求时发生异常
         */
        int CODE_REQUEST_BUILD_ERROR = 4104;
        /**
         * 解析响应时发生异常
         */
        int CODE_RESPONSE_DATA_ERROR = 4105;
        /**
         * 一键登录通道未正确返回passId
         */
        int CODE_PASS_ID_NULL = 4106;
        /**
         * 代表某个地方出现异常
         */
        int CODE_APP_ERROR = 4107;
        /**
         * 用户取消操作
         */
        int CODE_USER_CANCEL = 4108;
        /**
         * 用户拒绝权限
         */
        int CODE_USER_REFUSE = 4110;
        /**
         * 授权失败
         */
        int CODE_AUTHORIZATION_FAILS = 4109;

        //===============================================================================
        /**
         * 手机无微信
         */
        int CODE_WECHAT_UNINSTALL = 5101;


    }


    /**
     * Toast texts shown to users. The verification-code limits separate a per-minute limit from a
     * daily limit. The fast-verify failure texts point the user to phone-number login or binding
     * instead.
     */
    interface MESSAGE {
        String STR_TOAST_PHONE_NUM_ERROR = "请输入正确的手机号";
        String STR_TOAST_LOGIN_FAIL = "登录失败，请稍后重试!";
        String STR_TOAST_THIRD_PART_AUTH_FAIL = "授权失败";
        /**
         * 网络异常，请检查网络后重试
         */
        String STR_TOAST_NET_ERROR = "网络异常，请检查网络后重试";

        /**
         * 数据解析异常，请稍后重试
         */
        String STR_TOAST_RESP_DATA_ERROR = "数据解析异常，请稍后重试";

        /**
         * 请求构建错误
         */
        String STR_TOAST_REQUEST_ERROR = "请求构建错误";

        String STR_TOAST_LOGGING_IN = "登录中...";

        String STR_TOAST_VERIFY_CODE_SENDING = "发送中...";
        String STR_TOAST_VERIFY_CODE_SEND_FAIL = "发送失败";
        String STR_TOAST_VERIFY_CODE_SEND_SUCCESS = "发送成功";

        String STR_TOAST_VERIFY_CODE_ERROR = "验证码错误";
        String STR_TOAST_VERIFY_CODE_MINUTE_LIMIT = "获取验证码过于频繁，请稍后再试";
        String STR_TOAST_VERIFY_CODE_DAILY_LIMIT = "今日验证码次数已用完，请明天再来";

        String STR_TOAST_BIND_PHONE_USED = "当前手机号已绑定";

        String STR_TOAST_FAST_PER_VERIFY_WAITING = "请等待预登录完成";

        String STR_TOAST_FAST_VERIFY_LOGIN_FAIL = "一键登录失败，请使用手机号登录";
        String STR_TOAST_FAST_VERIFY_BIND_FAIL = "一键绑定失败，请使用手机号绑定";

        /**
         * 请安装微信
         */
        String STR_TOAST_WECHAT_UNINSTALL = "请安装微信";
    }


}
