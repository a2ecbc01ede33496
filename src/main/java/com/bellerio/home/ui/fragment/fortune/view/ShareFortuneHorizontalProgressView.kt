/*
 * Draws a round-capped horizontal bar whose length follows a 0–100 progress value, with the number
 * written just past its end. setProgress stores the value and invalidates, and onDraw recomputes
 * bar and label from the measured size.
 */
package com.bellerio.home.ui.fragment.fortune.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.bellerio.R
import com.bellerio.utils.DimenUtils
import app.init.AppContextHolder

class ShareFortuneHorizontalProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var color =  Color.parseColor("#c3272b")
    private var progress: Int = 0
    private lateinit var paint: Paint
    private lateinit var textPaint: Paint

    init {
        context.obtainStyledAttributes(attrs, R.styleable.FortuneHorizontalProgressView).let {
            color = it.getColor(0, color)
            it.recycle()
        }
        paint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = DimenUtils.dpToPx(5f).toFloat()
            color = this@ShareFortuneHorizontalProgressView.color
        }
        textPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = DimenUtils.dpToPx(1f).toFloat()
            color = AppContextHolder.getContext().resources.getColor(R.color.common_text_color)
            textSize = DimenUtils.spToPx(11f).toFloat()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.let {
            paint.color = color
            // Reserves room for a three-digit label plus 7dp; e.g. width 300px, label 30px, 7dp =
            // 21px gives maxWidth 249, so progress 40 ends at 99.6.
            val textWidth = textPaint.measureText("100")
            val maxWidth = measuredWidth - textWidth - DimenUtils.dpToPx(7f)
            var endX = maxWidth  * ((progress.toFloat()) / 100)
            // Keeps endX no smaller than the 2.5dp start x, which is also half the 5dp stroke, so
            // the round cap is not clipped at the left edge.
            endX = if(endX < DimenUtils.dpToPx(2.5f)) DimenUtils.dpToPx(2.5f).toFloat() else endX
            // At zero no bar is drawn, but the label is still placed from the clamped endX.
            if(progress > 0) {
                canvas.drawLine(
                    DimenUtils.dpToPx(2.5f).toFloat(),
                    (measuredHeight / 2).toFloat(),
                    endX,
                    (measuredHeight / 2).toFloat(),
                    paint
                )
            }
            textPaint.fontMetrics.let {
                val textHeight = it.bottom - it.top
                // Baseline that centers the font's top-to-bottom box vertically in the view.
                val startY = measuredHeight - ((measuredHeight - textHeight) / 2) - it.bottom
                canvas.drawText(progress.toString(), endX + DimenUtils.dpToPx(6.5f), startY, textPaint)
            }
        }
    }

    fun setProgress(progress: Int){
        this.progress = progress
        invalidate()
    }
}
