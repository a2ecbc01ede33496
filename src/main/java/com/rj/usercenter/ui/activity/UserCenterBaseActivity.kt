package com.rj.usercenter.ui.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.rj.usercenter.config.UcConstant
import com.rj.usercenter.utils.UcDialogUtils

/**
 * 用户中心页面基类：加载框、沉浸式状态栏，收到登录成功广播时关闭。
 */
open class UserCenterBaseActivity : AppCompatActivity() {

    private var mLoadingDialog: Dialog? = null

    /**
     * Every open user-center page closes when FINISH_ACTION is broadcast.
     */
    private val mFinishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == UcConstant.ACTION.FINISH_ACTION) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val filter = IntentFilter(UcConstant.ACTION.FINISH_ACTION)
            // API 33 added the export flag; RECEIVER_NOT_EXPORTED keeps out broadcasts from other
            // apps.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(mFinishReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(mFinishReceiver, filter)
            }
        } catch (e: Exception) {
            // A failed registration is only printed; the unregister in onDestroy catches its own
            // failure.
            e.printStackTrace()
        }
    }

    /**
     * Draws the page under a transparent status bar; dark icons when [lightStatusBar] is true.
     */
    protected fun enableTranslucentStatusBar(lightStatusBar: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return
        }
        // Translucent status must be cleared for statusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Dark status bar icons exist only from API 23.
        if (lightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.decorView.systemUiVisibility = flags
    }

    protected fun showLoadingDialog(text: String?) {
        runOnUiThread {
            // Any dialog already showing is dismissed first, so at most one loading dialog is
            // kept.
            hideDialog()
            mLoadingDialog = UcDialogUtils.showLoadingDialog(this, text)
            mLoadingDialog?.show()
        }
    }

    protected fun hideLoadingDialog() {
        runOnUiThread { hideDialog() }
    }

    private fun hideDialog() {
        UcDialogUtils.dismissDialog(mLoadingDialog)
        mLoadingDialog = null
    }

    override fun onDestroy() {
        // Dismissed here so no loading dialog outlives the page.
        hideDialog()
        try {
            // Throws if the receiver was never registered; that is caught and printed.
            unregisterReceiver(mFinishReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }
}
