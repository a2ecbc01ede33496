package com.rj.usercenter.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.rj.usercenter.R
import com.rj.usercenter.callback.ISendCodeCallback
import com.rj.usercenter.config.UcConstant
import com.rj.usercenter.config.UcEvent
import com.rj.usercenter.core.UserCenterConfig
import com.rj.usercenter.core.UserCenterSDK
import com.rj.usercenter.ui.view.PhoneEditView
import com.rj.usercenter.utils.ContextUtils
import com.rj.usercenter.utils.RegularPhone
import com.rj.usercenter.utils.UcClickFastListener
import com.rj.usercenter.utils.UcDialogUtils
import com.rj.usercenter.verify.MobSmsVerifyHelper

/**
 * 绑定手机号页：微信登录的账号还没有手机号时，用短信验证码绑定。
 */
class BindPhoneActivity : UserCenterBaseActivity() {

    companion object {
        /**
         * Does nothing when the context fails the check. A non-Activity context needs
         * FLAG_ACTIVITY_NEW_TASK to start an activity.
         */
        fun startActivity(context: Context?) {
            if (!ContextUtils.checkContext(context)) {
                return
            }
            val intent = Intent(context, BindPhoneActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context?.startActivity(intent)
        }
    }

    private lateinit var mPhoneView: PhoneEditView
    private lateinit var mSmsVerifyHelper: MobSmsVerifyHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.uc_activity_bind_phone)
        enableTranslucentStatusBar(true)
        mSmsVerifyHelper = MobSmsVerifyHelper()

        findViewById<View>(R.id.backView).setOnClickListener(object : UcClickFastListener() {
            override fun onFastClick(v: View?) {
                finish()
            }
        })
        mPhoneView = findViewById(R.id.et_uc_bind_phone)
        val getCodeView = findViewById<TextView>(R.id.tv_uc_bind_get_code)
        val uiOptions = UserCenterConfig.uiOptions
        // -1 means no custom text colour, so the layout's colour stays.
        if (uiOptions != null && uiOptions.buttonTextColor != -1) {
            getCodeView.setTextColor(uiOptions.buttonTextColor)
        }
        // Both -1 and 0 mean no custom background.
        if (uiOptions != null && uiOptions.buttonBgResId != -1 && uiOptions.buttonBgResId != 0) {
            getCodeView.setBackgroundResource(uiOptions.buttonBgResId)
        }
        getCodeView.setOnClickListener(object : UcClickFastListener() {
            override fun onFastClick(v: View?) {
                sendCode()
            }
        })
        UserCenterSDK.getInstance().umengEventCallback?.onEvent(UcEvent.ID_EVENT_BIND_PHONE_SHOW)
    }

    private fun sendCode() {
        UserCenterSDK.getInstance().umengEventCallback?.onEvent(UcEvent.ID_EVENT_BIND_GET_VERIFY_CODE_CLICK)
        val phone = mPhoneView.getPhoneText()
        // An invalid number only shows a toast; no code is requested.
        if (!RegularPhone.isMobile(phone)) {
            UcDialogUtils.showFailToast(this, UcConstant.MESSAGE.STR_TOAST_PHONE_NUM_ERROR)
            return
        }
        showLoadingDialog(UcConstant.MESSAGE.STR_TOAST_VERIFY_CODE_SENDING)
        mSmsVerifyHelper.requestVerifyCode(phone, object : ISendCodeCallback {
            override fun onSuccess() {
                // hideLoadingDialog posts to the UI thread itself; starting the verify page needs
                // runOnUiThread here.
                hideLoadingDialog()
                runOnUiThread {
                    VerifyCodeActivity.startVerifyCodeForResult(this@BindPhoneActivity, phone, UcConstant.ACTION.VERIFY_TYPE_BIND)
                }
            }

            override fun onFailure(code: Int, msg: String) {
                hideLoadingDialog()
                runOnUiThread { UcDialogUtils.showFailToast(this@BindPhoneActivity, msg) }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Binding is done once the verify page returns OK; any other result keeps this page open.
        if (requestCode == VerifyCodeActivity.CODE_REQUEST_VERIFY && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the helper's verify callback when the page goes away.
        mSmsVerifyHelper.unregisterVerifyCallback()
    }
}
