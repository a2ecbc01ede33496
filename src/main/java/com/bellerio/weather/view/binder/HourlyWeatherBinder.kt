/*
 * Binds a card that shows a horizontal strip of hourly forecasts, the sunrise and sunset labels
 * and, behind a preference switch, a big-image ad. onBindViewHolder copies the group's hourly
 * list, its two time strings and a condition flag into the holder's nested HourlyListAdapter. That
 * adapter renders each row and picks a day or night icon by comparing the forecast hour with a
 * window taken from those strings. HourlyAdCallback keeps the holder it was created for so it can
 * hide the ad container when the ad fails or is closed.
 */
package com.bellerio.weather.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.advertise.MobAdCallback
import com.bellerio.home.base.binder.BaseItemBinder
import com.bellerio.http.entity.weather.WeatherDetailEntity
import com.bellerio.platformTopon.advertise.view.BigImgATView
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.ListUtils
import com.bellerio.utils.preferences.WeatherPrefs
import com.bellerio.weather.WeatherIconHelper
import com.bellerio.weather.model.HourlyWeatherGroup
import com.bellerio.widget.multitype.BaseViewHolder
import java.util.Calendar

class HourlyWeatherBinder : BaseItemBinder<HourlyWeatherGroup, HourlyWeatherBinder.HourlyWeatherHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.card_weather_hourly_layout, parent, false)
        return HourlyWeatherHolder(view)
    }

    override fun onBindViewHolder(holder: HourlyWeatherHolder, position: Int, item: HourlyWeatherGroup) {
        holder.mHourlyListAdapter.mData = item.hourlyWeathers
        // The adapter treats item.date as the sunrise and item.dayName as the sunset string,
        // reading characters 0-1 as the hour and 3-4 as the minutes; the same two strings fill the
        // labels below.
        holder.mHourlyListAdapter.mSunRise = item.date
        holder.mHourlyListAdapter.mSunSet = item.dayName
        // The condition text under each hour is shown only for a group whose position is 1.
        holder.mHourlyListAdapter.mShowCondition = item.position == 1
        holder.tvSunup.text = item.date
        holder.tvSunset.text = item.dayName

        if (WeatherPrefs.isAdBigImgSwitchOn()) {
            val bigImgATView = BigImgATView(holder.itemView.context)
            bigImgATView.setCustomAdHorMargin(0f)
            // A new ad view is built on every bind, so the old one is removed first and the
            // container never holds more than one.
            holder.mobAdContainer.removeAllViews()
            holder.mobAdContainer.addView(bigImgATView)
            holder.mobAdContainer.visibility = View.VISIBLE
            bigImgATView.loadMobAdBySelf(
                "",
                "天气-信息流模板广告-商业化",
                null,
                HourlyAdCallback(holder)
            )
        } else {
            // The container stays hidden while the switch is off; a later bind with the switch
            // on shows it again.
            holder.mobAdContainer.visibility = View.GONE
        }
    }

    class HourlyWeatherHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Set up once in init with a horizontal layout manager and the holder's own adapter, so
         * each card reuses one adapter across binds.
         */
        private val hourlyWeatherView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        val mobAdContainer: FrameLayout = itemView.findViewById(R.id.view_weather_mob_ad)
        val tvSunup: TextView = itemView.findViewById(R.id.tv_sunup)
        val tvSunset: TextView = itemView.findViewById(R.id.tv_sunset)
        val mHourlyListAdapter = HourlyListAdapter()

        init {
            hourlyWeatherView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            hourlyWeatherView.setPadding(0, 0, 0, DimenUtils.dpToPx(5f))
            hourlyWeatherView.adapter = mHourlyListAdapter
        }
    }

    class HourlyListAdapter : RecyclerView.Adapter<HourlyListAdapter.HourlyItemViewHolder>() {
        /**
         * Every assignment, even of the same list, triggers a full notifyDataSetChanged.
         */
        var mData: List<WeatherDetailEntity.HourlyWeather?>? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * 日出日落时间
         */
        var mSunRise: String? = null
        var mSunSet: String? = null

        /**
         * 是否显示天气描述
         */
        var mShowCondition = false

        /**
         * Returns an empty key when the time can't be parsed. With sunrise "06:45", rise becomes 6
         * + 1 = 7, and with sunset "18:20", set becomes 18 - 1 = 17, so hours 7 through 17 count
         * as daytime.
         */
        private fun getIconId(hourlyWeather: WeatherDetailEntity.HourlyWeather): String? {
            val weatherTime = CalendarUtils.parseTimestamp(hourlyWeather.time) ?: return ""

            // 如果时间在日出日落时间范围内，则显示白天对应图标
            var rise = 6
            var set = 17
            // A null, short or non-numeric string makes slice or toInt throw or be skipped,
            // leaving the default of 6 or 17.
            try {
                mSunRise?.let { time ->
                    rise = time.slice(0..1).toInt() + if (time.slice(3..4).toInt() > 30) 1 else 0
                }
            } catch (ignored: Exception) {
            }
            try {
                mSunSet?.let { time ->
                    set = time.slice(0..1).toInt() + if (time.slice(3..4).toInt() > 30) 0 else -1
                }
            } catch (ignored: Exception) {
            }
            // Only the hour of the parsed time is compared; minutes don't matter here.
            val hour = weatherTime.get(Calendar.HOUR_OF_DAY)
            val isDayTime = (rise <= hour) && (hour <= set)
            return if (isDayTime) {
                hourlyWeather.weaImg
            } else {
                // Outside the window, the same weather key is mapped to its night variant.
                WeatherIconHelper.toNightIconKey(hourlyWeather.weaImg)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourlyItemViewHolder {
            val hourlyView = LayoutInflater.from(parent.context).inflate(R.layout.view_weather_hourly_item, parent, false)
            return HourlyItemViewHolder(hourlyView)
        }

        override fun onBindViewHolder(holder: HourlyItemViewHolder, position: Int) {
            // Positions past the end of the list, or null entries in it, yield null here.
            val hourlyWeather = ListUtils.safeGet(mData, position)
            // A missing entry hides its row; a recycled row is shown again for a later valid
            // entry.
            if (hourlyWeather == null) {
                holder.itemView.visibility = View.GONE
                return
            }
            holder.itemView.visibility = View.VISIBLE
            holder.mTvHourlyTime.text = hourlyWeather.getTimeText()
            holder.mIvHourlyIcon.setImageResource(
                WeatherIconHelper.getWeatherIconId(getIconId(hourlyWeather), 1)
            )
            // The temperature string is shown as-is with a degree sign appended.
            holder.mTvHourlyTemp.text = hourlyWeather.temp + "°"
            if (mShowCondition) {
                holder.mTvHourlyCondition.visibility = View.VISIBLE
                holder.mTvHourlyCondition.text = hourlyWeather.weather
            } else {
                holder.mTvHourlyCondition.visibility = View.GONE
            }
            // Entries for which afterOrIsNow() is false are drawn at 60% opacity across all three
            // text views, so past hours look faded.
            holder.mTvHourlyTime.alpha = if (hourlyWeather.afterOrIsNow()) 1.0f else 0.6f
            holder.mTvHourlyTemp.alpha = if (hourlyWeather.afterOrIsNow()) 1.0f else 0.6f
            holder.mTvHourlyCondition.alpha = if (hourlyWeather.afterOrIsNow()) 1.0f else 0.6f
        }

        override fun getItemCount(): Int {
            // A null list gives no rows.
            return ListUtils.safeSize(mData)
        }

        class HourlyItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val mTvHourlyTime: TextView = itemView.findViewById(R.id.tv_hourly_time)
            val mIvHourlyIcon: ImageView = itemView.findViewById(R.id.iv_hourly_icon)
            val mTvHourlyTemp: TextView = itemView.findViewById(R.id.tv_hourly_temp)
            val mTvHourlyCondition: TextView = itemView.findViewById(R.id.tv_hourly_condition)

        }
    }

    /**
     * Success and show-start need nothing, and failure or close only hide the container. A later
     * bind with the switch on shows the container again.
     */
    class HourlyAdCallback(private val holder: HourlyWeatherHolder) : MobAdCallback {
        override fun onMobAdSuccess() {}
        override fun onMobAdFailed() {
            holder.mobAdContainer.visibility = View.GONE
        }

        override fun onMobAdClosed() {
            holder.mobAdContainer.visibility = View.GONE
        }

        override fun onShowStart() {}
    }
}
