package com.bellerio.user

import android.app.Activity
import android.app.Application
import android.content.Context

/**
 * What CalendarUserCenterHelper needs from a user center; CalendarUserCenterImpl is the one on
 * the user center SDK.
 */
interface UserCenterImpl {

    fun init(context: Application?, callBack: CalendarUserCenterHelper.InitCallback?)

    fun setUMengEventCallback(callBack: CalendarUserCenterHelper.UmengEventCallback?)

    /**
     * callBack receives the login result and the agreement link clicks of the login page.
     */
    fun startLoginActivity(activity: Activity?, from: String?, callBack: CalendarUserCenterHelper.LoginCallback?)

    fun logout()

    fun closeAccount(passId: String?, token: String?)

    /**
     * Told when the account is closed; the helper then clears the stored login.
     */
    fun setAccountCallback(callBack: CalendarUserCenterHelper.CloseAccountCallback?)

    fun isLoginActivity(activity: Activity?): Boolean

    fun bindWechat(context: Context, from: String?, callBack: CalendarUserCenterHelper.BindWechatCallback?)

    fun unbindWechat(context: Context, from: String?, callBack: CalendarUserCenterHelper.BindWechatCallback?)

    fun getWechatName(): String?
}
