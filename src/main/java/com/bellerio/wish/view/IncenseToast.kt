/*
 * Shows short custom toasts near the bottom of the screen. Every public entry point funnels its
 * text into showToast, which drops blank text, builds a new toast through createToast, passes it
 * to ToastUtils.hookToast and then shows it.
 */
package com.bellerio.wish.view

import app.init.AppContextHolder
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.bellerio.R
import com.bellerio.utils.DimenUtils
import com.rj.util.ToastUtils

/**
 * 上香相关的Toast提示
 */
class IncenseToast private constructor() {
    companion object {

        private fun createToast(message: String?): Toast {
            // Inflated with no parent because the view is attached to the toast rather than to a
            // view hierarchy.
            val incenseView =
                LayoutInflater.from(AppContextHolder.getContext())
                    .inflate(R.layout.toast_incense, null)

            val msgView: TextView = incenseView.findViewById(R.id.toast_incense_msg)
            msgView.text = message

                return Toast(AppContextHolder.getContext()).apply {
                    view = incenseView
                    // The y offset lifts the toast 130dp above the bottom edge, converted to
                    // pixels for the device density.
                    setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, DimenUtils.dpToPx(130f))
                }
        }

        /**
         * 显示消息，消息为空时提示网络错误
         */
        fun showMessageOrError(message: String?) {
            if (message.isNullOrBlank()) {
                showNetworkError()
            } else {
                showToast(message)
            }
        }

        fun showNetworkError() {
            showResourceMessage(R.string.network_error)
        }

        fun showResourceMessage(messageRes: Int) {
            showToast(AppContextHolder.getContext().getString(messageRes))
        }

        fun showToast(message: String?) {
            // Blank text is dropped silently here. Only showMessageOrError turns blank text into
            // the network error message.
            if (message.isNullOrBlank()) {
                return
            }

            val toast = createToast(message)
            toast.duration = Toast.LENGTH_SHORT
            ToastUtils.hookToast(toast)
            toast.show()
        }
    }
}
