/*
 * Shows the dialog_wuxingchuanyi layout in a dialog whose confirm button closes it. The layout is
 * inflated in init, but the dialog's onCreate, which attaches it and applies the
 * cancel-on-outside-touch flag, runs only at first show. So setCancelable must come before that to
 * affect outside touches, while the back key reads the flag on every press.
 */
package com.bellerio.home.huangli.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bellerio.R
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.OnLimitClickListener

/**
 * 五行穿衣弹窗
 */
class WuXingChuanYiDialog(private val mContext: Context) : OnLimitClickListener {
    private val dialog: Dialog

    private var cancelable = true

    /**
     * 弹窗内容视图以及确认按钮
     */
    private lateinit var mDialogContentView: View
    private lateinit var mTvConfirm: TextView

    private val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels

    init {
        // Built before mDialogContentView is set; its onCreate runs only at show, after init has
        // inflated the view.
        dialog = object : Dialog(mContext, R.style.PopupDialogNormal) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                setContentView(mDialogContentView)
                setCanceledOnTouchOutside(cancelable)
            }

            override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
                // Returning true consumes the back press, leaving the dialog open.
                return if (keyCode == KeyEvent.KEYCODE_BACK && !cancelable) {
                    // 不可点击返回键关闭弹窗
                    true
                } else {
                    super.onKeyDown(keyCode, event)
                }
            }
        }

        val inflater = LayoutInflater.from(mContext)
        mDialogContentView = inflater.inflate(R.layout.dialog_wuxingchuanyi, null)
        mTvConfirm = mDialogContentView.findViewById(R.id.tv_confirm)
        mTvConfirm.setOnClickListener(LimitClickWrapper(this))
    }


    fun dismiss() {
        // Exceptions from dismiss are printed, not thrown.
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 是否正在显示
     */
    val isShowing: Boolean
        get() = if (mContext is Activity) dialog.isShowing else false

    fun show() {
        try {
            if (mContext is Activity) {
                dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns this for chaining.
     */
    fun setCancelable(cancelable: Boolean): WuXingChuanYiDialog {
        this.cancelable = cancelable
        return this
    }

    override fun onClick(v: View)  {
        dismiss()
    }
}
