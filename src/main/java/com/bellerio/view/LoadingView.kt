/*
 * Shows a GIF loading indicator from an inflated layout. setVisibility(Boolean) loads the GIF from
 * the app assets on show and drops it on hide.
 */
package com.bellerio.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.bellerio.R
import com.bellerio.utils.ImageLoader2

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ivLoading: ImageView

    init {
        inflate(context, R.layout.view_loading, this)
        ivLoading = findViewById(R.id.iv_loading)
    }

    /**
     * This overload sits beside View.setVisibility(Int). Calling the Int version skips the GIF
     * load and the clearing.
     */
    fun setVisibility(visible: Boolean) {
        if (visible) {
            ImageLoader2.loadGif(context, "file:///android_asset/web_loading.gif", ivLoading, null)
            super.setVisibility(VISIBLE)
        } else {
            // Clearing the drawable keeps the GIF from being held while hidden. Each show loads it
            // again.
            ivLoading.setImageDrawable(null)
            super.setVisibility(GONE)
        }
    }
}
