package com.bellerio.incense.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.incense.OnPraySelectorListener
import com.bellerio.incense.selection.PraySelection

/**
 * A page of the pray steps (incense, offerings, order); bound with the current selection.
 */
abstract class PrayBaseHolder(itemView: View, val listener: OnPraySelectorListener?) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Every page is bound with the whole PraySelection and reads the part it shows.
     */
    abstract fun onBindViewHolder(prayMenu: PraySelection)
}
