/*
 * Callback contract for a login flow: success with user info, failure with code and message, and
 * link clicks.
 */
package com.rj.usercenter.callback;

import com.rj.usercenter.http.entity.UserInfo;

public interface ILoginCallBack {

    void onLoginSuccess(UserInfo info);

    void onLoginFailure(int code, String msg);

    void onProtocolClick(String url);

    void onPrivacyClick(String url);

    void onOperatorProtocolClick(String operator, String url);
}
