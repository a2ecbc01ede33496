/*
 * Feeds a RecyclerView a list of cities in which an entry flagged as footer uses a footer layout
 * and every other entry uses a weather row. getItemViewType maps the footer flag to view type 0 or
 * 1, onCreateViewBinding returns the matching inflater, and onItemView fills the row from the
 * adapter's shared mode and home city id. setEditMode redraws the list, while setHomeCityId does
 * not, so a new home city shows on the next bind. In edit mode, rows other than the home city get
 * a drag handle and a delete button that removes the city from the data list.
 */
package com.bellerio.weather.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.bellerio.R
import com.bellerio.app.adapter.BaseRecyclerViewAdapter
import com.bellerio.databinding.ItemWeatherCityLayoutBinding
import com.bellerio.databinding.ViewWeatherCityFooterBinding
import com.bellerio.http.entity.WeatherCityMgrEntity.CityInfo
import com.bellerio.weather.WeatherIconHelper
import com.bellerio.weather.view.ItemTouchListener
import java.util.Collections

class WeatherCityManageAdapter(context: Context) : BaseRecyclerViewAdapter<CityInfo>(), ItemTouchListener {

    companion object {
        /**
         * 常规模式
         */
        const val MODE_NORMAL = 0

        /**
         * 编辑模式
         */
        const val MODE_EDIT = 1
    }

    /**
     * Starts at -1, which matches neither mode, so until setEditMode is called onItemView leaves
     * drag, delete and temperature visibility as the row layout sets them.
     */
    private var mMode = -1

    private var mHomeCityId: String = ""

    private var mLocationDrawable: Drawable? = null

    init {
        // The bounds are needed because setCompoundDrawables draws a drawable at its own bounds,
        // so without them the location icon would have no size.
        mLocationDrawable = ContextCompat.getDrawable(context, R.drawable.ic_location)
        mLocationDrawable?.setBounds(0, 0, mLocationDrawable!!.intrinsicWidth,
                mLocationDrawable!!.intrinsicHeight)
    }

    override fun onCreateViewBinding(viewType: Int): (LayoutInflater, ViewGroup?, Boolean) ->
            ViewBinding {
        val itemInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding =
                { layoutInfalter, parent, attachToRoot ->
                    ItemWeatherCityLayoutBinding.inflate(layoutInfalter, parent, attachToRoot)
                }
        val footInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding =
                { layoutInfalter, parent, attachToRoot ->
                    ViewWeatherCityFooterBinding.inflate(layoutInfalter, parent, attachToRoot)
                }
        // Type 0 gets the city row; any other type gets the footer.
        return if (viewType == 0) {
            itemInflater
        } else {
            footInflater
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (data[position].footer) {
            false -> 0
            true -> 1
        }
    }

    override fun onItemSwipe(fromPosition: Int, toPosition: Int): Boolean {
        // Swaps the two entries instead of shifting those between them; for a drag of one slot,
        // such as from 2 to 3, this gives the same order as a move.
        Collections.swap(data, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onItemView(holder: ViewBindHolder, position: Int, item: CityInfo?) {
        if (getItemViewType(position) == 0) {
            val viewBinding: ItemWeatherCityLayoutBinding =
                    holder.binding as ItemWeatherCityLayoutBinding
            item?.let {
                viewBinding.tvCity.text = it.cityName
                viewBinding.tvTemp.text = if (it.currTemp.isNullOrBlank()) {
                    holder.itemView.context.resources.getString(R.string.empty_placeholder)
                } else {
                    it.currTemp
                }
                // Only highTemp is checked; when it is present, the range is formatted from
                // lowTemp and highTemp through the item_temp string.
                viewBinding.tvTempRange.text = if (it.highTemp.isNullOrBlank()) {
                    holder.itemView.context.resources.getString(R.string.empty_placeholder)
                } else {
                    holder.itemView.context.resources.getString(R.string.item_temp,
                            it.lowTemp, it.highTemp)
                }
                viewBinding.tvWeather.text = it.weather
                // Both branches set the drawables because rows are recycled, so a row that once
                // showed the home city would otherwise keep the icon.
                if (mHomeCityId == it.cityId) {
                    viewBinding.tvCity.setCompoundDrawables(null, null, mLocationDrawable, null)
                } else {
                    viewBinding.tvCity.setCompoundDrawables(null, null, null, null)
                }
                // A null imgCode falls back to the default list item background, and a non-null
                // code picks its background through refreshWeatherBg.
                var isSetImg = false
                it.imgCode?.let { imgCode ->
                    viewBinding.rlItem.setBackgroundResource(refreshWeatherBg(imgCode))
                    isSetImg = true
                }
                if (isSetImg.not()) {
                    viewBinding.rlItem.setBackgroundResource(R.drawable.bg_city_list_item)
                }
                viewBinding.ivSmallIcon.setImageResource(WeatherIconHelper.getWeatherIconId(it.imgCode, 1))
            }
            when (mMode) {
                MODE_NORMAL -> {
                    showTemperatures(viewBinding)
                }
                MODE_EDIT -> {
                    // In edit mode the home city is shown as in normal mode, so it shows no drag
                    // handle or delete button and cannot be removed here.
                    if (mHomeCityId != item?.cityId) {
                        viewBinding.ivDrag.visibility = View.VISIBLE
                        viewBinding.flDelete.visibility = View.VISIBLE
                        viewBinding.tvTemp.visibility = View.INVISIBLE
                        viewBinding.tvTempRange.visibility = View.INVISIBLE
                        viewBinding.tvTempUnit.visibility = View.INVISIBLE
                        // The item is stored as the button's tag so removeCity can find the row's
                        // position when it is clicked, not the position from bind time.
                        viewBinding.flDelete.tag = item
                        viewBinding.flDelete.setOnClickListener{
                            removeCity(viewBinding, this, item!!, it)
                        }
                    } else {
                        showTemperatures(viewBinding)
                        // Clearing the tag and listener keeps a recycled row that now holds the
                        // home city from deleting anything.
                        viewBinding.flDelete.tag = null
                        viewBinding.flDelete.setOnClickListener(null)
                    }
                }
            }
        } else if (getItemViewType(position) == 1) {
            val footBinding: ViewWeatherCityFooterBinding =
                    holder.binding as ViewWeatherCityFooterBinding
            // The footer is hidden in edit mode and shown otherwise, including before any mode is
            // set.
            if (mMode == MODE_EDIT) {
                footBinding.root.visibility = View.GONE
            } else {
                footBinding.root.visibility = View.VISIBLE
            }
        }
    }

    /** The row as in normal mode: temperatures shown, no drag handle or delete button. */
    private fun showTemperatures(viewBinding: ItemWeatherCityLayoutBinding) {
        viewBinding.ivDrag.visibility = View.GONE
        viewBinding.flDelete.visibility = View.GONE
        viewBinding.tvTemp.visibility = View.VISIBLE
        viewBinding.tvTempRange.visibility = View.VISIBLE
        viewBinding.tvTempUnit.visibility = View.VISIBLE
    }

    private fun removeCity(viewBinding: ItemWeatherCityLayoutBinding,
        adapter: WeatherCityManageAdapter, itemData: CityInfo, view: View) {
        // Looks up the position by cityId at click time, so moves or removals since binding don't
        // matter, then removes the item by equality and announces the removal at that position.
        val position = adapter.findPosition(viewBinding.flDelete.tag as CityInfo)
        (adapter.data as MutableList<CityInfo>).remove(itemData)
        adapter.notifyItemRemoved(position)
    }

    /**
     * 按城市 id 查找位置，找不到返回 -1
     */
    private fun findPosition(item: CityInfo?): Int {
        // Returns the first index whose cityId equals the given item's, footer included in the
        // scan, or -1.
        data.forEachIndexed { index, cityInfo ->
            if (cityInfo.cityId == item?.cityId) {
                return index
            }
        }
        return -1
    }

    /**
     * Counts cities without the footer: five entries, one of them the footer, give 4, and a list
     * without a footer returns its full size.
     */
    fun getDataSize(): Int {
        return if (data.any {
                it.footer
            }) {
            data.size - 1
        } else {
            data.size
        }
    }

    /**
     * Builds a new list on each read holding the non-footer entries in display order, so adding to
     * or removing from it leaves the adapter's data untouched.
     */
    override val adapterData: MutableList<CityInfo> get() {
        val cityList: MutableList<CityInfo> = mutableListOf()
        data.forEach {
            if (it.footer.not()) {
                cityList.add(it)
            }
        }
        return cityList
    }

    /**
     * Several codes share one background, and any code not listed gets the default.
     */
    private fun refreshWeatherBg(imgCode: String): Int {
        return when (imgCode) {
            "10" -> return R.drawable.weather_item_sleety
            "11", "12", "37", "39", "40", "60", "64" -> return R.drawable.weather_item_rain
            "13", "14", "41", "42"-> return R.drawable.weather_item_snow
            "16" -> return R.drawable.weather_item_snow
            "19", "20" -> return R.drawable.weather_item_foggy
            "26" -> return R.drawable.weather_item_overcast
            "28" -> return R.drawable.weather_item_cloudy
            "61" -> return R.drawable.weather_item_haily
            else -> R.drawable.weather_item_sun
        }
    }

    /**
     * A negative mode is stored without a redraw; zero or higher rebinds every row, so rows and
     * footer switch together.
     */
    fun setEditMode(mode: Int) {
        mMode = mode
        if (mMode >= 0) {
            notifyDataSetChanged()
        }
    }

    /**
     * A null id is ignored and the previous home city is kept.
     */
    fun setHomeCityId(cityId: String?) {
        cityId?.let {
            mHomeCityId = it
        }
    }
}
