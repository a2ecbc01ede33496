package com.bellerio.incense.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.incense.OnPraySelectorListener
import com.bellerio.incense.selection.PraySelection
import com.bellerio.incense.viewholder.PrayBaseHolder
import com.bellerio.incense.viewholder.SelectIncenseHolder
import com.bellerio.incense.viewholder.SelectOfferingsHolder
import com.bellerio.incense.viewholder.SelectOrderHolder

/**
 * The three pray steps as pager pages: choose incense, choose offerings, order.
 */
class PrayStepAdapter(private val prayMenu: PraySelection) : RecyclerView.Adapter<PrayBaseHolder>() {

    private var listener: OnPraySelectorListener? = null
    /**
     * Kept so selectStep and setContainerHeight can reach the pages; null until the pager creates
     * them.
     */
    private var incenseHolder: SelectIncenseHolder? = null
    private var offeringsHolder: SelectOfferingsHolder? = null
    private var containerHeight = 0

    fun setSelectorListener(listener: OnPraySelectorListener?) {
        this.listener = listener
    }

    /**
     * Checks the incense with this id on the incense page.
     */
    fun selectStep(incenseId: Int) {
        // Does nothing until the incense page has been created.
        incenseHolder?.setCurrentIncense(incenseId)
    }

    /**
     * The pager's height: the incense and offerings grids fill it.
     */
    fun setContainerHeight(height: Int) {
        containerHeight = height
        // A height of 0 or less is stored but not applied. Pages get the stored height when they
        // are created.
        if (height > 0) {
            incenseHolder?.setGridViewHeight(height)
            offeringsHolder?.setGridViewHeight(height)
        }
    }

    /**
     * Always three pages, in the order incense, offerings, order.
     */
    override fun getItemCount(): Int = 3

    /**
     * Each position is its own view type, so one page's holder is never reused for another.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrayBaseHolder {
        val inflater = LayoutInflater.from(parent.context)
        // ViewPager2 pages must fill the pager.
        fun page(layout: Int) = inflater.inflate(layout, parent, false).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Every new page has the last known height applied, so a page created after
        // setContainerHeight still fills the pager.
        return when (viewType) {
            0 -> SelectIncenseHolder(page(R.layout.pray_room_select_incense), listener).also { incenseHolder = it }
            1 -> SelectOfferingsHolder(page(R.layout.pray_room_select_offerings), listener).also { offeringsHolder = it }
            else -> SelectOrderHolder(page(R.layout.pray_room_select_order), listener)
        }.also { setContainerHeight(containerHeight) }
    }

    override fun onBindViewHolder(holder: PrayBaseHolder, position: Int) {
        holder.onBindViewHolder(prayMenu)
    }
}
