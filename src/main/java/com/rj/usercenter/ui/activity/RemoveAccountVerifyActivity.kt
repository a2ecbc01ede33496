/*
 * Runs the second step of account removal: it shows the masked phone number passed in the
 * launching intent, sends an SMS code to that number through MobSmsVerifyHelper, and submits pass
 * id, phone and typed code to the removeAccount request. Results of sending come back through
 * ISendCodeCallback and are reposted to a main-looper Handler, which shows a toast and, on
 * success, starts a 60-second lockout before a code can be sent again. The confirm button is
 * enabled only while the code field holds at least six characters. A successful removal notifies
 * the SDK's remove-account callback, logs out and returns RESULT_OK to the activity that called
 * startVerifyCodeForResult.
 */
package com.rj.usercenter.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.rj.usercenter.R
import com.rj.usercenter.callback.ISendCodeCallback
import com.rj.usercenter.core.UserCenterConfig
import com.rj.usercenter.core.UserCenterSDK
import com.rj.usercenter.http.UserCenterRequestHelper
import com.rj.usercenter.http.callback.AbsResultCallback
import com.rj.usercenter.http.callback.Response
import com.rj.usercenter.utils.CommonMethod
import com.rj.usercenter.utils.UcClickFastListener
import com.rj.usercenter.utils.UcDialogUtils
import com.rj.usercenter.verify.MobSmsVerifyHelper

class RemoveAccountVerifyActivity : UserCenterBaseActivity() {
    /**
     * mPassId and mPhoneNumber are read once from the intent in onCreate; mVerifyCode is written
     * by the code field's watcher and read by requestRemoveAccount.
     */
    private var mPassId: String? = null
    private var mPhoneNumber: String? = null
    private var mVerifyCode: String? = null

    private lateinit var mPhoneNumberView: TextView
    private lateinit var mVerifyCodeSendHintView: TextView
    private lateinit var mVerifyCodeEditView: EditText
    private lateinit var mConfirmRemoveView: TextView

    private lateinit var mSmsVerifyHelper: MobSmsVerifyHelper

    /**
     * Stays null until the first successful send, and is kept so onDestroy can cancel it.
     */
    private var mVerifyCodeTimer: CountDownTimer? = null

    // what: 0 = verify code sent, 1 = sending failed
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so the toasts and the timer touch views on the UI thread
        // whichever thread the send callback uses; the phone number bundled with what 0 is not
        // read here.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    UcDialogUtils.showSuccessToast(
                        this@RemoveAccountVerifyActivity,
                        "发送成功"
                    )
                    startVerifyCodeTimer()
                }
                1 -> {
                    val errorMsg = msg.data.getString("error_msg")
                    // An empty or missing message shows no toast at all.
                    if (!TextUtils.isEmpty(errorMsg)) {
                        UcDialogUtils.showFailToast(
                            this@RemoveAccountVerifyActivity,
                            errorMsg
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTranslucentStatusBar(true)
        setContentView(R.layout.uc_activity_remove_account_verify)

        // Either extra may be null; the masking below and both network paths check the phone
        // number before using it.
        mPassId = intent.getStringExtra(KEY_INTENT_BUNDLE_PASS_ID)
        mPhoneNumber = intent.getStringExtra(KEY_INTENT_BUNDLE_PHONE)

        findViewById<View>(R.id.backView)
            .setOnClickListener(object : UcClickFastListener() {
                override fun onFastClick(v: View?) {
                    finish()
                }
            })

        mPhoneNumberView = findViewById(R.id.tv_uc_remove_account_phone)
        val targetPhoneNum = mPhoneNumber
        // Masking applies only to exactly 11 characters: "13812345678" becomes "138****5678" by
        // replacing indices 3 to 6, and any other length leaves the view's layout text unchanged.
        if (targetPhoneNum != null && !targetPhoneNum.isBlank() && targetPhoneNum.length == 11) {
            val tempPhoneNum = StringBuilder(targetPhoneNum)
            tempPhoneNum.replace(3, 7, "****")
            val formattedStr =
                getString(R.string.uc_remove_account_verify_phone, tempPhoneNum.toString())
            mPhoneNumberView.text = formattedStr
        }

        mVerifyCodeSendHintView = findViewById(R.id.tv_uc_verify_code_get)
        mVerifyCodeSendHintView.setOnClickListener(object : UcClickFastListener() {
            override fun onFastClick(v: View?) {
                sendPhoneCode()
            }
        })

        mVerifyCodeEditView = findViewById(R.id.et_uc_verify_code_input)
        // This watcher writes to mConfirmRemoveView, which is assigned further down in onCreate,
        // so that assignment must happen before any text change reaches the watcher.
        mVerifyCodeEditView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // For example, "12345" keeps the button disabled, while "123456" stores the code
                // and enables it; shortening the text later disables the button but leaves the
                // last stored code in mVerifyCode.
                if (s != null && s.length >= 6) {
                    mVerifyCode = s.toString()
                    mConfirmRemoveView.isEnabled = true
                } else {
                    mConfirmRemoveView.isEnabled = false
                }
            }
        })

        mConfirmRemoveView = findViewById(R.id.tv_uc_remove_account_risk)
        // 初始化按钮样式，如果有自定义样式，使用自定义样式
        if (UserCenterConfig.uiOptions.buttonTextColor != -1) {
            mConfirmRemoveView.setTextColor(UserCenterConfig.uiOptions.buttonTextColor)
        }
        if (UserCenterConfig.uiOptions.buttonBgResId != -1 && UserCenterConfig.uiOptions.buttonBgResId != 0) {
            mConfirmRemoveView.setBackgroundResource(UserCenterConfig.uiOptions.buttonBgResId)
        } else {
            // 未设置的部分，使用加载默认的样式
            mConfirmRemoveView.setBackgroundResource(R.drawable.bg_uc_login_common_btn)
        }
        mConfirmRemoveView.setOnClickListener(object : UcClickFastListener() {
            override fun onFastClick(v: View?) {
                requestRemoveAccount()
            }
        })
        mVerifyCodeEditView.requestFocus()

        // This is created last in onCreate, and onDestroy uses it without a check.
        mSmsVerifyHelper = MobSmsVerifyHelper()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops pending onTick and onFinish calls from updating the hint
        // after the activity is gone.
        mVerifyCodeTimer?.cancel()
        mSmsVerifyHelper.unregisterVerifyCallback()
    }

    private fun sendPhoneCode() {
        // A number that fails isMobileNO returns before any loading dialog or request is shown, so
        // the tap does nothing visible.
        val protocolCheck = CommonMethod.isMobileNO(mPhoneNumber)
        if (!protocolCheck) {
            return
        }
        showLoadingDialog("发送中...")
        mSmsVerifyHelper.requestVerifyCode(mPhoneNumber, object : ISendCodeCallback {
            override fun onSuccess() {
                hideLoadingDialog()
                // Both callbacks hide the dialog directly, then hand the result to mHandler as
                // what 0 for success or 1 for failure.
                val message: Message = Message()
                message.what = 0
                val bundle: Bundle = Bundle()
                bundle.putString(KEY_INTENT_BUNDLE_PHONE, mPhoneNumber)
                message.data = bundle
                mHandler.sendMessage(message)
            }

            override fun onFailure(code: Int, msg: String) {
                hideLoadingDialog()
                val message: Message = Message()
                message.what = 1
                val bundle: Bundle = Bundle()
                bundle.putString("error_msg", msg)
                message.data = bundle
                mHandler.sendMessage(message)
            }
        })
    }

    private fun startVerifyCodeTimer() {
        // Counts 60_000 ms in 1_000 ms ticks; onTick shows whole seconds by integer division, so
        // 59_990 ms left displays as 59.
        mVerifyCodeTimer = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                mVerifyCodeSendHintView.setText(
                    getString(
                        R.string.uc_remove_account_verify_code_send_timer,
                        millisUntilFinished / 1_000
                    )
                )
            }

            override fun onFinish() {
                mVerifyCodeSendHintView.isEnabled = true
                mVerifyCodeSendHintView.setText(getString(R.string.uc_remove_account_verify_code_resend))
                mVerifyCodeSendHintView.setTextColor(Color.parseColor("#007AFF"))
            }
        }.apply { start() }
        // The hint is disabled right after the timer starts, so taps cannot send another code
        // until onFinish enables it again.
        mVerifyCodeSendHintView.isEnabled = false
        mVerifyCodeSendHintView.setTextColor(Color.parseColor("#333333"))
    }

    fun requestRemoveAccount() {
        // Each failed guard returns silently without a toast; in normal use the button is only
        // reachable once six characters have been typed.
        if (TextUtils.isEmpty(mPassId)) {
            return
        }
        if (!CommonMethod.isMobileNO(mPhoneNumber)) {
            return
        }
        if (TextUtils.isEmpty(mVerifyCode)) {
            return
        }
        val request = UserCenterRequestHelper.getInstance().removeAccount(
            mPassId,
            mPhoneNumber,
            mVerifyCode!!
        )
        showLoadingDialog("登录中...")
        request.execute(object :
            AbsResultCallback<Response<Any>>() {
            // onResultFailed, a null response and onError all show the same network-error toast;
            // only a non-success response shows the server's own msg.
            override fun onResultFailed(response: Response<Any>?) {
                hideLoadingDialog()
                UcDialogUtils.showFailToast(
                    this@RemoveAccountVerifyActivity,
                    "网络异常，请检查网络后重试"
                )
            }

            override fun onResponse(response: Response<Any>?) {
                hideLoadingDialog()
                if (response != null) {
                    if (response.isSuccess()) {
                        // The SDK's remove-account callback is notified before logout, and then
                        // RESULT_OK goes back to the caller's onActivityResult.
                        UserCenterSDK.getInstance().getRemoveAccountCallback()?.onRemoved()
                        UserCenterSDK.getInstance().logout()
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        UcDialogUtils.showFailToast(
                            this@RemoveAccountVerifyActivity,
                            response.msg
                        )
                    }
                } else {
                    UcDialogUtils.showFailToast(
                        this@RemoveAccountVerifyActivity,
                        "网络异常，请检查网络后重试"
                    )
                }
            }

            override fun onError(e: Exception) {
                hideLoadingDialog()
                UcDialogUtils.showFailToast(
                    this@RemoveAccountVerifyActivity,
                    "网络异常，请检查网络后重试"
                )
            }
        })
    }

    companion object {
        /**
         * This is the request code the launching activity receives in onActivityResult, paired
         * with RESULT_OK after a successful removal.
         */
        const val CODE_REMOVE_ACCOUNT_VERIFY = 35940

        const val KEY_INTENT_BUNDLE_PASS_ID = "pass_id"
        const val KEY_INTENT_BUNDLE_PHONE = "phone_num"

        fun startVerifyCodeForResult(context: Activity?, passId: String?, phoneNum: String?) {
            // A null activity starts nothing; null passId or phoneNum are still put in the intent
            // and are handled by the checks in this activity.
            if (context == null) {
                return
            }
            val intent: Intent = Intent(context, RemoveAccountVerifyActivity::class.java)
            intent.putExtra(KEY_INTENT_BUNDLE_PASS_ID, passId)
            intent.putExtra(KEY_INTENT_BUNDLE_PHONE, phoneNum)
            context.startActivityForResult(
                intent, CODE_REMOVE_ACCOUNT_VERIFY
            )
        }
    }

}
