/*
 * Draws one dashed vertical line down the horizontal centre of the view, spanning its full
 * measured height, in a colour read from XML attributes with a light grey-blue default.
 */
package com.bellerio.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.bellerio.R
import com.bellerio.utils.DimenUtils

/**
 * 提醒事项虚线View
 */
class ReminderEventsDashLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    private val dashLinePaint = Paint()

    private var lineColor = Color.parseColor("#c7d1df")

    init {

        // A software layer is used so the dash effect is applied to drawLine, which
        // hardware-accelerated rendering on older Android versions does not support.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ReminderEventsDashLineView)
        lineColor = typedArray.getColor(
            0,
            lineColor
        )
        typedArray.recycle()

        dashLinePaint.isAntiAlias = true
        dashLinePaint.isDither = true
        dashLinePaint.strokeWidth = DimenUtils.dpToPx(0.5f).toFloat()
        dashLinePaint.style = Paint.Style.STROKE

        // Dashes and gaps are 8 pixels each, not dp, and the phase of 1 shifts the start of the
        // pattern by one pixel.
        dashLinePaint.pathEffect = DashPathEffect(floatArrayOf(8F, 8F, 8F, 8F), 1F)
        dashLinePaint.color = lineColor
    }

    override fun onDraw(canvas: Canvas) {
        // Integer division picks the centre column, so a width of 5 draws the line at x = 2.
        canvas.drawLine(
            (measuredWidth / 2).toFloat(),
            0f,
            (measuredWidth / 2).toFloat(),
            measuredHeight.toFloat(),
            dashLinePaint
        )
    }


}
