/*
 * Feeds a ViewPager2 with one FortunePagerFragment per entry of days, built from that entry's
 * year, month and day.
 */
package com.bellerio.home.ui.fragment.fortune.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bellerio.home.ui.fragment.fortune.FortuneDayFragment
import com.bellerio.home.ui.fragment.fortune.FortunePagerFragment
import com.bellerio.utils.ListUtils

class FortuneDayAdapter(
    val fragment: FortuneDayFragment, val days: List<FortuneDayFragment.DayData>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = ListUtils.safeSize(days)

    override fun createFragment(position: Int): Fragment {
        val day = days[position]
        return FortunePagerFragment.newInstance(0, 0, day.year, day.month, day.day, 0)
    }

    /**
     * Ids come from the entry's hash code rather than its position, so a page keeps its saved
     * state when the list shifts; containsItem must test the same key or the pager discards live
     * pages.
     */
    override fun getItemId(position: Int): Long {
        return createItemId(position)
    }

    override fun containsItem(itemId: Long): Boolean {
        return days.any { it.hashCode().toLong() == itemId }
    }

    private fun createItemId(position: Int): Long {
        return days[position].hashCode().toLong()
    }
}
