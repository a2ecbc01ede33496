package com.bellerio.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose marquee keeps scrolling without holding the focus.
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Always reporting focus keeps the marquee scrolling while another view holds the real focus.
     */
    override fun isFocused(): Boolean = true
}
