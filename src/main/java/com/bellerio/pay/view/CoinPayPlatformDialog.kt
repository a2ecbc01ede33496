/*
 * Wraps a Dialog anchored to the bottom of the screen with three pay options. Tapping an option
 * only records it in payMode and updates the checked states. The submit button closes the dialog
 * and then calls the listener. Callers chain setPayType, setCancelable and setPlatformListener
 * before show. Any dismissal not preceded by submit reports onCancel through the dismiss listener.
 */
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
import com.bellerio.view.CheckableFrameLayout

/**
 * Pay-mode dialog with coins: WeChat, Alipay, or coins (PayManager.CHANNEL_OTHER). The coin
 * value is the cost in coins; 0 means the balance is short, and submitting with coins then asks
 * to recharge (onCharge).
 */
class CoinPayPlatformDialog(activity: Activity) {

    interface OnPlatformListener {
        fun onSelected(payMode: Int)

        fun onCancel()

        fun onCharge(payMode: Int)
    }

    private var listener: OnPlatformListener? = null
    /**
     * Stays 0 until setPayType runs, so without it, submitting in coin mode always asks to
     * recharge.
     */
    private var coinValue = 0
    private var payMode = PayManager.CHANNEL_OTHER
    /**
     * Never reset, so after one submit, later dismissals of this dialog do not report onCancel.
     */
    private var submitted = false
    private val wechatView: CheckableFrameLayout
    private val alipayView: CheckableFrameLayout
    private val coinView: View
    private val dialog = Dialog(activity)

    init {
        dialog.setContentView(R.layout.dialog_pay_platform2)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        wechatView = dialog.findViewById(R.id.fl_pay_platform_wechat)
        alipayView = dialog.findViewById(R.id.fl_pay_platform_alipay)
        coinView = dialog.findViewById(R.id.rl_pay_platform_coin)
        wechatView.setOnClickListener { selectMode(PayManager.CHANNEL_WECHAT) }
        alipayView.setOnClickListener { selectMode(PayManager.CHANNEL_ALIPAY) }
        coinView.setOnClickListener { selectMode(PayManager.CHANNEL_OTHER) }
        dialog.findViewById<View>(R.id.iv_pay_platform_close).setOnClickListener(LimitClickWrapper { dialog.dismiss() })
        dialog.findViewById<View>(R.id.tv_pay_platform_submit).setOnClickListener(LimitClickWrapper { submit() })
        dialog.setOnDismissListener {
            if (!submitted) listener?.onCancel()
        }
        // Coin mode is preselected because payMode starts at CHANNEL_OTHER.
        selectMode(payMode)
    }

    private fun selectMode(mode: Int) {
        payMode = mode
        wechatView.isChecked = mode == PayManager.CHANNEL_WECHAT
        alipayView.isChecked = mode == PayManager.CHANNEL_ALIPAY
        // The coin row is a plain View, so it uses the selected state; the other two are
        // CheckableFrameLayouts and use the checked state.
        coinView.isSelected = mode == PayManager.CHANNEL_OTHER
    }

    private fun submit() {
        // Set before dismiss, because dismissing leads to the dismiss listener, which checks this
        // flag to decide on onCancel.
        submitted = true
        dialog.dismiss()
        // Coins with a coinValue of 0 or less calls onCharge. Any other mode, or coins with a
        // positive value, calls onSelected with that mode.
        if (payMode == PayManager.CHANNEL_OTHER && coinValue <= 0) {
            listener?.onCharge(payMode)
        } else {
            listener?.onSelected(payMode)
        }
    }

    fun setCancelable(cancelable: Boolean): CoinPayPlatformDialog {
        dialog.setCancelable(cancelable)
        return this
    }

    fun setPayType(coinValue: Int): CoinPayPlatformDialog {
        this.coinValue = coinValue
        dialog.findViewById<TextView>(R.id.tv_pay_mode_coin_value).text =
            if (coinValue > 0) coinValue.toString() else dialog.context.getString(R.string.pray_room_insufficient_balance)
        return this
    }

    fun setPlatformListener(listener: OnPlatformListener?): CoinPayPlatformDialog {
        this.listener = listener
        return this
    }

    fun show() {
        dialog.show()
    }
}
