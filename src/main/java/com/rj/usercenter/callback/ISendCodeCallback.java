/*
 * Reports whether sending a verification code succeeded, or failed with code and message.
 */
package com.rj.usercenter.callback;

public interface ISendCodeCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
