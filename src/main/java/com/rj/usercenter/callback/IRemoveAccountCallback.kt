/*
 * A single no-argument notification, raised once an account has been removed.
 */
package com.rj.usercenter.callback

/**
 * @description  注销账号。
 */
interface IRemoveAccountCallback {
    fun onRemoved()
}
