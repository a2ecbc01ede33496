/*
 * Backs a ViewPager2 with one FortunePagerFragment per entry of weeks, passing the week's year,
 * starting month, starting day and week number.
 */
package com.bellerio.home.ui.fragment.fortune.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bellerio.home.ui.fragment.fortune.FortunePagerFragment
import com.bellerio.home.ui.fragment.fortune.FortuneWeekFragment
import com.bellerio.utils.ListUtils

class FortuneWeekAdapter(
    val fragment: FortuneWeekFragment, val weeks: List<FortuneWeekFragment.WeekData>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = ListUtils.safeSize(weeks)

    override fun createFragment(position: Int): Fragment {
        val week = weeks[position]
        return FortunePagerFragment.newInstance(1, 0, week.year, week.startMonth, week.startDay, week.weekNumber)
    }

    override fun getItemId(position: Int): Long {
        return createItemId(position)
    }

    /**
     * Must agree with getItemId: an id stays live only while some week hashes to it, otherwise the
     * pager drops that page's fragment and its saved state.
     */
    override fun containsItem(itemId: Long): Boolean {
        return weeks.any { it.hashCode().toLong() == itemId }
    }

    private fun createItemId(position: Int): Long {
        return weeks[position].hashCode().toLong()
    }
}
