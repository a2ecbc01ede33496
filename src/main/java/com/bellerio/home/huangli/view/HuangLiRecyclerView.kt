/*
 * Hands a whole touch gesture to the list's last child when, at ACTION_DOWN, that child is flush
 * with the top and the list cannot scroll further down; otherwise the list scrolls normally.
 * notifyChanged reports changes in the result of that same test to an OnToggleListener.
 */
package com.bellerio.home.huangli.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class HuangLiRecyclerView : RecyclerView  {

    var mOnToggleListener: OnToggleListener? = null
    /**
     * Last footer-top state that was reported; it starts false, so a first notifyChanged that sees
     * false fires nothing.
     */
    private var mIsCalculateTop = false
    /**
     * Set at ACTION_DOWN so that every later event of that gesture takes the same route.
     */
    private var mIsDispatchToFooter = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr)

    /**
     * 最后一个子视图（非详情视图）是否已贴顶且列表无法继续向下滚动
     */
    fun isFooterTop(): Boolean {
        // With no children, getChildAt(-1) returns null, giving false.
        val lastView = getChildAt(childCount - 1)
        if (lastView == null || lastView is HuangLiDetailView) {
            return false
        }

        return if (lastView.top == 0 && lastView.bottom > 0) {
            !canScrollVertically(1)
        } else {
            false
        }
    }

    /**
     * Nothing in this class calls this, so the owner must call it after scrolling or layout for
     * onToggle to fire.
     */
    fun notifyChanged() {
        val temp: Boolean = isFooterTop()
        if (mIsCalculateTop != temp) {
            mIsCalculateTop = temp
            mOnToggleListener?.onToggle(mIsCalculateTop)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.actionMasked == MotionEvent.ACTION_DOWN) {
            mIsDispatchToFooter = isFooterTop()
        }
        if (mIsDispatchToFooter) {
            // 贴顶时将触摸事件交给最后一个子视图处理
            val lastView = getChildAt(childCount - 1) ?: return super.dispatchTouchEvent(ev)

            // When the footer is at the top as the gesture starts, the whole gesture goes to that
            // child and the list itself never scrolls.
            return lastView.dispatchTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        if (isFooterTop()) {
            return false
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        if (mIsDispatchToFooter) {
            val lastView = getChildAt(childCount - 1)
            lastView?.dispatchTouchEvent(e)
            // The list reports the event as not consumed.
            return false
        }
        return super.onTouchEvent(e)
    }

    interface OnToggleListener {
        fun onToggle(isCalculateTop: Boolean)
    }
}
