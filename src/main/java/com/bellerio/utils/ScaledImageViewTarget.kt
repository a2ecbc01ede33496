/*
 * Glide target that sizes its ImageView from the loaded bitmap's pixel size before showing the
 * bitmap. It multiplies that size by screen density and the constructor's scale, then divides by
 * 2.
 */
package com.bellerio.utils

import app.init.AppContextHolder
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget

class ScaledImageViewTarget(target: ImageView, scale: Float = 1.0f) : ImageViewTarget<Bitmap>(target) {
    private var scale = 1.0f

    override fun setResource(resource: Bitmap?) {
        // With no view, or a missing or recycled bitmap, the view is left as it is.
        val imageView = view
        if (imageView == null) return
        if (resource == null) return
        if (resource.isRecycled) return

        try {
            // Example: density 3.0 and scale 1.0 give 1.5, so a 200×100 bitmap is laid out at
            // 300×150.
            val scale = AppContextHolder.getContext().resources.displayMetrics.density * this.scale / DENSITY_FACTOR
            imageView.run {
                layoutParams.apply {
                    width = (resource.width.toFloat() * scale).toInt()
                    height = (resource.height.toFloat() * scale).toInt()
                }.let(imageView::setLayoutParams)
            }
            imageView.setImageBitmap(resource)
        } catch (_: Exception) {
        }
    }

    companion object {
        private const val DENSITY_FACTOR = 2.0f
    }

    /**
     * A scale outside (0, 1] is ignored and 1.0 is kept.
     */
    init {
        if (scale > 0.0f && scale <= 1.0f) {
            this.scale = scale
        }
    }
}
