package com.bellerio.widget.motto

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bellerio.R
import com.bellerio.app.adapter.BaseRecyclerViewAdapter
import com.bellerio.data.FortuneDataManager
import com.bellerio.databinding.ViewMainMottoBinding
import com.bellerio.databinding.ViewShareMottoBinding
import com.bellerio.http.api.ApiList
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.motto.MottoInfo
import com.bellerio.http.entity.motto.MottoLoveEntity
import com.bellerio.http.entity.motto.MottoWidgetEntity
import com.bellerio.user.CalendarUserCenterHelper
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response

/**
 * The pages of MottoLayout's pager, one day's motto each (oldest first, today last): date, week,
 * lunar date, the motto over its background, the praise count, and on today's page the weather and
 * the day's fortune. The share button goes to the item-child listener; a tap on the praise
 * praises the page's motto.
 */
class MottoViewsAdapter(
    private val activity: Activity,
    private val mottoLayout: MottoLayout
) : BaseRecyclerViewAdapter<MottoInfo>() {

    /** The share card the motto is drawn into for today's page (set by MottoLayout before sharing). */
    var binding: ViewShareMottoBinding? = null

    /** The latest widget data (praise per date, full-screen ad) that the pages were rebuilt with. */
    private var widgetEntity: MottoWidgetEntity? = null

    /** Whether the pages were reached by pulling the calendar down. */
    private var pullEnabled = false

    override fun onCreateViewBinding(viewType: Int): (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding =
        ViewMainMottoBinding::inflate

    override fun onItemView(holder: ViewBindHolder, position: Int, item: MottoInfo?) {
        val page = holder.binding as ViewMainMottoBinding
        // A null item leaves a recycled page with what it showed before.
        item ?: return
        page.dateText.text = item.date
        page.weekText.text = item.week
        page.lunarDateText.text = item.lunarDate
        page.lunarYearText.text = item.lunarYear
        bindMottoInfo(item, page.mottoText)

        // The load is tied to the activity's lifecycle; the default background shows while loading
        // and when loading fails.
        Glide.with(activity)
            .load(item.img)
            .placeholder(R.drawable.bg_default_motto)
            .error(R.drawable.bg_default_motto)
            .into(page.backgroundImage)

        // Only praiseShow 1 shows the praise; any other value hides it.
        page.loveLayout.visibility = if (item.praiseShow == 1) View.VISIBLE else View.GONE
        page.lovesText.text = item.praiseNum
        page.loveImage.isSelected = item.praiseStatus == 1
        // The position is read at tap time, not bind time, because pages may have moved since the
        // bind.
        page.loveLayout.setOnClickListener { praise(item, holder.bindingAdapterPosition) }

        // Only today's page (the last) shows the weather and the day's fortune, like the share card.
        val isToday = position == itemCount - 1
        // This relies on the list being oldest first. A newly appended day needs the former last
        // page rebound too, or it keeps the weather.
        if (isToday) {
            page.weatherView.visibility = View.VISIBLE
            page.weatherView.bindWeatherData()
            bindFortune(page)
        } else {
            page.weatherView.visibility = View.GONE
            // Hidden here so that a recycled page that was today's does not carry them over.
            page.fortuneMottoBinding.root.visibility = View.GONE
            page.mottoNewsBinding.root.visibility = View.GONE
        }

        page.shareImage.setOnClickListener { view ->
            val pos = holder.bindingAdapterPosition
            // A tap during a layout change has no position and is dropped.
            if (pos != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                itemChildClickListener?.onItemChildClick(view, holder, pos)
            }
        }
    }

    /** Praises the page's motto for the user (OneSentenceDay/Praise) and shows the reply's count and state. */
    private fun praise(item: MottoInfo, position: Int) {
        // A missing date is sent as an empty string.
        ApiProvider.apiList.fetchMottoLove(ApiList.getHost() + ApiList.URL_PUT_MOTTO_PRAISE, item.date ?: "",
            CalendarUserCenterHelper.getLoginPassId(activity))
            .enqueue(object : Callback<Response<MottoLoveEntity>> {
                override fun onResponse(call: Call<Response<MottoLoveEntity>>?, response: Response<MottoLoveEntity>?) {
                    val love = response?.data
                    // Only a successful reply with data changes the item; otherwise the count and
                    // state stay as they were.
                    if (HttpProxyFactory.isSuccess(response) && love != null) {
                        item.praiseNum = love.praiseNum
                        item.praiseStatus = love.praiseStatus
                        // Uses the position from tap time and rebinds only that page.
                        notifyItemChanged(position)
                    }
                }

                // Failures are ignored, and the page keeps its old count.
                override fun onFailure(call: Call<Response<MottoLoveEntity>>?, t: Throwable?) {
                }
            })
    }

    /** The day's fortune score when the user's day fortune is loaded; the sample image otherwise. */
    private fun bindFortune(page: ViewMainMottoBinding) {
        val fortune = page.fortuneMottoBinding
        fortune.root.visibility = View.VISIBLE
        // A null day page, or one without whole, counts as not loaded.
        val whole = FortuneDataManager.getDayPage()?.whole
        if (whole != null) {
            fortune.progress.setProgress(whole.index.toFloat())
            fortune.exampleImage.visibility = View.GONE
        } else {
            fortune.progress.setProgress(0f)
            fortune.exampleImage.visibility = View.VISIBLE
        }
    }

    /** Writes the motto's text into the given view (a page's or the share card's). */
    fun bindMottoInfo(mottoInfo: MottoInfo?, textView: TextView?) {
        textView ?: return
        // A null motto clears the text.
        textView.text = mottoInfo?.content
    }

    fun setWidgetEntity(entity: MottoWidgetEntity?) {
        // Only stored; nothing is notified, so shown pages change only when they are rebound.
        widgetEntity = entity
    }

    fun enablePull() {
        pullEnabled = true
    }
}
