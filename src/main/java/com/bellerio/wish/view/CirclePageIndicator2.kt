package com.bellerio.wish.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of dots for the pages of a ViewPager2, the current page filled.
 */
class CirclePageIndicator2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Example: at density 2, radius is 6 px and gap is 12 px.
     */
    private val radius = 3f * resources.displayMetrics.density
    private val gap = 6f * resources.displayMetrics.density
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    /**
     * Half-transparent white for the pages that are not current.
     */
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x80FFFFFF.toInt() }

    private var viewPager: ViewPager2? = null
    private var currentPage = 0

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPage = position
            invalidate()
        }
    }

    fun setViewPager(pager: ViewPager2?) {
        // Unregisters from the old pager first so that it stops moving this view's dot; passing
        // null only detaches.
        viewPager?.unregisterOnPageChangeCallback(pageCallback)
        viewPager = pager
        pager?.registerOnPageChangeCallback(pageCallback)
        // The callback only reports later changes, so the current page is read here.
        currentPage = pager?.currentItem ?: 0
        // The page count sets the width, so the view is measured again.
        requestLayout()
        invalidate()
    }

    private fun pageCount(): Int = viewPager?.adapter?.itemCount ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageCount()
        // Example: 4 pages at radius 6 px and gap 12 px give 4 * 12 + 3 * 12 = 84 px.
        val width = if (count > 0) (count * 2 * radius + (count - 1) * gap).toInt() else 0
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((2 * radius).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount()
        // With zero or one page no dots are drawn.
        if (count <= 1) return
        val total = count * 2 * radius + (count - 1) * gap
        // Centre of the first dot, with the row centred in the view.
        var x = (width - total) / 2f + radius
        val y = height / 2f
        for (i in 0 until count) {
            canvas.drawCircle(x, y, radius, if (i == currentPage) fillPaint else emptyPaint)
            x += 2 * radius + gap
        }
    }
}
