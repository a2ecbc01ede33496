/*
 * Shows the code-entry screen for the phone number passed in the launch intent and signs the user
 * in, or binds that number, once a full code is typed. Opening the screen starts a 60-second
 * countdown that keeps the resend button hidden. A resend goes through MobSmsVerifyHelper, and its
 * callback results are posted to a main-looper Handler, where what 0 shows a toast and restarts
 * the countdown and what 1 shows the error text. The verify type picks the request: 1 logs in by
 * code, and any other value binds the phone. A successful response returns RESULT_OK with the
 * phone number and closes the screen.
 */
package com.rj.usercenter.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.rj.usercenter.R
import com.rj.usercenter.callback.ISendCodeCallback
import com.rj.usercenter.config.UcEvent
import com.rj.usercenter.core.UserCenterSDK
import com.rj.usercenter.http.UserCenterRequestHelper
import com.rj.usercenter.http.callback.AbsResultCallback
import com.rj.usercenter.http.callback.Response
import com.rj.usercenter.http.entity.UserInfo
import com.rj.usercenter.http.request.UserCenterRequest
import com.rj.usercenter.ui.view.VerifyCodeEditView
import com.rj.usercenter.utils.CommonMethod
import com.rj.usercenter.utils.DataUtil
import com.rj.usercenter.utils.DigitsInputFilter
import com.rj.usercenter.utils.UcClickFastListener
import com.rj.usercenter.utils.UcDialogUtils
import com.rj.usercenter.verify.MobSmsVerifyHelper
import java.util.HashMap

class VerifyCodeActivity : UserCenterBaseActivity() {

    companion object {
        /**
         * Request code passed to startActivityForResult, so the caller must match it in
         * onActivityResult to read the phone_num extra set on success.
         */
        const val CODE_REQUEST_VERIFY = 34534

        const val KEY_INTENT_BUNDLE_PHONE = "phone_num" // 手机号
        const val KEY_INTENT_BUNDLE_VERIFY_TYPE = "verify_type" // 进入验证码页面的方式 1:登录 其他:绑定手机号

        /**
         * @param type 1: 登录获取验证码，其他: 绑定手机号获取验证码
         */
        fun startVerifyCodeForResult(context: Activity?, phoneNum: String?, type: Int) {
            // A null context starts nothing and fails silently.
            context ?: return
            val intent = Intent(context, VerifyCodeActivity::class.java)
            intent.putExtra(KEY_INTENT_BUNDLE_VERIFY_TYPE, type)
            intent.putExtra(KEY_INTENT_BUNDLE_PHONE, phoneNum)
            context.startActivityForResult(intent, CODE_REQUEST_VERIFY)
        }
    }

    /**
     * Stays 1 (login) when the intent has no verify_type extra, because onCreate reads the extra
     * with a default of 1.
     */
    private var mVerifyType = 1 // 1:登录 其他:绑定手机号
    private lateinit var mVerifyCodeSendHintView: TextView
    private lateinit var mVerifyCodeEditView: VerifyCodeEditView
    private lateinit var mResendTimerView: TextView
    private lateinit var mResendBtnView: TextView

    private lateinit var mSmsVerifyHelper: MobSmsVerifyHelper
    private var mPhoneNumber: String? = null

    private var mVerifyCodeTimer: CountDownTimer? = null

    /**
     * Bound to the main looper, so the toasts and the timer restart that follow send-code
     * callbacks run on the UI thread whichever thread the callback used.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    UcDialogUtils.showSuccessToast(this@VerifyCodeActivity, "发送成功")
                    startVerifyCodeTimer()
                }
                1 -> {
                    // The key must match the one retryGetVerifyCode puts in the bundle, or the
                    // toast is skipped because the text reads as empty.
                    val errorMsg = msg.data.getString("error_msg")
                    if (!TextUtils.isEmpty(errorMsg)) {
                        UcDialogUtils.showFailToast(this@VerifyCodeActivity, errorMsg)
                    }
                }
                else -> {
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.uc_activity_verify_code)

        mSmsVerifyHelper = MobSmsVerifyHelper()

        intent.let {
            mVerifyType = it.getIntExtra(KEY_INTENT_BUNDLE_VERIFY_TYPE, 1)
            mPhoneNumber = it.getStringExtra(KEY_INTENT_BUNDLE_PHONE)
        }

        findViewById<View>(R.id.iv_uc_verify_code_close).setOnClickListener(object :
            UcClickFastListener() {
            override fun onFastClick(v: View?) {
                finish()
            }
        })

        mVerifyCodeSendHintView = findViewById(R.id.tv_uc_verify_code_send)
        mVerifyCodeEditView = findViewById(R.id.et_uc_verify_code_input)
        mResendTimerView = findViewById(R.id.tv_uc_verify_code_resend_timer)
        mResendBtnView = findViewById(R.id.tv_uc_verify_code_resend)

        mResendBtnView.setOnClickListener(object : UcClickFastListener() {
            override fun onFastClick(v: View?) {
                retryGetVerifyCode()
            }
        })


        mVerifyCodeEditView.filters = arrayOf(DigitsInputFilter(6))
        mVerifyCodeEditView.setInputListener(object : VerifyCodeEditView.InputListener {
            // Completing the input submits at once, with no confirm button, so each complete entry
            // sends one request.
            override fun onInputComplete(code: String) {
                loginByPhone(code)
            }

        })

        // 手机号按 3-4-4 分隔显示
        mPhoneNumber?.takeIf { it.isNotBlank() && it.length == 11 }?.let {
            // Inserting at 7 before 3 keeps the first insert from shifting the second, so
            // "13812345678" becomes "1381234 5678" and then "138 1234 5678". Numbers of any other
            // length leave the hint text as the layout sets it.
            val phoneNum = StringBuilder(it)
            phoneNum.insert(7, ' ')
            phoneNum.insert(3, ' ')
            mVerifyCodeSendHintView.text = getString(R.string.uc_verify_code_has_send, phoneNum.toString())
        }
        mVerifyCodeEditView.requestFocus()
        // The countdown starts on open without sending a code from this screen, so the resend
        // button only appears after 60 s.
        startVerifyCodeTimer()
        // The show event is reported only for the login type, and nothing is reported for binding.
        UserCenterSDK.getInstance().umengEventCallback?.takeIf { mVerifyType == 1 }
            ?.onEvent(UcEvent.ID_EVENT_LOGIN_VERIFY_CODE_SHOW)
    }

    private fun retryGetVerifyCode() {
        // Both callback branches hide this dialog, so neither outcome leaves it on screen.
        showLoadingDialog("发送中...")
        mSmsVerifyHelper.requestVerifyCode(mPhoneNumber, object :
            ISendCodeCallback {
            override fun onFailure(errorCode: Int, errorMsg: String) {
                hideLoadingDialog()
                // An empty error message posts nothing, so the user only sees the dialog close.
                if (!TextUtils.isEmpty(errorMsg)) {
                    val msg = Message()
                    msg.what = 1
                    val bundle = Bundle()
                    bundle.putString("error_msg", errorMsg)
                    msg.data = bundle
                    mHandler.sendMessage(msg)
                }
            }

            override fun onSuccess() {
                hideLoadingDialog()

                val msg = Message()
                msg.what = 0
                val data = Bundle()
                data.putString("phone_num", mPhoneNumber)
                msg.data = data
                mHandler.sendMessage(msg)
            }

        })
    }

    private fun startVerifyCodeTimer() {
        // 隐藏重新获取按钮并开始倒计时
        mResendBtnView.visibility = View.GONE
        // onTick uses integer division, so 59500 ms left shows as 59. Each call replaces the
        // stored reference, and onDestroy cancels only the last timer stored.
        mVerifyCodeTimer = object : CountDownTimer(60000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                mResendTimerView.text =
                    getString(R.string.uc_verity_code_resend_wait_sec, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                mResendTimerView.visibility = View.GONE
                mResendBtnView.visibility = View.VISIBLE
            }

        }
        mVerifyCodeTimer?.start()
        // The timer text is shown only after the start, and onFinish hides it again and reveals
        // the resend button.
        mResendTimerView.visibility = View.VISIBLE
    }

    fun loginByPhone(code: String?) {
        // A phone number that fails the check, or an empty code, returns before any dialog or
        // request, so the input gives no feedback.
        if (!CommonMethod.isMobileNO(mPhoneNumber) || TextUtils.isEmpty(code)) {
            return
        }
        val loginRequest: UserCenterRequest = if (mVerifyType == 1) {
            UserCenterRequestHelper.getInstance().loginByVerifyCode(mPhoneNumber, code)
        } else {
            // Binding takes the stored pass_id, which falls back to an empty string when none is
            // saved.
            UserCenterRequestHelper.getInstance().bindPhoneByCode(
                DataUtil.getString(this, "pass_id", ""),
                mPhoneNumber, code
            )
        }
        showLoadingDialog("登录中...")
        loginRequest.execute(object : AbsResultCallback<Response<UserInfo>>() {
            override fun onResponse(response: Response<UserInfo>?) {
                hideLoadingDialog()
                // A null response is shown as the same network error as onError.
                response ?: run {
                    UcDialogUtils.showFailToast(this@VerifyCodeActivity, "网络异常，请检查网络后重试")
                    return
                }
                if (response.isSuccess()) {
                    val userInfo = response.data
                    // The user info is cached before loginCallBack runs, so the callback can read
                    // the saved state.
                    userInfo?.run { this.saveCache() }
                    val userCenterSDK = UserCenterSDK.getInstance()
                    userCenterSDK.loginCallBack?.run { this.onLoginSuccess(response.data) }
                    val extras = HashMap<String, String>()
                    extras[UcEvent.KEY_EVENT_TYPE] = UcEvent.VALUE_EVENT_LOGIN_FROM_PHONE
                    userCenterSDK.umengEventCallback?.onEvent(
                        UcEvent.ID_EVENT_LOGIN_SUCCESS,
                        extras
                    )
                    // The phone number goes back to the activity that started this screen with
                    // CODE_REQUEST_VERIFY.
                    val resultIntent = Intent()
                    resultIntent.putExtra("phone_num", mPhoneNumber)
                    setResult(RESULT_OK, resultIntent)
                    finish()
                } else if (response.code == 3102) {
                    UcDialogUtils.showFailToast(this@VerifyCodeActivity, "当前手机号已绑定")
                } else {
                    // Any other failure clears the boxes so that a new code can be typed and
                    // submitted.
                    mVerifyCodeEditView.setCodeText("")
                    UcDialogUtils.showFailToast(this@VerifyCodeActivity, "验证码错误")

                }
            }

            override fun onError(e: Exception) {
                hideLoadingDialog()
                UcDialogUtils.showFailToast(this@VerifyCodeActivity, "网络异常，请检查网络后重试")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled so that pending ticks don't update the views after destroy. The
        // helper's callback is unregistered at the same point.
        mVerifyCodeTimer?.cancel()
        mSmsVerifyHelper.unregisterVerifyCallback()
    }


}
