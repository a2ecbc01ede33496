/*
 * Declares one-key login result codes as integer constants, so callers compare returned codes by
 * name.
 */
package com.rj.usercenter.verify;

/**
 * <p>描述：一键登录返回码</p>
 */
public interface FastVerifyCode {
    int DATA_NULL      = 1001; // 一键登录返回数据为空
    int INIT_SUCCESS   = 1022; // 预取号下行信息本地化成功
    int LOGIN_SUCCESS  = 1000; // 一键登录成功
    int LOGIN_CANCEL   = 1011; // 一键登录取消
    int BIND_OTHER     = 2345;
}
