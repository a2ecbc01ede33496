/*
 * Error placeholder that inflates its own layout and, when shown, switches its icon and hint text
 * between a network-error and a request-failure variant. Callers drive it only through show, which
 * runs refresh before making the view visible so the content is updated first. A non-null listener
 * also shows the retry label and wraps the listener in LimitClickWrapper as the click handler of
 * the whole frame.
 */
package com.bellerio.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bellerio.R
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.OnLimitClickListener

class ErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_error, this)
    }

    /**
     * These lookups run after the init block has inflated view_error because Kotlin runs
     * initializers in order; placed above init they would find no views.
     */
    private val mTvHint: TextView = findViewById(R.id.tv_hint)
    private val mTvRetry: View = findViewById(R.id.tv_retry)

    private fun refresh(type: Int, listener: OnLimitClickListener?) {
        // Any type other than TYPE_NET_ERROR, including TYPE_REQUEST_ERROR or an unknown value,
        // gets the request-error image and text.
        val imgRes = if (type == TYPE_NET_ERROR) R.drawable.img_net_error else R.drawable.img_req_error
        mTvHint.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, imgRes), null, null)
        mTvHint.text = if (type == TYPE_NET_ERROR) "网络异常，请检查您的手机网络" else "网络请求失败，请重试"
        if (listener != null) {
            mTvRetry.visibility = VISIBLE
            setOnClickListener(LimitClickWrapper(listener))
        } else {
            mTvRetry.visibility = GONE
        }
    }

    fun show(visible: Boolean, type: Int, listener: OnLimitClickListener?) {
        if (visible) {
            // Hiding skips refresh, so type and listener are ignored when visible is false.
            refresh(type, listener)
        }
        visibility = if (visible) VISIBLE else GONE
    }

    companion object {
        const val TYPE_NET_ERROR: Int = 1
        const val TYPE_REQUEST_ERROR: Int = 2
    }
}
