package com.bellerio.festival.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.http.entity.FestivalDetailInfo

/**
 * A card of the festival detail list; each kind binds its own card.
 */
abstract class FestivalDetailBaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Does nothing unless a card kind overrides it.
     */
    open fun setBackground() {
    }

    /**
     * The card may be null.
     */
    abstract fun onBindViewHolder(card: FestivalDetailInfo.DisplayCard?)
}
