package com.bellerio.home.calendar.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.bean.FestivalSolarTermItem
import com.bellerio.databinding.CardSingleFestivalBinding
import com.bellerio.festival.FestivalHelper
import com.bellerio.home.base.binder.BaseItemBinder
import com.bellerio.home.calendar.view.adapter.FestivalCardAdapter
import com.bellerio.http.entity.tab.CalendarTabEntity
import com.bellerio.lunar.LunarCalendarHelper
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.LinkRouter
import com.bumptech.glide.Glide
import com.bellerio.widget.multitype.BaseViewHolder
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * 节日卡片: the next festivals and solar terms counted from today, with the server's template
 * image above them; "more" opens the festival list.
 */
class SingleFestivalBinder : BaseItemBinder<CalendarTabEntity.FestivalData, SingleFestivalBinder.FestivalHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return FestivalHolder(CardSingleFestivalBinding.inflate(inflater, parent, false))
    }

    /**
     * Every bind starts a new festival query counted from the current day.
     */
    override fun onBindViewHolder(holder: FestivalHolder, position: Int, item: CalendarTabEntity.FestivalData) {
        val binding = holder.binding
        binding.cardTitleMoreView.setOnClickListener(LimitClickWrapper {
            FestivalHelper.openFestivalPage(it.context, 0)
        })
        val template = item.template?.data
        // A missing template or an empty image URL hides the image, so a recycled holder does not
        // keep the previous card's picture.
        if (template == null || template.imgUrl.isNullOrEmpty()) {
            binding.ivCardFestivalAdTemplate.visibility = View.GONE
        } else {
            binding.ivCardFestivalAdTemplate.visibility = View.VISIBLE
            Glide.with(binding.ivCardFestivalAdTemplate).load(template.imgUrl).into(binding.ivCardFestivalAdTemplate)
            binding.ivCardFestivalAdTemplate.setOnClickListener(LimitClickWrapper {
                LinkRouter.openByMode(it.context, template.urlType, template.url, "", "")
            })
        }
        // The festivals are read from the database off the main thread; the adapter refreshes
        // itself on the main thread.
        Single.fromCallable { upcomingFestivals(Calendar.getInstance()) }
            .subscribeOn(Schedulers.io())
            .subscribe({ holder.adapter.setFestivals(it) }, {})
    }

    class FestivalHolder(val binding: CardSingleFestivalBinding) : BaseViewHolder(binding.root) {
        val adapter = FestivalCardAdapter(binding.root.context)

        init {
            binding.rvSingleFestivalList.adapter = adapter
        }
    }

    companion object {
        private const val MAX_COUNT = 3
        private const val MAX_DAYS = 120

        /**
         * The first MAX_COUNT festivals from today on, looking at most MAX_DAYS ahead.
         */
        private fun upcomingFestivals(today: Calendar): List<FestivalSolarTermItem> {
            val result = ArrayList<FestivalSolarTermItem>()
            // Works on a copy set to midnight, so the caller's calendar is untouched and each
            // item's time is the start of its day.
            val day = today.clone() as Calendar
            day[Calendar.HOUR_OF_DAY] = 0
            day[Calendar.MINUTE] = 0
            day[Calendar.SECOND] = 0
            day[Calendar.MILLISECOND] = 0
            var offset = 0
            // Stops at three items or 120 days, whichever comes first. For example, if only two
            // festivals fall in the next 120 days, two are returned.
            while (offset < MAX_DAYS && result.size < MAX_COUNT) {
                // A day with several festivals may fill the last slots, and any past MAX_COUNT are
                // dropped. A null result counts as no festival that day.
                FestivalHelper.queryFestivalsOn(day)?.forEach { festival ->
                    if (result.size < MAX_COUNT) {
                        result.add(FestivalSolarTermItem().apply {
                            id = festival.festivalId
                            name = festival.name
                            type = festival.type
                            timeInMillis = day.timeInMillis
                            time = LunarCalendarHelper.getSolarTermTime(day)
                        })
                    }
                }
                // Adding to DAY_OF_MONTH rolls over month and year ends.
                day.add(Calendar.DAY_OF_MONTH, 1)
                offset++
            }
            return result
        }
    }
}
