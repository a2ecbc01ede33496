/*
 * Draws a circular gauge. A light grey 270° track is drawn first, and a gradient arc is drawn over
 * it whose length follows a 0–100 progress value. onMeasure forces a square size from the height
 * and stores the center that the gradient uses. setProgress stores the value and invalidates, so
 * onDraw redraws the arc. The gradient shader is built on the first draw and reused after that.
 */
package com.bellerio.home.ui.fragment.fortune.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import com.bellerio.utils.DimenUtils

class FortuneCircleProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The track paint draws a round-capped 8dp stroke in fixed light grey, always at full length
     * under the progress arc.
     */
    private val mInnerCirclePaint: Paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = DimenUtils.dpToPx(8F).toFloat()
        color = Color.parseColor("#f6f6f6")
    }

    /**
     * The progress paint has no color of its own; its shader is set on the first onDraw.
     */
    private val mOuterCirclePaint: Paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = DimenUtils.dpToPx(8F).toFloat()
    }

    // 中心x坐标
    private var mCenterX = 0

    // 中心y坐标
    private var mCenterY = 0

    // 内圆半径
    private var mInnerRadius = 0

    // 外圆半径
    private var mOuterRadius = 0

    // 幸运值 [0, 100]
    private var mProgress = 0

    // 是否设置渐变色
    private var mHasSetShader = false

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) {
            return
        }

        // The 4dp inset equals half the 8dp stroke, so the stroke stays inside the view bounds.
        val space = DimenUtils.dpToPx(4F).toFloat()
        // Angles run clockwise from 3 o'clock, so -225° (the same as 135°) is lower left. A 270°
        // sweep ends at 45°, leaving a 90° gap at the bottom.
        canvas.drawArc(
            space, space,
            measuredHeight - space, measuredHeight - space,
            -225F,
            270f,
            false,
            mInnerCirclePaint
        )

        // Example: progress 40 gives 270 × 0.4 = 108°. The value is not clamped; 100 fills the
        // whole track.
        val sweepAngle: Float = 270 * (mProgress / 100F)
        // The shader is built once, from the center stored by onMeasure, so onMeasure must have
        // run before the first draw.
        if (!mHasSetShader) {
            mHasSetShader = true
            val shader = SweepGradient(
                mCenterX.toFloat(), mCenterY.toFloat(),
                intArrayOf(
                    Color.parseColor("#ffdfb3"),
                    Color.parseColor("#e94536")
                ),
                floatArrayOf(
                    0F, 0.75F
                )
            )

            // Stops 0 to 0.75 spread the two colors over 270° of the circle. Rotating by -230°
            // moves the gradient start 5° before the arc start at -225°. The pale end sits at the
            // arc start, and the red end comes near the full sweep.
            val matrix = Matrix()
            matrix.setRotate(
                -230F,
                mCenterX.toFloat(),
                mCenterY.toFloat()
            )
            shader.setLocalMatrix(matrix)
            mOuterCirclePaint.shader = shader
        }

        canvas.drawArc(
            space, space,
            measuredHeight - space, measuredHeight - space,
            -225F,
            sweepAngle,
            false,
            mOuterCirclePaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Both the size and the center come from the height spec, so the view becomes a square as
        // tall as allowed, whatever width is asked for.
        val realSize = MeasureSpec.getSize(heightMeasureSpec)
        mCenterX = realSize / 2
        mCenterY = realSize / 2
        mInnerRadius = mCenterX - DimenUtils.dpToPx(16F)
        mOuterRadius = mCenterX - DimenUtils.dpToPx(2.5F)
        setMeasuredDimension(realSize, realSize)
    }

    /**
     * Only stores the value and redraws; there is no range check.
     */
    fun setProgress(progress: Int) {
        mProgress = progress
        invalidate()
    }
}
