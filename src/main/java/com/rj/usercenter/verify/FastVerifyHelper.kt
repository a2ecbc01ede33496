package com.rj.usercenter.verify

import android.app.Activity
import com.mob.secverify.SecVerify
import com.mob.secverify.VerifyCallback
import com.mob.secverify.datatype.VerifyResult
import com.mob.secverify.exception.VerifyException
import com.rj.usercenter.config.UcConstant
import com.rj.usercenter.config.UcEvent
import com.rj.usercenter.core.UserCenterConfig
import com.rj.usercenter.core.UserCenterSDK
import com.rj.usercenter.http.UserCenterRequestHelper
import com.rj.usercenter.http.callback.AbsResultCallback
import com.rj.usercenter.http.callback.Response
import com.rj.usercenter.http.entity.UserInfo
import com.rj.usercenter.ui.activity.BindPhoneActivity
import com.rj.usercenter.ui.activity.UCLoginActivity
import com.rj.usercenter.utils.DataUtil
import com.rj.usercenter.utils.PreferenceKeys
import com.rj.usercenter.utils.UcDialogUtils
import com.rj.usercenter.verify.entity.FastVerifyLoginRespEntity

/**
 * Opens the carrier one-click page and sends its result to the user center: type 1 logs in,
 * type 2 binds the number to the account that still needs a phone. When one-click login is not
 * usable, the phone login (or phone bind) page opens instead.
 */
object FastVerifyHelper {

    /** 1: 一键登录，2: 一键绑定手机号 */
    var mFastVerifyType = 1

    fun startFastVerifyActivity(activity: Activity?, type: Int) {
        activity ?: return
        // Stored before verifying because the callbacks and openOtherPage read this field later
        // instead of the argument. It goes back to 1 only after a success.
        mFastVerifyType = type
        // Set when preVerify failed, so the carrier page is skipped and the phone page opens at
        // once.
        if (UserCenterConfig.fastVerifyError) {
            openOtherPage(activity)
            return
        }
        SecVerify.verify(object : VerifyCallback {
            override fun onComplete(result: VerifyResult?) {
                // A null result is handled like a failure: a toast, the carrier page closed, and
                // the fallback page opened.
                if (result == null) {
                    onFailure(null)
                    return
                }
                val entity = FastVerifyLoginRespEntity(result.opToken, result.token, result.operator)
                if (mFastVerifyType == 2) {
                    bindPhone(activity, entity)
                } else {
                    login(activity, entity)
                }
            }

            // Closes the carrier page before opening the phone page, so the two are not stacked.
            override fun onFailure(e: VerifyException?) {
                UcDialogUtils.showFailToast(
                    activity, if (mFastVerifyType == 2) UcConstant.MESSAGE.STR_TOAST_FAST_VERIFY_BIND_FAIL
                    else UcConstant.MESSAGE.STR_TOAST_FAST_VERIFY_LOGIN_FAIL
                )
                FastVerifyUtil.finishFastVerifyActivity()
                openOtherPage(activity)
            }

            override fun onOtherLogin() {
                FastVerifyUtil.finishFastVerifyActivity()
                openOtherPage(activity)
            }

            // A cancel only reports CODE_USER_CANCEL. No fallback page opens and the type is not
            // reset.
            override fun onUserCanceled() {
                UserCenterSDK.getInstance().loginCallBack?.onLoginFailure(
                    UcConstant.CODE.CODE_USER_CANCEL, "User cancel"
                )
            }
        })
    }

    private fun openOtherPage(activity: Activity) {
        if (mFastVerifyType == 2) {
            BindPhoneActivity.startActivity(activity)
        } else {
            UCLoginActivity.startActivity(activity)
        }
    }

    private fun login(activity: Activity, entity: FastVerifyLoginRespEntity) {
        UserCenterRequestHelper.getInstance().loginByFastVerify(entity)
            .execute(object : AbsResultCallback<Response<UserInfo>>() {
                override fun onResponse(response: Response<UserInfo>?) {
                    // A success response without data still counts as a failed login.
                    if (response != null && response.isSuccess && response.data != null) {
                        onSuccess(response.data, UcEvent.VALUE_EVENT_LOGIN_FROM_FAST_VERIFY)
                    } else {
                        onFailed(activity, UcConstant.MESSAGE.STR_TOAST_FAST_VERIFY_LOGIN_FAIL)
                    }
                }

                override fun onError(e: Exception?) {
                    onFailed(activity, UcConstant.MESSAGE.STR_TOAST_NET_ERROR)
                }
            })
    }

    private fun bindPhone(activity: Activity, entity: FastVerifyLoginRespEntity) {
        // With no stored pass id, an empty one is sent.
        val passId = DataUtil.getString(activity, PreferenceKeys.SP_KEY_UC_PASS_ID, "")
        UserCenterRequestHelper.getInstance().bindPhoneByFastVerify(passId, entity)
            .execute(object : AbsResultCallback<Response<UserInfo>>() {
                override fun onResponse(response: Response<UserInfo>?) {
                    if (response != null && response.isSuccess && response.data != null) {
                        onSuccess(response.data, UcEvent.VALUE_EVENT_LOGIN_FROM_WECHAT)
                    } else if (response?.code == UcConstant.CODE.CODE_PHONE_USED) {
                        onFailed(activity, UcConstant.MESSAGE.STR_TOAST_BIND_PHONE_USED)
                    } else {
                        onFailed(activity, UcConstant.MESSAGE.STR_TOAST_FAST_VERIFY_BIND_FAIL)
                    }
                }

                override fun onError(e: Exception?) {
                    onFailed(activity, UcConstant.MESSAGE.STR_TOAST_NET_ERROR)
                }
            })
    }

    private fun onSuccess(userInfo: UserInfo, from: String) {
        // The user info is cached before the login callback runs, so callback code can read it.
        userInfo.saveCache()
        val sdk = UserCenterSDK.getInstance()
        sdk.loginCallBack?.onLoginSuccess(userInfo)
        sdk.umengEventCallback?.onEvent(
            UcEvent.ID_EVENT_LOGIN_SUCCESS, hashMapOf(UcEvent.KEY_EVENT_TYPE to from)
        )
        mFastVerifyType = 1
        // Without autoFinish, the carrier page stays open after a successful login.
        if (UserCenterConfig.autoFinish) {
            FastVerifyUtil.finishFastVerifyActivity()
        }
    }

    /**
     * Network errors and rejected responses both report CODE_RESPONSE_DATA_ERROR, told apart only
     * by the message. The carrier page stays open and the type is kept.
     */
    private fun onFailed(activity: Activity, message: String) {
        UcDialogUtils.showFailToast(activity, message)
        UserCenterSDK.getInstance().loginCallBack?.onLoginFailure(
            UcConstant.CODE.CODE_RESPONSE_DATA_ERROR, message
        )
    }
}
