/*
 * Checks, when a finger lifts, whether the gesture since the press was a horizontal swipe to take
 * from the child views. The press position kept in lastX and lastY is compared with the lift
 * point, and the OnSlideListener approves the direction and then hears onSlide.
 */
package com.bellerio.home.ui.fragment.fortune.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import com.bellerio.utils.DimenUtils
import kotlin.math.abs

class InterceptRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    interface OnSlideListener {
        fun onSlide()
        /**
         * Gets true for a leftward swipe and false for a rightward one; only a true result lets
         * the gesture be taken.
         */
        fun intercept(slideToLeft: Boolean): Boolean
    }

    private var onSlideListener: OnSlideListener? = null
    private var lastX = 0
    private var lastY = 0

    // Intercepts horizontal swipes longer than 30dp when the listener accepts them
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x.toInt()
                lastY = ev.y.toInt()
            }
            MotionEvent.ACTION_UP -> {
                val x = ev.x.toInt()
                val y = ev.y.toInt()
                val deltaX = x - lastX
                val dx = abs(deltaX)
                val dy = abs(y - lastY)
                lastX = x
                lastY = y
                if (dx > dy && dx > DimenUtils.dpToPx(30f)) {
                    // The second clause means deltaX > 0 with intercept(false) returning true;
                    // with no listener both checks fail and nothing is taken.
                    if ((deltaX < 0 && onSlideListener?.intercept(true) == true) ||
                        !(deltaX <= 0 || onSlideListener?.intercept(false) != true)
                    ) {
                        onSlideListener?.onSlide()
                        return true
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun setOnSlideListener(listener: OnSlideListener?) {
        onSlideListener = listener
    }
}
