/*
 * Shows the festivals that fall on one date as a horizontal tab strip, with a vertical list of
 * display cards for the selected festival, a per-festival background image and optional ad cards.
 * On creation the date and an optional festival id are read from the intent. Festival detail
 * records are gathered on an IO thread and turned into tabs and a comma-joined id string. Back on
 * the main thread the lists are built and a request for ad and background data is sent. The
 * response is written to the cache and switch prefs, and from then on ad cards are inserted each
 * time the shown cards change.
 */
package com.bellerio.festival

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bellerio.R
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.festival.adapter.FestivalDetailAdapter
import com.bellerio.festival.adapter.FestivalDetailTabAdapter
import com.bellerio.festival.model.FestivalStatus
import com.bellerio.home.CacheHelper
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.FestivalDetailInfo
import com.bellerio.http.entity.ad.AdFestivalDetail
import com.bellerio.http.entity.ad.AdPray
import com.bellerio.lunar.LunarConverter
import com.bellerio.utils.ActivityUtils
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.ListUtils
import com.bellerio.utils.NoOpCompletableObserver
import com.bellerio.utils.preferences.FestivalAdPrefs
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response
import com.rj.util.statistic.StatisticHelper

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

/**
 * 节日详情页
 */
open class FestivalDetailActivity : CalendarBaseActivity() {

    /**
     * These values are stored in DisplayCard.type, and CARD_TYPE_DETAIL (1) and CARD_TYPE_NONE (0)
     * also serve as the list positions where fillMobImageTextAd and fillPrayAd insert their cards.
     */
    companion object {
        const val CARD_TYPE_NONE = 0
        const val CARD_TYPE_DETAIL = 1
        const val CARD_TYPE_AD_PRAY = 2

        /**
         * Passes -1 as the festival id, so the first tab is preselected unless a loaded record
         * carries that id.
         */
        fun start(context: Context?, calendar: Calendar?) {
            startWithFestival(context, calendar, -1)
        }

        fun startWithFestival(
            context: Context?,
            calendar: Calendar?,
            festivalId: Int
        ) {
            // A null context or calendar starts nothing.
            context ?: return
            calendar ?: return
            // The month is the zero-based Calendar.MONTH value, which initVariables passes
            // straight back into Calendar.set.
            val bundle = hashMapOf<String, Any>(
                "year" to calendar.get(Calendar.YEAR),
                "month" to calendar.get(Calendar.MONTH),
                "day" to calendar.get(Calendar.DAY_OF_MONTH),
                "festival_id" to festivalId
            )
            CalendarUtils.startActivity(context, FestivalDetailActivity::class.java, bundle)
        }
    }

    private var bgImageView: ImageView? = null
    private var tabListView: RecyclerView? = null
    private var tabAdapter: FestivalDetailTabAdapter? = null
    private var sectionListView: RecyclerView? = null
    private var emptyLayout: View? = null
    private var calendar: Calendar? = null
    private var sectionAdapter: FestivalDetailAdapter? = null

    /**
     * Id of the tab to preselect; it defaults to 0 when the intent has no festival_id extra.
     */
    private var targetFestivalId: Int = 0
    /**
     * 是否请求详情成功
     */
    private var isFetchedDetail = false
    /**
     * Only non-null records are added, so each index here matches the same index in tabList, and
     * onChecked relies on that to map a tab position to its record.
     */
    private val festivalData = mutableListOf<FestivalDetailInfo?>()
    private val tabList = mutableListOf<FestivalStatus?>()
    /**
     * The same list instance is handed to FestivalDetailAdapter, so changes here appear after
     * notifyDataSetChanged.
     */
    private var sectionData = mutableListOf<FestivalDetailInfo.DisplayCard?>()
    /**
     * Built once in formatDataList and sent with fetchAdver, e.g. records with ids 3 and 7 give
     * "3,7".
     */
    private var festivalIds = ""
    /**
     * Stays -1 until a tab is checked; updateBackground and fillPrayAd match cached entries
     * against it.
     */
    private var currentFestivalId: Int = -1  // 当前选中的festivalId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_festival_detail)
        enableTranslucentStatusBar()
        setClipPaddingView(findViewById(R.id.activity_title_bar))
        bgImageView = findViewById(R.id.iv_festival_bg)
        findViewById<View>(R.id.iv_title_bar_back).setOnClickListener(LimitClickWrapper {
            finish()
        })
        emptyLayout = findViewById(R.id.one_festival_detail_empty_layout)
        // initVariables runs after bgImageView and emptyLayout are found, because its async
        // completion can use them.
        initVariables()
        StatisticHelper.reportEvent("节日详情页-曝光")
    }

    private fun initVariables() {
        calendar = Calendar.getInstance()
        intent?.let {
            var y = it.getIntExtra("year", -1)
            var m = it.getIntExtra("month", -1)
            var d = it.getIntExtra("day", -1)
            // The date is applied only if all three extras are present; otherwise the calendar
            // keeps the current date.
            if (y != -1 && m != -1 && d != -1) {
                calendar?.set(y, m, d)
            }
            targetFestivalId = it.getIntExtra("festival_id", 0)
        }
        festivalData.clear()
        // The holiday detail for the date is inserted before the first festival whose type
        // priority is lower than that of type 2. With priorities 5 and 3 and type 2 at 4, the
        // order is first festival, holiday detail, second festival.
        Completable.create {
            val list = FestivalHelper.queryFestivalsOn(calendar)
            var fillLocalHoliday = false
            list?.forEach { bean ->
                if (bean != null) {
                    // While fillFestivalData keeps returning false, it is retried before each
                    // later festival and once more after the loop.
                    if (!fillLocalHoliday) {
                        if (FestivalHelper.getTypePriority(2)
                            > FestivalHelper.getTypePriority(bean.type)) {
                            fillLocalHoliday = fillFestivalData()
                        }
                    }
                    addFestivalById(bean.festivalId)
                }
            }
            if (!fillLocalHoliday) {
                fillFestivalData()
            }
            formatDataList()
            it.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NoOpCompletableObserver() {
                    override fun onComplete() {
                        // The activity may have finished while the IO work ran, so views are built
                        // only if it is still alive.
                        if (ActivityUtils.isActivityAlive(this@FestivalDetailActivity)) {
                            initViews()
                            // fetchAdver runs after initViews so that its response finds the
                            // section adapter in place.
                            fetchAdver()
                        }
                    }
                })
    }

    /**
     * 添加节假日详情
     */
    private fun fillFestivalData(): Boolean {
        var index = LunarConverter.getDayIndex(calendar)
        // A negative day index means there is no holiday detail for the date; true is returned
        // only when a record was actually added.
        if (index >= 0) {
            val festivalDetailInfo = FestivalDetailHelper.getFestivalDetail(index)
            if (festivalDetailInfo != null) {
                festivalData.add(festivalDetailInfo)
                return true
            }
        }
        return false
    }

    private fun addFestivalById(festivalId: Int) {
        // Negative ids are skipped.
        if (festivalId >= 0) {
            val festivalDetailInfo = FestivalDetailHelper.getFestivalDetail(festivalId)
            if (festivalDetailInfo != null) {
                festivalData.add(festivalDetailInfo)
            }
        }
    }

    private fun formatDataList() {
        tabList.clear()
        var fetched = false
        festivalData.forEachIndexed { index, festivalDetailInfo ->
            festivalDetailInfo?.let {
                FestivalStatus().apply {
                    code = it.festivalId
                    message = it.name
                    // Every record whose id equals targetFestivalId gets an enabled tab.
                    if (targetFestivalId == it.festivalId) {
                        enabled = true
                        fetched = true
                    } else {
                        enabled = false
                    }
                }.run {
                    tabList.add(this)
                }
                // A comma is added after every record except the last.
                festivalIds = "$festivalIds${it.festivalId}${if (index < (festivalData.size - 1)) "," else ""}"
            }
        }
        // If no record matched the target id, the first tab is enabled.
        if (!fetched && tabList.isNotEmpty()) {
            tabList[0]?.enabled =true
        }
    }

    private fun initViews() {
        sectionAdapter = FestivalDetailAdapter(mDataList = sectionData)
        sectionListView = findViewById(R.id.plv_festival_detail)
        val mLinearLayoutManager = LinearLayoutManager(this)
        mLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        sectionListView?.layoutManager = mLinearLayoutManager
        sectionListView?.adapter = sectionAdapter
        tabAdapter = FestivalDetailTabAdapter(tabList)
        tabListView = findViewById(R.id.rv_festival_tab)
        val tabLinearLayoutManager = LinearLayoutManager(this)
        tabLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        tabListView?.layoutManager = tabLinearLayoutManager
        tabListView?.adapter = tabAdapter
        tabAdapter?.setItemCheckedListener(object: FestivalDetailTabAdapter.ItemCheckedListener {
            override fun onChecked(holder: FestivalDetailTabAdapter.TabHolder, checkedPos: Int) {
                var offsetPos = checkedPos
                // Tabs within 100dp of either screen edge count as partly hidden. If the checked
                // tab at position 2 starts inside the left zone, the strip scrolls to position 1
                // to show its neighbour. At the ends the position is clamped to the first tab or
                // to the checked tab.
                val startFadingEdge = 0 + DimenUtils.dpToPx(100f)
                val endFadingEdge = DimenUtils.getScreenWidth() - DimenUtils.dpToPx(100f)
                if (holder.left < startFadingEdge) {
                    offsetPos = checkedPos - 1
                    if (offsetPos < 0) {
                        offsetPos = 0
                    }
                } else if (holder.right > endFadingEdge) {
                    offsetPos = checkedPos + 1
                    if (offsetPos >= tabList.size) {
                        offsetPos = checkedPos
                    }
                }
                tabListView?.smoothScrollToPosition(offsetPos)
                // checkedPos indexes festivalData because it is aligned with tabList.
                ListUtils.safeGet(festivalData, checkedPos)?.let {
                    currentFestivalId = it.festivalId
                    // If the record has no cards, sectionData keeps the previous festival's cards
                    // and the empty check below reflects those.
                    it.displayCard?.let { cards ->
                        updateBackground()
                        sectionData.clear()
                        sectionData.addAll(cards)
                        // Before the first successful fetch, ad cards are left to fetchAdver's
                        // response handler.
                        if (isFetchedDetail) {
                            fillAdData()
                        }
                        sectionAdapter?.notifyDataSetChanged()
                    }
                }
                if (sectionData.isEmpty()) {
                    sectionListView?.visibility = View.INVISIBLE
                    emptyLayout?.visibility = View.VISIBLE
                } else {
                    sectionListView?.visibility = View.VISIBLE
                    emptyLayout?.visibility = View.GONE
                }
            }
        })
    }

    /**
     * A loaded bitmap is set as the image, while the placeholder or error drawable is set as the
     * view background.
     */
    private class BitmapTarget(private val view: ImageView) : CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            view.setImageBitmap(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            view.background = placeholder
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            view.background = errorDrawable
        }

    }

    private fun updateBackground() {
        val bg = CacheHelper.getDataFromVerDataListCache(
                "cache_key_festival_detail_bg",
                AdFestivalDetail.DetailBackground::class.java)
        if (bg != null) {
            // If there is no cached entry for the current festival, the current image stays.
            val detail = bg.find { it?.festivalId == currentFestivalId }
            if (detail != null) {
                bgImageView?.let {
                    try {
                        Glide.with(this)
                                .asBitmap()
                                .load(detail.bgUrl)
                                .apply(RequestOptions.errorOf(R.color.festival_detail_bg_color)
                                        .placeholder(R.color.festival_detail_bg_color))
                                .into(BitmapTarget(it))
                    } catch (e: Throwable) {}
                }
            }
        }
    }

    /**
     * The detail card goes in first at index 1 and the pray card at index 0. [A, B] becomes [A, M,
     * B] and then [P, A, M, B].
     */
    private fun fillAdData() {
        if (sectionData.isNotEmpty()) {
            fillMobImageTextAd()
            fillPrayAd()
        }
    }

    private fun fillMobImageTextAd() {
        if (!FestivalAdPrefs.isAdMobImgtextSwitchOn) {
            return
        }
        // This card carries only its type.
        FestivalDetailInfo.DisplayCard().also {
            it.type = CARD_TYPE_DETAIL
        }.run {
            sectionData.add(CARD_TYPE_DETAIL, this)
        }
    }

    /**
     * 祈福广告支持多个,需要找到当前展示的节日相匹配的数据
     */
    private fun fillPrayAd() {
        if (!FestivalAdPrefs.isAdPraySwitchOn) {
            return
        }
        // The pray ad is chosen by a key equal to the current id as a string; for id 12 the key is
        // "12". If none matches, nothing is inserted.
        val ad = CacheHelper
            .getDataFromVerDataListCache("cache_key_festival_detail_ad_pray", AdPray::class.java)
            ?.find {
                it?.key == currentFestivalId.toString()
            }
        ad?.run {
            FestivalDetailInfo.DisplayCard().also {
                it.type = CARD_TYPE_AD_PRAY
                it.adPray = this
            }.run {
                sectionData.add(CARD_TYPE_NONE, this)
            }
        }
    }

    private fun fetchAdver() {
        ApiProvider.apiList.fetchFestivalDetail(getVerParams(), festivalIds).enqueue(object : Callback<Response<AdFestivalDetail?>?> {
            // A failed request changes nothing, and isFetchedDetail stays false.
            override fun onFailure(call: Call<Response<AdFestivalDetail?>?>?, t: Throwable?) {}
            override fun onResponse(call: Call<Response<AdFestivalDetail?>?>?, response: Response<AdFestivalDetail?>?) {
                response?.takeIf { HttpProxyFactory.isSuccess(it) }?.let {
                    // The cache and switches are saved first so that fillAdData and
                    // updateBackground read the new data. The flag is set last so that later tab
                    // changes insert ads on their own.
                    saveData(it.data)
                    fillAdData()
                    updateBackground()
                    sectionAdapter?.notifyDataSetChanged()
                    isFetchedDetail = true
                }
            }
        })
    }

    /**
     * Sends the version stored with each cache key, in string form.
     */
    fun getVerParams(): HashMap<String, String> = hashMapOf(
            "verAdPray" to "${CacheHelper.getVerFromVerDataCache("cache_key_festival_detail_ad_pray")}",
            "verBackground" to "${CacheHelper.getVerFromVerDataCache("cache_key_festival_detail_bg")}")

    private fun saveData(data: AdFestivalDetail?) {
        // Null data leaves the cache and ad switches unchanged.
        data ?: return
        CacheHelper.putCache("cache_key_festival_detail_ad_pray", data.adPray)
        CacheHelper.putCache("cache_key_festival_detail_bg", data.background)
        FestivalAdPrefs.saveSwitches(
            data.adMobImgTextSwitch,
            data.adPraySwitch
        )
    }

}
