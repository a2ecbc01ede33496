/*
 * Shows the incense choices as a grid and pre-selects one of them. On construction it reads the
 * incense list from the version-data cache under "cache_key_incense" and passes it, with the
 * listener and the grid, to the adapter. It attaches the adapter, checks the first item flagged as
 * default, tells the listener about it, and reports one of two exposure events. setCurrentIncense
 * later moves the check to a given id. onBindViewHolder is empty, so the grid content is fixed
 * once built.
 */
package com.bellerio.incense.viewholder

import android.view.View
import android.widget.GridView
import com.bellerio.R
import com.bellerio.home.CacheHelper
import com.bellerio.http.entity.wish.Incense
import com.bellerio.incense.OnPraySelectorListener
import com.bellerio.incense.adapter.IncenseSelectAdapter
import com.bellerio.incense.selection.PraySelection as PrayMenu
import com.bellerio.utils.preferences.BlessTabPrefs
import com.rj.util.statistic.StatisticHelper

/**
 * 上香-选择信香
 *
 */
class SelectIncenseHolder(itemView: View, listener: OnPraySelectorListener?) : PrayBaseHolder(itemView, listener) {

    private val incenseGridView: GridView
    /**
     * Nullable result of the cache read; when null, both selection methods do nothing.
     */
    private var incenses: List<Incense>?
    private val incenseAdapter: IncenseSelectAdapter

    init {
        incenseGridView = itemView.findViewById(R.id.gv_pray_select_incense)
        //init incense data
        incenses = CacheHelper.getDataFromVerDataListCache("cache_key_incense", Incense::class.java)
        //incense adapter
        incenseAdapter = IncenseSelectAdapter(itemView.context, incenses, listener, incenseGridView)
        incenseGridView.adapter = incenseAdapter
        // Runs after the adapter is attached, so the checked position indexes the adapter's items.
        selectDefaultIncense()
        // The head-incense variant of the event is reported only while its switch is on and no
        // first incense has been burned yet.
        if (BlessTabPrefs.firstIncenseSwitchOn && !BlessTabPrefs.hasBurnedFirstIncense) {
            StatisticHelper.reportEvent("上香-选择信香状态-头香-曝光")
        } else {
            StatisticHelper.reportEvent("上香-选择信香-曝光")
        }
    }

    /**
     * The return inside the inline forEachIndexed leaves this method, so only the first item with
     * isDefaultChecked == 1 is checked.
     */
    private fun selectDefaultIncense() {
        incenses?.forEachIndexed { i, incense ->
            if (incense != null && incense.isDefaultChecked == 1) {
                incenseGridView.setItemChecked(i, true)
                listener?.onIncenseSelected(incense, false)
                return
            }
        }
    }

    /**
     * Null entries never match, because null?.id compares unequal to any Int; if no id matches,
     * the previous check stays.
     */
    fun setCurrentIncense(incenseId: Int) {
        incenses?.forEachIndexed { i, incense ->
            if (incense?.id == incenseId) {
                incenseGridView.setItemChecked(i, true)
                listener?.onIncenseSelected(incense, false)
                return
            }
        }
    }

    fun setGridViewHeight(height: Int) {
        // Changes the existing layout params in place rather than assigning new ones.
        incenseGridView.layoutParams.height = height
    }

    override fun onBindViewHolder(prayMenu: PrayMenu) {
    }
}
