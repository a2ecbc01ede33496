/*
 * Supplies ViewPager2 with one FortunePagerFragment per entry of months, each opened from that
 * month's year and month.
 */
package com.bellerio.home.ui.fragment.fortune.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bellerio.home.ui.fragment.fortune.FortuneMonthFragment
import com.bellerio.home.ui.fragment.fortune.FortunePagerFragment
import com.bellerio.utils.ListUtils

class FortuneMonthAdapter(
    val fragment: FortuneMonthFragment, val months: List<FortuneMonthFragment.MonthData>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = ListUtils.safeSize(months)

    override fun createFragment(position: Int): Fragment {
        val month = months[position]
        // the page starts at the first day of the month
        return FortunePagerFragment.newInstance(2, 0, month.year, month.month, 1, 0)
    }

    /**
     * Keyed by the entry's hash code, not its position, so pages survive reordering of months;
     * containsItem below checks the same key so the pager keeps only pages still in the list.
     */
    override fun getItemId(position: Int): Long {
        return createItemId(position)
    }

    override fun containsItem(itemId: Long): Boolean {
        return months.any { it.hashCode().toLong() == itemId }
    }

    private fun createItemId(position: Int): Long {
        return months[position].hashCode().toLong()
    }
}
