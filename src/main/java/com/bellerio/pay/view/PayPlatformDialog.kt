package com.bellerio.pay.view

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bellerio.R
import com.bellerio.pay.PayManager
import com.bellerio.utils.LimitClickWrapper

/**
 * Bottom dialog to pick the payment platform (WeChat or Alipay) for a price; the choice goes to
 * the listener as PayManager.CHANNEL_WECHAT / CHANNEL_ALIPAY, closing it to onCancel.
 */
class PayPlatformDialog(activity: Activity) : Dialog(activity) {

    interface OnPlatformListener {
        fun onSelected(payPlatform: Int)

        fun onCancel()
    }

    private var listener: OnPlatformListener? = null
    /**
     * Set before dismiss(), so the dismiss listener can tell a choice from a cancel.
     */
    private var selected = false

    init {
        setContentView(R.layout.dialog_pay_platform)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        findViewById<View>(R.id.fl_pay_platform_wechat).setOnClickListener(LimitClickWrapper { select(PayManager.CHANNEL_WECHAT) })
        findViewById<View>(R.id.fl_pay_platform_alipay).setOnClickListener(LimitClickWrapper { select(PayManager.CHANNEL_ALIPAY) })
        findViewById<View>(R.id.iv_pay_platform_close).setOnClickListener(LimitClickWrapper { dismiss() })
        // Any close that is not a platform tap reports onCancel: the close icon, back, or an
        // outside touch when allowed. selected never resets, so after one choice this dialog never
        // reports a cancel.
        setOnDismissListener {
            if (!selected) listener?.onCancel()
        }
    }

    private fun select(platform: Int) {
        selected = true
        dismiss()
        // The listener hears of the choice only after the dialog is dismissed.
        listener?.onSelected(platform)
    }

    fun setCanceledOutside(canceledOutside: Boolean): PayPlatformDialog {
        setCanceledOnTouchOutside(canceledOutside)
        return this
    }

    fun setPrice(price: String?): PayPlatformDialog {
        findViewById<TextView>(R.id.tv_pay_platform_price).text = price
        return this
    }

    fun setOnPlatformListener(listener: OnPlatformListener?): PayPlatformDialog {
        this.listener = listener
        return this
    }
}
