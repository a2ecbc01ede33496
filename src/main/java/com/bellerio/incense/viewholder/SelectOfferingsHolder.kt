/*
 * Shows the offering packages as a grid and pre-selects the defaults. It reads the list from the
 * cache under "cache_key_offering", builds the adapter with the listener and the grid, then checks
 * the default items. It has no early return like the incense holder, so several defaults can end
 * up checked.
 */
package com.bellerio.incense.viewholder

import android.view.View
import android.widget.GridView
import com.bellerio.R
import com.bellerio.home.CacheHelper
import com.bellerio.http.entity.wish.OfferingsPackage
import com.bellerio.incense.OnPraySelectorListener
import com.bellerio.incense.adapter.OfferingsSelectAdapter
import com.bellerio.incense.selection.PraySelection as PrayMenu

/**
 * 上香-供品
 *
 */
class SelectOfferingsHolder(itemView: View, listener: OnPraySelectorListener?) : PrayBaseHolder(itemView, listener) {

    private val offeringsGridView: GridView
    private var offerings: List<OfferingsPackage>?
    private val offeringsAdapter: OfferingsSelectAdapter

    init {
        offeringsGridView = itemView.findViewById<GridView>(R.id.gv_pray_select_offerings)
        //init offerings data
        offerings = CacheHelper.getDataFromVerDataListCache("cache_key_offering", OfferingsPackage::class.java)
        //offerings adapter
        offeringsAdapter = OfferingsSelectAdapter(itemView.context, offerings, listener, offeringsGridView)
        offeringsGridView.adapter = offeringsAdapter
        selectDefaultOfferings()
    }

    private fun selectDefaultOfferings() {
        // Every package with isDefaultChecked == 1 is checked and reported, so the listener can
        // get several calls here; null entries are skipped.
        offerings?.forEachIndexed { i, op ->
            if (op != null && op.isDefaultChecked == 1) {
                offeringsGridView.setItemChecked(i, true)
                listener?.onOfferingsSelected(op, false)
            }
        }
    }

    fun setGridViewHeight(height: Int) {
        // Edits the grid's current layout params in place.
        offeringsGridView.layoutParams.height = height
    }

    override fun onBindViewHolder(prayMenu: PrayMenu) {
    }
}
