package com.rj.usercenter.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.rj.usercenter.R
import com.rj.usercenter.callback.ISendCodeCallback
import com.rj.usercenter.callback.ThirdPartLoginCallback
import com.rj.usercenter.config.UcConstant
import com.rj.usercenter.config.UcEvent
import com.rj.usercenter.config.UcLoginType
import com.rj.usercenter.core.UserCenterConfig
import com.rj.usercenter.core.UserCenterSDK
import com.rj.usercenter.http.entity.UserInfo
import com.rj.usercenter.thirdpart.ThirdLoginHelper
import com.rj.usercenter.ui.dialog.BaseDialog
import com.rj.usercenter.ui.dialog.ProtocolDialog
import com.rj.usercenter.ui.dialog.UcDialogListener
import com.rj.usercenter.ui.view.PhoneEditView
import com.rj.usercenter.utils.ContextUtils
import com.rj.usercenter.utils.ProtocolPrivacyClickableSpanString
import com.rj.usercenter.utils.RegularPhone
import com.rj.usercenter.utils.UcClickFastListener
import com.rj.usercenter.utils.UcDialogUtils
import com.rj.usercenter.verify.FastVerifyHelper
import com.rj.usercenter.verify.MobSmsVerifyHelper

/**
 * 手机号验证码登录页：发送短信验证码后进入验证码页；可选微信登录。
 */
class UCLoginActivity : UserCenterBaseActivity() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context?) {
            if (!ContextUtils.checkContext(context)) {
                return
            }
            val intent = Intent(context, UCLoginActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context?.startActivity(intent)
        }
    }

    private lateinit var mPhoneView: PhoneEditView
    private lateinit var mAgreeView: CheckBox
    private lateinit var mSmsVerifyHelper: MobSmsVerifyHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.uc_activity_login)
        enableTranslucentStatusBar(true)
        mSmsVerifyHelper = MobSmsVerifyHelper()

        val uiOptions = UserCenterConfig.uiOptions
        val backView = findViewById<View>(R.id.backView)
        // The back icon shows by default; only options with isNeedLoginBackIcon false hide it.
        backView.visibility = if (uiOptions == null || uiOptions.isNeedLoginBackIcon) View.VISIBLE else View.GONE
        backView.setOnClickListener(object : UcClickFastListener() {
            override fun onFastClick(v: View?) {
                finish()
            }
        })

        mPhoneView = findViewById(R.id.et_uc_login_phone)
        mAgreeView = findViewById(R.id.cb_uc_login_agree)
        initProtocolText(findViewById(R.id.tv_uc_login_protocol))

        val getCodeView = findViewById<TextView>(R.id.tv_uc_login_get_code)
        if (uiOptions != null && uiOptions.buttonTextColor != -1) {
            getCodeView.setTextColor(uiOptions.buttonTextColor)
        }
        if (uiOptions != null && uiOptions.buttonBgResId != -1 && uiOptions.buttonBgResId != 0) {
            getCodeView.setBackgroundResource(uiOptions.buttonBgResId)
        }
        getCodeView.setOnClickListener(object : UcClickFastListener() {
            override fun onFastClick(v: View?) {
                onGetCodeClick()
            }
        })

        val wechatView = findViewById<View>(R.id.ll_uc_login_wechat)
        // WeChat shows only when it is configured and the login types include WECHAT; a null list
        // hides it.
        val wechatEnabled = UserCenterConfig.isWeChatConfigEnable() &&
                UserCenterConfig.getLoginType()?.contains(UcLoginType.WECHAT) == true
        wechatView.visibility = if (wechatEnabled) View.VISIBLE else View.GONE
        wechatView.setOnClickListener(object : UcClickFastListener() {
            override fun onFastClick(v: View?) {
                UserCenterSDK.getInstance().umengEventCallback?.onEvent(UcEvent.ID_EVENT_LOGIN_PHONE_WECHAT_CLICK)
                // WeChat login also needs the agreement to be ticked first.
                withAgreement { ThirdLoginHelper.loginByWX(this@UCLoginActivity, mWechatCallback) }
            }
        })

        UserCenterSDK.getInstance().umengEventCallback?.onEvent(
            UcEvent.ID_EVENT_LOGIN_PHONE_SHOW,
            hashMapOf(UcEvent.KEY_EVENT_PAGE_FROM to UserCenterConfig.loginPageFrom)
        )
    }

    private fun initProtocolText(view: TextView) {
        val text = getString(R.string.uc_login_protocol_text)
        // These markers must appear in the string resource to become links.
        val agreement = "《用户协议》"
        val privacy = "《隐私政策》"
        val span = SpannableString(text)
        val linkColor = Color.parseColor("#007AFF")
        // indexOf finds only the first occurrence; a missing marker (-1) gets no span.
        val a = text.indexOf(agreement)
        if (a >= 0) {
            span.setSpan(ProtocolPrivacyClickableSpanString(ProtocolPrivacyClickableSpanString.FLAG_AGREEMENT, linkColor, this),
                a, a + agreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val p = text.indexOf(privacy)
        if (p >= 0) {
            span.setSpan(ProtocolPrivacyClickableSpanString(ProtocolPrivacyClickableSpanString.FLAG_PRIVACY, linkColor, this),
                p, p + privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = span
        // Transparent, so a tapped link shows no highlight background.
        view.highlightColor = Color.TRANSPARENT
        // Without LinkMovementMethod the clickable spans do not react to taps.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Runs [action] once the agreement is ticked, asking through the protocol dialog first.
     */
    private fun withAgreement(action: () -> Unit) {
        // If the box is ticked, action runs at once. Otherwise confirming the dialog ticks the box
        // and runs it, and cancelling runs nothing.
        if (mAgreeView.isChecked) {
            action()
            return
        }
        ProtocolDialog.create(this).clickListener(object : UcDialogListener {
            override fun onConfirm(dialog: BaseDialog?) {
                mAgreeView.isChecked = true
                action()
            }

            override fun onCancel(dialog: BaseDialog?) {
            }
        }).show()
    }

    private fun onGetCodeClick() {
        val phone = mPhoneView.getPhoneText()
        val valid = RegularPhone.isMobile(phone)
        // An invalid number is logged as INPUT_ERROR whatever the checkbox state.
        val state = when {
            !valid -> UcEvent.VALUE_EVENT_STATE_INPUT_ERROR
            mAgreeView.isChecked -> UcEvent.VALUE_EVENT_STATE_CHECKED
            else -> UcEvent.VALUE_EVENT_STATE_UNCHECKED
        }
        // The click is logged before the check below, so invalid attempts are counted too.
        UserCenterSDK.getInstance().umengEventCallback?.onEvent(
            UcEvent.ID_EVENT_LOGIN_GET_VERIFY_CODE_CLICK, hashMapOf(UcEvent.KEY_EVENT_STATE to state)
        )
        if (!valid) {
            UcDialogUtils.showFailToast(this, UcConstant.MESSAGE.STR_TOAST_PHONE_NUM_ERROR)
            return
        }
        // A valid number still needs the agreement before the code is sent.
        withAgreement { sendCode(phone) }
    }

    private fun sendCode(phone: String) {
        showLoadingDialog(UcConstant.MESSAGE.STR_TOAST_VERIFY_CODE_SENDING)
        mSmsVerifyHelper.requestVerifyCode(phone, object : ISendCodeCallback {
            override fun onSuccess() {
                hideLoadingDialog()
                runOnUiThread {
                    VerifyCodeActivity.startVerifyCodeForResult(this@UCLoginActivity, phone, UcConstant.ACTION.VERIFY_TYPE_LOGIN)
                }
            }

            override fun onFailure(code: Int, msg: String) {
                hideLoadingDialog()
                runOnUiThread { UcDialogUtils.showFailToast(this@UCLoginActivity, msg) }
            }
        })
    }

    private val mWechatCallback = object : ThirdPartLoginCallback {
        override fun onLoginSuccess(user: UserInfo?) {
            val sdk = UserCenterSDK.getInstance()
            // The host app is told first; then the event is logged and the page closes.
            sdk.loginCallBack?.onLoginSuccess(user)
            sdk.umengEventCallback?.onEvent(
                UcEvent.ID_EVENT_LOGIN_SUCCESS,
                hashMapOf(UcEvent.KEY_EVENT_TYPE to UcEvent.VALUE_EVENT_LOGIN_FROM_WECHAT)
            )
            finish()
        }

        override fun onBindPhone() {
            // The account still needs a phone: the fast-verify page opens and this one closes.
            FastVerifyHelper.startFastVerifyActivity(this@UCLoginActivity, 2)
            finish()
        }

        override fun onFailed(reason: Int) {
            // The reason code is not shown; every failure gets the same toast.
            UcDialogUtils.showFailToast(this@UCLoginActivity, UcConstant.MESSAGE.STR_TOAST_THIRD_PART_AUTH_FAIL)
        }

        override fun onCancel() {
        }

        override fun onStart() {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Login is done once the verify page returns OK; any other result keeps this page open.
        if (requestCode == VerifyCodeActivity.CODE_REQUEST_VERIFY && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mSmsVerifyHelper.unregisterVerifyCallback()
    }
}
