/*
 * Base binder that gives each bound item view a top margin of DimenUtils.dpToPx(8f) when the
 * item's flag is set, and zero otherwise. Subclasses call this method first (it is @CallSuper) and
 * then bind their own content.
 */
package com.bellerio.home.mine.view.binder

import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.bellerio.home.base.binder.BaseItemBinder
import com.bellerio.home.card.item.BaseItem
import com.bellerio.utils.DimenUtils
import com.bellerio.widget.multitype.BaseViewHolder

abstract class TopMarginBinder<DATA : BaseItem<*>, AVH : BaseViewHolder> : BaseItemBinder<DATA, AVH>() {

    @CallSuper
    override fun onBindViewHolder(holder: AVH, position: Int, item: DATA) {
        var layoutParams: ViewGroup.LayoutParams? = holder.itemView.layoutParams
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val topMargin = if (item.flag) DimenUtils.dpToPx(8f) else 0
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // The params are reassigned only when the margin actually changes, so a recycled view
            // that already has the right margin does not trigger another layout request.
            if (layoutParams.topMargin != topMargin) {
                layoutParams.topMargin = topMargin
                holder.itemView.layoutParams = layoutParams
            }
        } else {
            // Plain LayoutParams, including the MATCH_PARENT/WRAP_CONTENT fallback built above,
            // are copied into MarginLayoutParams with the same width and height, so a top margin
            // can be set on them.
            with(ViewGroup.MarginLayoutParams(layoutParams)) {
                this.topMargin = topMargin
                holder.itemView.layoutParams = this
            }
        }
    }
}
