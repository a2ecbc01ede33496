package com.bellerio.home.fortune.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.home.base.binder.BaseItemBinder
import com.bellerio.home.title.holder.EmptyHolder
import com.bellerio.widget.multitype.BaseViewHolder

/**
 * Blank row that ends a card list; it binds no data.
 */
class CardFortuneBottomBinder : BaseItemBinder<EmptyHolder, CardFortuneBottomBinder.BottomHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BottomHolder(inflater.inflate(R.layout.item_card_fortune_bottom, parent, false))
    }

    /**
     * The row shows only the inflated layout, whatever the item is.
     */
    override fun onBindViewHolder(holder: BottomHolder, position: Int, item: EmptyHolder) {
    }

    class BottomHolder(itemView: View) : BaseViewHolder(itemView)
}
