/*
 * A FrameLayout tab that inflates its own layout and shows one label; both constructors end in the
 * two-argument one, so the label view is looked up before setText can run.
 */
package com.bellerio.huang.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bellerio.R

/**
 * 黄历翻译tab item
 */
open class TransTabView : FrameLayout {

    private var mNameView: TextView? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        val rootView = View.inflate(context, R.layout.view_trans_tab_layout, this)
        mNameView = rootView.findViewById(R.id.tv_simple_tab_name)
    }

    /**
     * Null or blank text is ignored, so the tab keeps its previous label.
     */
    open fun setText(text: String?) {
        if (!text.isNullOrBlank()) {
            mNameView?.text = text
        }
    }

}
