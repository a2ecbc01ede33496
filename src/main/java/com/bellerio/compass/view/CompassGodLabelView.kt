/*
 * Shows an icon and a text label with two looks, default and selected. The layout is inflated and
 * both child views are bound in init, and then the default look is applied. setStatus swaps the
 * text color and icon drawable together, and setText changes only the text.
 */
package com.bellerio.compass.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bellerio.R
import kotlin.jvm.JvmOverloads

class CompassGodLabelView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private lateinit var godLabelIcon: ImageView
    private lateinit var godLabelText: TextView

    private val defaultColor = Color.parseColor("#c56c61")
    private val selectedColor = Color.parseColor("#f4ebc3")

    // Runs after the color properties above are initialized, so setStatus can already use them.
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.view_compass_god_label, this)
            .also {
                godLabelIcon = it.findViewById(R.id.iv_god_label)
                godLabelText = it.findViewById(R.id.tv_god_label)
            }
        setStatus(DEFAULT_STATUS)
    }


    // Compares by string, so any value other than DEFAULT_STATUS gets the selected look, including
    // unknown strings as well as SELECTED_STATUS.
    fun setStatus(status: String) {
        if (DEFAULT_STATUS == status) {
            godLabelText.setTextColor(defaultColor)
            godLabelIcon.setImageResource(R.drawable.compass_god_label_default)
        } else {
            godLabelText.setTextColor(selectedColor)
            godLabelIcon.setImageResource(R.drawable.compass_god_label_selected)
        }
    }


    // A null text clears the label.
    fun setText(text: String?) {
        godLabelText.text = text
    }


    companion object {
        const val DEFAULT_STATUS = "default"
        const val SELECTED_STATUS = "selected"
    }
}
