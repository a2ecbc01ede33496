/*
 * Connects the app's user-center operations to the UserCenterSDK singleton. init builds the login
 * configuration and hands it to that singleton, and every other SDK operation here goes through
 * the same instance. Each app-side callback passed in is wrapped in a nested adapter that
 * implements the SDK's callback interface and relays events back, copying or converting data on
 * the way. Results arrive through these adapters, never as return values, except for getWechatName
 * and isLoginActivity. Null callbacks are accepted everywhere, and the adapters then drop the
 * event.
 */
package com.bellerio.user

import android.app.Activity
import android.app.Application
import android.content.Context
import com.bellerio.R
import com.bellerio.utils.AppUtils
import com.rj.usercenter.callback.IBindWechatCallback
import com.rj.usercenter.callback.ILoginCallBack
import com.rj.usercenter.callback.IRemoveAccountCallback
import com.rj.usercenter.callback.IUmengEventCallback
import com.rj.usercenter.callback.UcInitCallBack
import com.rj.usercenter.config.UcDefaultConfig
import com.rj.usercenter.config.UcLoginType
import com.rj.usercenter.core.UserCenterSDK
import com.rj.usercenter.http.entity.UserInfo
import com.rj.usercenter.ui.activity.UserCenterBaseActivity
import com.rj.util.DeviceInfo2
import com.bellerio.bean.UserInformation
import com.galdetix.env.JalvaVex

/**
 * User center implementation backed by UserCenterSDK; every SDK call swallows its errors.
 */
object CalendarUserCenterImpl : UserCenterImpl {

    override fun init(context: Application?, callBack: CalendarUserCenterHelper.InitCallback?) {

        try {
            // The login methods offered are phone and WeChat, in that order, and this list is
            // passed to setLoginType below.
            val loginTypeList = mutableListOf<Enum<UcLoginType>>()
            loginTypeList.add(UcLoginType.PHONE)
            loginTypeList.add(UcLoginType.WECHAT)



            // The login screen shows a back icon and uses the app's own drawables for the button
            // background and the logo.
            val uiOption = UcDefaultConfig.UiOption()
                .setNeedLoginBackIcon(true)
                .setButtonBgResId(R.drawable.bg_login_btn)
                .setIconResId(R.drawable.about_icon_logo)

            // The app UID and channel are read from DeviceInfo2 and AppUtils at the moment init
            // runs.
            val cfg = UcDefaultConfig().setDebug(false)
                .setAppUID(DeviceInfo2.getUserAgent())
                .setAppChannel(AppUtils.getMarketName())
                .setFastVerifyEnable(true)
                .setWeChatAppId("WECHAT_APP_ID_PLACEHOLDER")
                .setSmsTemplateId("8949579")
                .setLoginType(loginTypeList)
                .setUiOptions(uiOption)

            // The SDK reports its init result to UserCenterInitCallback rather than to the caller.
            // Any exception from this call or from the builders above is caught, so nothing
            // reaches the caller.
            UserCenterSDK.getInstance().init(context,
                cfg,
                UserCenterInitCallback())
            // The app's project on the env page, beside the user center's (registered in its init).
            JalvaVex.register("日历", "calendar2345", 9)

        } catch (e: Throwable) {
        }
    }


    override fun setUMengEventCallback(callBack : CalendarUserCenterHelper.UmengEventCallback?){
        try {
            // Each call installs a new adapter around callBack, and a null callBack is allowed.
            UserCenterSDK.getInstance().setUmengEventCallback(UmengEventCallbackAdapter(callBack))
        } catch (e: Throwable) {
        }
    }

    override fun startLoginActivity(
        activity: Activity?,
        from: String?,
        callBack: CalendarUserCenterHelper.LoginCallback?
    ) {
        try {
            // The outcome comes back asynchronously through LoginCallbackAdapter.
            UserCenterSDK.getInstance()
                .toLoginActivity(activity, true, from, LoginCallbackAdapter(callBack))
        } catch (e: Throwable) {
        }
    }


    override fun logout() {
        try {
            UserCenterSDK.getInstance().logout()
        } catch (e: Throwable) {
        }
    }

    override fun closeAccount(passId: String?, token: String?) {
        try {
            // The outcome is delivered only through the AccountRemovalCallback installed by
            // setAccountCallback, so that callback must be registered first for the app to hear of
            // the removal.
            UserCenterSDK.getInstance().removeAccount(passId, token)
        } catch (e: Throwable) {
        }
    }

    override fun setAccountCallback(callBack: CalendarUserCenterHelper.CloseAccountCallback?) {
        try {
            UserCenterSDK.getInstance().setAccountCallback(AccountRemovalCallback(callBack))
        } catch (e: Throwable) {
        }
    }

    /**
     * Returns true for any UserCenterBaseActivity, including its subclasses. A null activity gives
     * false.
     */
    override fun isLoginActivity(activity: Activity?): Boolean {
        return activity is UserCenterBaseActivity
    }

    override fun bindWechat(
        context: Context,
        from: String?,
        callBack: CalendarUserCenterHelper.BindWechatCallback?
    ) {
        try {
            UserCenterSDK.getInstance()
                .bindWechat(context, from, BindWechatCallbackAdapter(callBack))
        } catch (e: Throwable) {
        }
    }

    override fun unbindWechat(
        context: Context,
        from: String?,
        callBack: CalendarUserCenterHelper.BindWechatCallback?
    ) {
        try {
            UserCenterSDK.getInstance()
                .unbindWechat(context, from, UnbindWechatCallbackAdapter(callBack))
        } catch (e: Throwable) {
        }
    }

    override fun getWechatName(): String? {
        try {
           // Returns null both when the SDK has no name and when this call throws.
           return UserCenterSDK.getInstance().wechatName
        } catch (e: Throwable) {
        }
        return null
    }

    /**
     * Turns SDK login events into the app's LoginCallback. Only the phone and passId from UserInfo
     * are carried over into UserInformation.
     */
    class LoginCallbackAdapter(private val callBack: CalendarUserCenterHelper.LoginCallback?) :
        ILoginCallBack {
        override fun onLoginSuccess(userInfo: UserInfo?) {
            val information = if(userInfo != null) UserInformation().apply {
                setPhone(userInfo.phone)
                setPassId(userInfo.passId)
            } else null

            // A null userInfo reaches the app as null information, not as an empty
            // UserInformation. The -1 and null fill the callback's remaining parameters.
            callBack?.onLoginSuccess(information, -1, null)
        }

        override fun onLoginFailure(code: Int, msg: String?) {
        }

        override fun onProtocolClick(title: String) {
            callBack?.onProtocolClick(title)
        }

        override fun onPrivacyClick(title: String) {
            callBack?.onPrivacyClick(title)
        }

        override fun onOperatorProtocolClick(protocolName: String, protocolUrl: String) {
            callBack?.onOperatorProtocolClick(protocolName, protocolUrl)
        }

    }


    class UserCenterInitCallback : UcInitCallBack() {
        override fun initResult(code: Int, message: String) {
        }
    }

    /**
     * Binding and unbinding both report through the same BindWechatCallback type, and the raw SDK
     * UserInfo is forwarded unchanged.
     */
    class BindWechatCallbackAdapter(private val callBack: CalendarUserCenterHelper.BindWechatCallback?) :
        IBindWechatCallback {
        override fun onError(code: Int, msg: String?) {
            callBack?.onError(code, msg)
        }

        override fun onSuccess(userInfo: UserInfo?) {
            callBack?.onSuccess(userInfo)
        }
    }


    class UnbindWechatCallbackAdapter(private val callBack: CalendarUserCenterHelper.BindWechatCallback?) :
        IBindWechatCallback {
        override fun onError(code: Int, msg: String?) {
            callBack?.onError(code, msg)
        }

        override fun onSuccess(userInfo: UserInfo?) {
            callBack?.onSuccess(userInfo)
        }
    }

    class AccountRemovalCallback(private val callBack: CalendarUserCenterHelper.CloseAccountCallback?) :
        IRemoveAccountCallback {
        /**
         * logout is issued before the app is notified, so it has already run by the time
         * onAccountClosed is called.
         */
        override fun onRemoved() {
            UserCenterSDK.getInstance().logout()

            callBack?.onAccountClosed()
        }
    }

    class UmengEventCallbackAdapter(private val callBack: CalendarUserCenterHelper.UmengEventCallback?) :
        IUmengEventCallback {
        override fun onEvent(eventId: String, params: Map<String, String>?) {
            // toMutableMap gives the app its own copy, so edits do not touch the SDK's map. Null
            // params stay null.
            callBack?.onEvent(eventId, params?.toMutableMap())
        }

    }
}
