/*
 * Receives the initialization result; subclasses must implement initResult, while
 * permissionRefused does nothing unless overridden.
 */
package com.rj.usercenter.callback;

public abstract class UcInitCallBack {
    /**
     * @param code 200成功，其他失败
     */
    public abstract void initResult(int code, String msg);

    /**
     * 初始化过程中用到的权限用户拒绝时回调
     */
    public void permissionRefused() {
    }
}
