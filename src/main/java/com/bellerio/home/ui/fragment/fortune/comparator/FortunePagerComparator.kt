/*
 * Orders a page's FortuneDate against the shared current day, week or month held by the fragment
 * classes, returning a negative, zero or positive difference; a null date always yields -1.
 */
package com.bellerio.home.ui.fragment.fortune.comparator

import com.bellerio.home.ui.fragment.fortune.FortuneDayFragment
import com.bellerio.home.ui.fragment.fortune.FortuneMonthFragment
import com.bellerio.home.ui.fragment.fortune.FortunePagerFragment
import com.bellerio.home.ui.fragment.fortune.FortuneWeekFragment

object FortunePagerComparator {
    /**
     * Returns the first nonzero difference among year, month and day, so the sign says earlier or
     * later and, with matching year and month, the value is the day gap.
     */
    fun compareDay(date: FortunePagerFragment.FortuneDate?): Int {
        if (date == null) return -1
        val current = FortuneDayFragment.getDayData()
        val year = date.year - current.year
        if (year != 0) return year
        val month = date.month - current.month
        if (month != 0) return month
        return date.day - current.day
    }

    fun compareWeek(date: FortunePagerFragment.FortuneDate?): Int {
        if (date == null) return -1
        val current = FortuneWeekFragment.sharedWeek
        val year = date.year - current.year
        if (year != 0) return year
        return date.week - current.weekNumber
    }
    /**
     * In the same year, month 3 against current month 7 gives -4.
     */
    fun compareMonth(date: FortunePagerFragment.FortuneDate?): Int {
        if (date == null) return -1
        val current = FortuneMonthFragment.currentMonthData
        val year = date.year - current.year
        if (year != 0) return year
        return date.month - current.month
    }

}
