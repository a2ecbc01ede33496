package com.bellerio.wish.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text that turns bold while checked (CheckableFrameLayout checks its Checkable children); the
 * checked state also reaches the text colour selector.
 */
class CheckedBoldTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr), Checkable {

    private var checked = false

    override fun setChecked(checked: Boolean) {
        // Skips the typeface change and the drawable refresh when the state does not change.
        if (this.checked == checked) return
        this.checked = checked
        typeface = if (checked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        // Without this the text colour selector would not see the new state.
        refreshDrawableState()
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() {
        setChecked(!checked)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for state_checked; without it the merge has no room.
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(state, intArrayOf(android.R.attr.state_checked))
        }
        return state
    }
}
