package com.bellerio.user

import android.app.Activity
import android.app.Application
import android.content.Context
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.bean.UserInformation
import com.bellerio.data.UserInformationStore
import com.bellerio.eventbus.LoginStatusChangedEvent
import com.bellerio.http.api.ApiList
import com.bellerio.utils.LinkRouter
import com.rj.usercenter.http.entity.UserInfo
import com.rj.util.MmkvUtils
import com.rj.util.statistic.StatisticHelper
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

/**
 * The app's side of the user center: starts it, opens its login page, and keeps the logged-in
 * user's pass id and phone, which the app's requests send. Login and logout are posted as
 * LoginStatusChangedEvent.
 */
object CalendarUserCenterHelper {

    private const val PREFERENCES_NAME = "preferences_user_center"
    private const val KEY_PASS_ID = "key_login_pass_id"
    private const val KEY_PHONE = "key_login_phone"

    /**
     * Every call goes to this one implementation.
     */
    private val impl: UserCenterImpl = CalendarUserCenterImpl

    /** The screen that opened the login page, for the agreement pages the login page links to. */
    private var loginHost: WeakReference<Activity>? = null

    interface InitCallback {
        fun onInitResult(code: Int, message: String?)
    }

    interface UmengEventCallback {
        fun onEvent(eventId: String, params: MutableMap<String, String>?)
    }

    interface LoginCallback {
        fun onLoginSuccess(information: UserInformation?, code: Int, message: String?)
        fun onProtocolClick(title: String)
        fun onPrivacyClick(title: String)
        fun onOperatorProtocolClick(protocolName: String, protocolUrl: String)
    }

    interface BindWechatCallback {
        fun onSuccess(userInfo: UserInfo?)
        fun onError(code: Int, msg: String?)
    }

    interface CloseAccountCallback {
        fun onAccountClosed()
    }

    /** Told whether the login page ended with a logged-in user. */
    fun interface LoginStateCallBack {
        fun onLoginState(isLogin: Boolean)
    }

    @JvmStatic
    fun initUserCenter(context: Context?) {
        // Only the application context is kept; a null context leaves the user center not set up.
        val app = context?.applicationContext as? Application ?: return
        impl.init(app, null)
        impl.setUMengEventCallback(object : UmengEventCallback {
            override fun onEvent(eventId: String, params: MutableMap<String, String>?) {
                StatisticsReporter.report(eventId, params)
            }
        })
        // Closing the account clears the stored login as logout does, without calling impl.logout.
        impl.setAccountCallback(object : CloseAccountCallback {
            override fun onAccountClosed() {
                clearLogin(app)
            }
        })
    }

    @JvmStatic
    @JvmOverloads
    fun login(activity: Activity?, source: String?, callBack: LoginStateCallBack? = null) {
        activity ?: return
        // Held weakly so the finished login screen can be freed; agreement clicks after that are
        // ignored.
        loginHost = WeakReference(activity)
        impl.startLoginActivity(activity, source, object : LoginCallback {
            override fun onLoginSuccess(information: UserInformation?, code: Int, message: String?) {
                val passId = information?.passId
                // A success without a pass id counts as a failed login: nothing is stored and no
                // event is posted.
                if (passId.isNullOrEmpty()) {
                    callBack?.onLoginState(false)
                    return
                }
                // Stored before the event is posted, so listeners that call isLoggedIn or
                // getLoginPassId already see the new user.
                MmkvUtils.setValue(PREFERENCES_NAME, KEY_PASS_ID, passId)
                MmkvUtils.setValue(PREFERENCES_NAME, KEY_PHONE, information.phone ?: "")
                StatisticHelper.setPassId(passId)
                EventBus.getDefault().post(LoginStatusChangedEvent(true))
                callBack?.onLoginState(true)
            }

            override fun onProtocolClick(title: String) {
                // The agreement pages are served by the API host.
                openAgreement(title, ApiList.getHost() + "/m/agreement/eula.html")
            }

            override fun onPrivacyClick(title: String) {
                openAgreement(title, ApiList.getHost() + "/m/agreement/privacy.html")
            }

            override fun onOperatorProtocolClick(protocolName: String, protocolUrl: String) {
                openAgreement(protocolName, protocolUrl)
            }
        })
    }

    private fun openAgreement(title: String, url: String) {
        val context = loginHost?.get() ?: return
        LinkRouter.openWebActivity(context, title, url, false, "", "", "", false, "")
    }

    /**
     * The login state is only whether a pass id is stored; the context is not used.
     */
    @JvmStatic
    fun isLoggedIn(context: Context?): Boolean = !getLoginPassId(context).isNullOrEmpty()

    @JvmStatic
    fun isLogin(context: Context?): Boolean = isLoggedIn(context)

    /** The logged-in user's pass id, or "" when nobody is logged in. */
    @JvmStatic
    fun getLoginPassId(context: Context?): String =
        MmkvUtils.getValue(PREFERENCES_NAME, KEY_PASS_ID, "") ?: ""

    @JvmStatic
    fun getPassId(context: Context?): String = getLoginPassId(context)

    @JvmStatic
    fun getLoginPhone(context: Context?): String =
        MmkvUtils.getValue(PREFERENCES_NAME, KEY_PHONE, "") ?: ""

    /** Tells the statistics who is logged in. */
    @JvmStatic
    fun recordLoginUser(context: Context?) {
        // Both the pass id and the phone are set here; login itself sets only the pass id.
        if (!isLoggedIn(context)) {
            return
        }
        StatisticHelper.setPassId(getLoginPassId(context))
        StatisticHelper.setPhone(getLoginPhone(context))
    }

    @JvmStatic
    fun handleLogout(context: Context?) {
        // The user center logs out first, then the app's own state is cleared.
        impl.logout()
        clearLogin(context)
    }

    private fun clearLogin(context: Context?) {
        // Emptied rather than removed; an empty pass id reads as logged out.
        MmkvUtils.setValue(PREFERENCES_NAME, KEY_PASS_ID, "")
        MmkvUtils.setValue(PREFERENCES_NAME, KEY_PHONE, "")
        // Without a context, the stored user information stays.
        if (context != null) {
            UserInformationStore.clearUserInformation(context)
        }
        StatisticHelper.setPassId("")
        // Posted last, so listeners see the login already cleared.
        EventBus.getDefault().post(LoginStatusChangedEvent(false))
    }

    @JvmStatic
    fun bindWechat(context: Context, passId: String?, callBack: BindWechatCallback?) {
        impl.bindWechat(context, passId, callBack)
    }

    @JvmStatic
    fun unbindWechat(context: Context, passId: String?, callBack: BindWechatCallback?) {
        impl.unbindWechat(context, passId, callBack)
    }

    @JvmStatic
    fun getWechatNickname(): String? = impl.getWechatName()
}
