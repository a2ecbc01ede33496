/*
 * Supplies a ViewPager2 with one WeatherDetailFragment per city in a mutable list. Each page's id
 * is its city's hashCode, which getItemId, containsItem and getItemFragment all rebuild, so
 * FragmentStateAdapter can keep or drop fragments by it. addItem inserts a city or moves one
 * already present by cityId, and addNewData replaces the list. getData returns the live list, so
 * edits made through it send no notifications.
 */
package com.bellerio.home.weather.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bellerio.http.entity.WeatherCityMgrEntity
import com.bellerio.utils.ListUtils

open class WeatherTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var cityList: MutableList<WeatherCityMgrEntity.CityInfo> = mutableListOf()
    private val childFragmentManager: FragmentManager = fragment.childFragmentManager

    fun addItem(data: WeatherCityMgrEntity.CityInfo, position: Int) {
        val duplicatedId = //检查是否有重复的城市 id
                cityList.indexOfFirst { it.cityId == data.cityId }

        // When the city is already present it is moved; since removing it shifts later entries
        // left, a target after the city's current index is reduced by one. Example: a list of 3
        // and position 3 becomes index 2.
        if (duplicatedId != -1) { //如果有重复的，将重复的删除并添加到新的位置
            cityList.removeAt(duplicatedId)
            // A target at or before the old index is not shifted by the removal, e.g. moving from
            // index 2 to position 0 inserts at 0.
            if (duplicatedId >= position) {
                cityList.add(position, data)
            } else {
                cityList.add(position - 1, data)
            }
            // A move shifts several positions, so the whole set is refreshed.
            notifyDataSetChanged()
        } else {
            cityList.add(position, data)
            notifyItemInserted(position)
        }
    }

    fun getItem(position: Int): WeatherCityMgrEntity.CityInfo {
        return cityList[position]
    }

    fun getItemFragment(position: Int): Fragment? {
        // Rebuilds the id from getItemId inside the "f" tag FragmentStateAdapter gives its
        // fragments, and returns null if none is found.
        val id = cityList[position].hashCode().toLong()
        return childFragmentManager.findFragmentByTag("f$id")
    }

    fun addNewData(list: MutableList<WeatherCityMgrEntity.CityInfo>?) {
        // A null list leaves the current cities and pages unchanged.
        list?.let {
            cityList.clear()
            cityList.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        for (i in cityList.indices) {
            if (cityList[i].hashCode().toLong() == itemId) {
                return true
            }
        }
        return false
    }

    override fun createFragment(position: Int): Fragment {
        return WeatherDetailFragment.newInstance(cityList[position])
    }

    fun getData(): MutableList<WeatherCityMgrEntity.CityInfo> {
        return cityList
    }

    override fun getItemCount(): Int {
        return ListUtils.safeSize(cityList)
    }

    override fun getItemId(position: Int): Long {
        return cityList[position].hashCode().toLong()
    }

}
