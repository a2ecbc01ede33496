/*
 * Draws a horizontal progress bar. A light grey track runs across the width, and over it a
 * gradient line whose length follows a 0–100 progress value. setProgress stores the value and
 * invalidates. onDraw then redraws both lines at mid-height and rebuilds the gradient each time,
 * so it spans exactly the filled part.
 */
package com.bellerio.home.ui.fragment.fortune.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.bellerio.utils.DimenUtils

class FortuneHorizontalProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Both paints use round-capped 4dp strokes; only the track paint gets a plain color.
     */
    private lateinit var mPaint: Paint
    private lateinit var mBgPaint: Paint

    // 幸运值 [0, 100]
    private var mProgress = 0

    init {
        mPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = DimenUtils.dpToPx(4F).toFloat()
        }

        mBgPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = DimenUtils.dpToPx(4F).toFloat()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas != null) {
            mBgPaint.color = Color.parseColor("#f6f6f6")
            // The 2.5dp inset exceeds half of the 4dp stroke, so the round caps stay inside the
            // view.
            val space = DimenUtils.dpToPx(2.5F).toFloat()
            canvas.drawLine(
                space, (measuredHeight / 2).toFloat(),
                measuredWidth - space, (measuredHeight / 2).toFloat(),
                mBgPaint
            )

            // Example: with width 300px, space 5px and progress 50, endX = 150 − 5 = 145.
            var endX = measuredWidth * (mProgress / 100.0F) - space
            // 进度过小时，终点退回到起点
            if (endX < DimenUtils.dpToPx(2.5F)) {
                // The threshold is 2.5dp, the same as space. An end left of the start therefore
                // becomes a zero-length line at the start, and its round cap shows as a dot.
                endX = space
            }

            // At progress 0 only the grey track is drawn.
            if (mProgress > 0) {
                // 设置渐变效果
                val shader = LinearGradient(
                    space, 0F,
                    endX, 0F,
                    intArrayOf(
                        Color.parseColor("#ffdfb3"),
                        Color.parseColor("#e94536")
                    ),
                    floatArrayOf(0F, 1F),
                    Shader.TileMode.CLAMP
                )
                // A new gradient is built on each draw from space to endX, so the full pale-to-red
                // range always fits the filled length.
                mPaint.shader = shader
                canvas.drawLine(
                    space, (measuredHeight / 2).toFloat(),
                    endX, (measuredHeight / 2).toFloat(),
                    mPaint
                )
            }
        }
    }

    /**
     * Only stores the value and redraws; there is no range check.
     */
    fun setProgress(progress: Int) {
        mProgress = progress
        invalidate()
    }
}
