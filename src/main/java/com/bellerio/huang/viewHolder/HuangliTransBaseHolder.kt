package com.bellerio.huang.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the yi/ji translation list (HuangliTransAdapter); each kind binds its own item type.
 */
abstract class HuangliTransBaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Takes Any? because each row kind casts the item to its own type.
     */
    abstract fun onBindViewHolder(any: Any?)
}
