/*
 * Shows a weather card section as a header row with its title, subtitle and footer, above a grid
 * of card items. onCreateViewHolder inflates the layout and builds the holder, which makes one
 * LifeIndexAdapter. onBindViewHolder fills the text, sets the click listeners and passes the item
 * list to that adapter. Tapping the header opens HuangLiTabFragment and reports an event. Tapping
 * a grid cell passes the click to that adapter item.
 */
package com.bellerio.weather.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.home.base.binder.BaseItemBinder
import com.bellerio.home.huangli.view.HuangLiTabFragment
import com.bellerio.http.entity.card.CardCommon
import com.bellerio.utils.ClickUtils
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.weather.adapter.LifeIndexAdapter
import com.bellerio.weather.model.WeatherCardSection
import com.bellerio.widget.multitype.BaseViewHolder
import com.rj.util.statistic.StatisticHelper
import java.util.Calendar

/**
 * Binds a WeatherCardSection to a lunar header row and a grid of cards; views are looked up once per
 * holder and reused across binds.
 */
class LifeStyleBinder : BaseItemBinder<WeatherCardSection, LifeStyleBinder.LifeStyleHolder>() {
    class LifeStyleHolder(itemView: View) : BaseViewHolder(itemView) {
        val mLunarLayout: LinearLayout
        val mLunarDateTv: TextView
        val mAppropriateTv: TextView
        val mTabooTv: TextView
        val mLifeStyleGridView: GridView
        val mLifeStyleAdapter: LifeIndexAdapter

        init {
            mLunarLayout = itemView.findViewById(R.id.weather_life_style_lunar)
            mLunarDateTv = itemView.findViewById(R.id.weather_life_style_lunar_date)
            mAppropriateTv = itemView.findViewById(R.id.weather_life_style_appropriate)
            mTabooTv = itemView.findViewById(R.id.weather_life_style_taboo)
            mLifeStyleGridView = itemView.findViewById(R.id.weather_life_style_grid_view)
            // The adapter starts with null items; setItems in onBindViewHolder supplies the data,
            // so one adapter serves every item this holder is rebound to.
            mLifeStyleAdapter = LifeIndexAdapter(itemView.getContext(), null)
            mLifeStyleGridView.setAdapter(mLifeStyleAdapter)
        }
    }

    override fun onBindViewHolder(
        holder: LifeStyleHolder,
        position: Int,
        item: WeatherCardSection
    ) {
        holder.mLunarDateTv.setText(item.title)
        holder.mAppropriateTv.setText(item.subtitle)
        holder.mTabooTv.setText(item.footer)

        // A new listener is set on each bind so it captures the current holder, and the tap goes
        // through LimitClickWrapper before reaching onLunarClick.
        holder.mLunarLayout.setOnClickListener(
            LimitClickWrapper { view: View? ->
                this.onLunarClick(
                    holder,
                    view
                )
            })
        val list: List<CardCommon.CardItem>? = item.items
        // Null and empty lists both hide the grid, and setItems is skipped, so the adapter keeps
        // the previous item's list, hidden from view.
        if (list == null || list.isEmpty()) {
            holder.mLifeStyleGridView.setVisibility(View.GONE)
        } else {
            holder.mLifeStyleGridView.setVisibility(View.VISIBLE)
            holder.mLifeStyleGridView.setOnItemClickListener(
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    this.onGridItemClick(holder, parent, view, position, id)
                })
            holder.mLifeStyleAdapter.setItems(list)
        }
    }

    private fun onLunarClick(holder: LifeStyleHolder, view: View?) {
        // Calendar.getInstance() is read at tap time, so the page opens for the moment of the
        // click, not the moment of the bind.
        HuangLiTabFragment.launch(holder.itemView.getContext(), Calendar.getInstance())
        StatisticHelper.reportEvent("天气指数-黄历宜忌")
    }

    private fun onGridItemClick(
        holder: LifeStyleHolder,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // A click that ClickUtils reports as fast ends here, before any item is looked up.
        if (ClickUtils.isFastClick()) {
            return
        }
        // The GridView position indexes the list last passed to setItems, and a null item is
        // ignored.
        val item = holder.mLifeStyleAdapter.getItem(position)
        if (item != null) {
            item.onClick(holder.itemView.getContext(), "calendar_tq_shzs")
        }
    }

    protected override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.view_weather_life_style, parent, false)
        return LifeStyleHolder(view)
    }
}
