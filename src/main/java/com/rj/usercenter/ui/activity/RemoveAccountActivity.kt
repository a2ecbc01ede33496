/*
 * Shows the account-removal notice screen and forwards a pass id and phone number to a
 * verification page. startActivity packs both values as extras, and onCreate reads them back
 * before initViews wires the buttons, so the lateinit fields are set before any click uses them.
 * The risk button opens the verification page for a result, and a RESULT_OK returned under request
 * code 35940 also closes this screen.
 */
package com.rj.usercenter.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.rj.usercenter.R
import com.rj.usercenter.core.UserCenterConfig
import com.rj.usercenter.utils.ContextUtils
import com.rj.usercenter.utils.UcClickFastListener

/**
 * 注销账号
 */
class RemoveAccountActivity : UserCenterBaseActivity() {
    companion object {

        /**
         * 启动账号注销页面
         */
        fun startActivity(context: Context?, passId: String, phoneNum: String?) {
            // A context that fails the check makes the call return silently without starting
            // anything.
            if (!ContextUtils.checkContext(context)) {
                return
            }
            val intent = Intent(context, RemoveAccountActivity::class.java)
            // Starting an activity from a non-Activity context, such as an application context,
            // needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(KEY_INTENT_BUNDLE_PASS_ID, passId)
            intent.putExtra(KEY_INTENT_BUNDLE_PHONE, phoneNum)
            context?.startActivity(intent)
        }

        private const val KEY_INTENT_BUNDLE_PASS_ID = "pass_id"
        private const val KEY_INTENT_BUNDLE_PHONE = "phone_num"
    }

    private lateinit var passId: String
    private lateinit var phoneNum: String


    private fun initViews() {
        findViewById<View>(R.id.backView).setOnClickListener(object : UcClickFastListener() {
            override fun onFastClick(v: View?) {
                finish()
            }
        })
        val tvCancel = findViewById<View>(R.id.tv_uc_remove_account_risk) as TextView
        val uiOptions = UserCenterConfig.uiOptions
        // -1 means no custom colour is configured, so the layout's own text colour stays.
        if (uiOptions.buttonTextColor != -1) {
            tvCancel.setTextColor(uiOptions.buttonTextColor)
        }
        // Both -1 and 0 count as having no background resource.
        if (uiOptions.buttonBgResId != -1 && uiOptions.buttonBgResId != 0) {
            tvCancel.setBackgroundResource(uiOptions.buttonBgResId)
        }
        tvCancel.setOnClickListener(object : UcClickFastListener() {
            override fun onFastClick(v: View) {
                RemoveAccountVerifyActivity.startVerifyCodeForResult(this@RemoveAccountActivity, passId, phoneNum)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 35940: request code of the verify-code page
        if (requestCode == 35940 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.uc_activity_remove_account)
        enableTranslucentStatusBar(true)
        // A missing extra becomes an empty string, so the lateinit field is always initialised.
        passId = intent.getStringExtra(KEY_INTENT_BUNDLE_PASS_ID) ?: ""
        phoneNum = intent.getStringExtra(KEY_INTENT_BUNDLE_PHONE) ?: ""
        // Must run after both fields are assigned, because the click listener reads them.
        initViews()
    }
}
