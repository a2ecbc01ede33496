/*
 * An overlay that shows a description text and hides itself when the close icon is tapped or when
 * a touch reaches the layout outside its inner panel.
 */
package com.bellerio.incense.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bellerio.R
import com.bellerio.utils.LimitClickWrapper
import kotlin.jvm.JvmOverloads

class IntroduceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val mTextView: TextView

    private val mCloseView: ImageView

    init {
        View.inflate(context, R.layout.view_pray_room_introduce_layout, this).apply {
            // Giving the panel a listener makes it consume taps, so touches on it never reach this
            // layout's onTouchEvent.
            findViewById<View>(R.id.fl_pray_room_introduce).setOnClickListener(LimitClickWrapper(this@IntroduceLayout::onIntroClick))
            mTextView = findViewById<TextView>(R.id.iv_pray_room_introduce)
            mCloseView = findViewById<ImageView>(R.id.iv_pray_room_introduce_close)
            mCloseView.setOnClickListener(LimitClickWrapper(this@IntroduceLayout::dismiss))
        }
    }

    private fun onIntroClick(view: View) {
        // 防止点击穿透
    }

    private fun dismiss(view: View) {
        visibility = View.GONE
    }

    /**
     * 显示文案
     */
    fun show(desc: String?) {
        // Null or empty text only hides the overlay and leaves the previous text in place.
        visibility = if (TextUtils.isEmpty(desc)) GONE else {
            mTextView.text = desc
            VISIBLE
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Hides on the first event received, including the down event, then lets FrameLayout
        // handle it as usual.
        visibility = GONE
        return super.onTouchEvent(event)
    }
}
