/*
 * Loads the calendar tab's configuration from the server, stores the fresh parts locally, and
 * gives the view an ordered list of cards. The request carries the version of each locally cached
 * section. Any field the response leaves null is then filled from those caches or from stored hide
 * flags, so the view always gets a complete entity. The same flow runs when the request fails,
 * using only cached data. A second request fetches sign-in status, writes it to preferences and
 * then tells the view. Clearing the view reference in onDestroyView turns every later callback
 * into a no-op.
 */
package com.bellerio.home.calendar.presenter

import android.annotation.SuppressLint
import android.util.Pair
import com.bellerio.R
import com.bellerio.data.AdCalendarCache
import com.bellerio.data.CalendarDayCache
import com.bellerio.festival.FestivalHelper
import com.bellerio.home.CacheHelper
import com.bellerio.home.adcorner.AdCornerCache
import com.bellerio.home.base.model.MobInfoAdModel
import com.bellerio.home.base.model.ModelUtils
import com.bellerio.home.calendar.view.ICalendarTabView
import com.bellerio.holiday.HolidayManager
import com.bellerio.http.api.ApiList
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.ad.AdBase
import com.bellerio.http.entity.ad.AdBottomBanner
import com.bellerio.http.entity.ad.AdMultiSource
import com.bellerio.http.entity.base.PosData
import com.bellerio.http.entity.base.VerData
import com.bellerio.http.entity.sign.SignStatusEntity
import com.bellerio.http.entity.tab.CalendarTabEntity
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.preferences.CalendarPrefs
import com.bellerio.utils.text.nullToEmpty
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory.isSuccess
import com.rj.http.bean.Response
import com.rj.util.ToastUtils
import app.init.AppContextHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * The view reference is nullable and is set to null in onDestroyView; every call into it uses a
 * safe call, so results that arrive after the view is destroyed are dropped.
 */
class CalendarTabPresenter(private var tabView: ICalendarTabView?) :
        ICalendarTabPresenter {

    /**
     * The returned Disposable is not kept, so this request cannot be cancelled; only delivering
     * its result can be skipped, through the null tabView.
     */
    @SuppressLint("CheckResult")
    override fun fetchCalendarTabData() {
        // Turns the callback-based HTTP call into an Observable that emits exactly one entity and
        // completes, or signals one error.
        Observable.create<CalendarTabEntity> { emitter ->
            val passId = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getAppContext()).nullToEmpty()
            // buildVersionParams is evaluated here, on the subscribing io thread, so it reads the
            // caches as they are before this response is saved.
            ApiProvider.apiList.fetchCalendarTabData(passId, buildVersionParams()).enqueue(object : Callback<Response<CalendarTabEntity?>?> {
                override fun onResponse(call: Call<Response<CalendarTabEntity?>?>?, response: Response<CalendarTabEntity?>?) {
                    // A response counts only when isSuccess accepts it and its data is non-null;
                    // anything else becomes an error so that the cache-only fallback below runs.
                    response?.takeIf { isSuccess(it) }
                            ?.data
                            ?.let {
                                emitter.onNext(it)
                                emitter.onComplete()
                            } ?: emitter.onError(Exception())
                }

                override fun onFailure(call: Call<Response<CalendarTabEntity?>?>?, e: Throwable?) {
                    // A null throwable is replaced so that onError always receives a non-null
                    // value.
                    emitter.onError(e ?: Exception())
                }
            })
        }.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    // Runs on the io thread after a successful response.
                    checkServerTime(it.serverTime)
                    // The cache is written from the raw server entity before fillDefaultCards
                    // runs, so values filled in from the cache are not written back as if they
                    // came from the server.
                    saveCache(it)
                    collectCards(fillDefaultCards(it))
                }.onErrorReturn {
                    // Any upstream error, including a network failure, a rejected response or an
                    // exception thrown inside map, becomes an entity built only from caches and
                    // preferences, so the view still gets a card list.
                    collectCards(fillDefaultCards(CalendarTabEntity()))
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // Receives the pair of the filled entity and its flat card list.
                    tabView?.onFetchSuccess(it)
                }, Consumer {
                    tabView?.onFetchSuccess(collectCards(fillDefaultCards(CalendarTabEntity())))
                })
    }

    /**
     * serverTime is in seconds and is scaled to milliseconds; for example, 86400 becomes
     * 86_400_000. Zero or negative values skip the check. A toast is shown only when the server's
     * calendar day differs from the device's day.
     */
    private fun checkServerTime(serverTime: Long) {
        if (serverTime > 0) {
            val serverCalendar = Calendar.getInstance().apply {
                timeInMillis = serverTime * 1000
            }
            val currentCalendar = Calendar.getInstance()
            if (!CalendarUtils.isSameDay(serverCalendar, currentCalendar)) {
                ToastUtils.showResource(R.string.main_server_time_not_match_local_time)
            }
        }
    }

    /**
     * Keeps only the cards whose canShow passes and orders them by pos. Each ad card's data is
     * replaced by a MobInfoAdModel placeholder that keeps that card's pos and hide values. The
     * result is the flat list the view renders, and it always ends with one ModelUtils item.
     */
    private fun collectCards(calendarDatas: CalendarTabEntity): Pair<CalendarTabEntity, List<*>> {
        val finalCards = mutableListOf<Any>()
        val orderCards = mutableListOf<PosData<*>>()
        calendarDatas.cardHuangLi?.takeIf { it.canShow() }?.let { orderCards.add(it) }
        calendarDatas.cardMall?.takeIf { it.canShow() }?.let { orderCards.add(it) }
        calendarDatas.cardMobAdImgText?.takeIf { it.canShow() }?.let {
            val data = MobInfoAdModel().apply {
                adId = ""
                // The placement id selects the ad slot to load; both image-text cards use the same
                // placement string.
                adPlacementId = "首页-网盟左图右文广告"
                background = R.drawable.bg_calendar_card
            }
            // The server card is not added itself; a new PosData wraps the placeholder so that
            // only its position and hide state carry over.
            orderCards.add(PosData(data, it.pos, it.hide))
        }
        calendarDatas.cardMobAdImgText2?.takeIf { it.canShow() }?.let {
            val data = MobInfoAdModel().apply {
                adId = ""
                adPlacementId = "首页-网盟左图右文广告"
                background = R.drawable.bg_calendar_card
            }
            orderCards.add(PosData(data, it.pos, it.hide))
        }
        calendarDatas.cardMobAdBigImg?.takeIf { it.canShow() }?.let {
            val data = MobInfoAdModel().apply {
                adId = ""
                adPlacementId = "首页-网盟大图广告"
                background = R.drawable.bg_calendar_card
            }
            orderCards.add(PosData(data, it.pos, it.hide))
        }
        calendarDatas.cardNewMobAdBigImg?.takeIf { it.canShow() }?.let {
            val data = MobInfoAdModel().apply {
                adId = ""
                adPlacementId = "首页-网盟大图广告2"
                background = R.drawable.bg_calendar_card
            }
            orderCards.add(PosData(data, it.pos, it.hide))
        }
        calendarDatas.cardMobAdBigImg3?.takeIf { it.canShow() }?.let {
            val data = MobInfoAdModel().apply {
                adId = ""
                adPlacementId = "首页-网盟大图广告3"
                background = R.drawable.bg_calendar_card
            }
            orderCards.add(PosData(data, it.pos, it.hide))
        }
        calendarDatas.cardSingleFestival?.takeIf { it.canShow() }?.let { orderCards.add(it) }
        calendarDatas.cardSingleTools?.takeIf { it.canShow() }?.let { orderCards.add(it) }
        // sortBy is stable, so cards with equal pos keep the insertion order above. For example,
        // huangli at pos 3 and mall at pos 1 end up with the mall card first.
        orderCards.sortBy { it.pos }
        orderCards.forEach {
            // VerData wrappers are unwrapped to their inner payload, and a null inner payload is
            // skipped. Other data is added as it is, and null data adds nothing.
            val data = it.data
            if (data != null) {
                if (data is VerData<*>) {
                    data.data?.run { finalCards.add(this) }
                } else {
                    finalCards.add(data)
                }
            }
        }
        // Trailing item placed after all cards
        finalCards.add(ModelUtils())
        orderCards.clear()
        // The entity is returned alongside the list because the view also needs fields that are
        // not cards, such as adIcon, adSide and the bottom banner.
        return Pair(calendarDatas, finalCards)
    }

    /**
     * Mutates and returns the same instance. A field sent by the server is kept, and only its
     * missing inner parts come from the cache, using the same keys that saveCache writes and
     * buildVersionParams reports. A card that is missing entirely is created from cached data,
     * with its hide flag taken from CalendarPrefs.
     */
    private fun fillDefaultCards(calendarTabEntity: CalendarTabEntity): CalendarTabEntity {
        // If adIcon is present but its adCustom is null, the cached AdBase is used. If adIcon is
        // absent, a new AdMultiSource is built around the cached AdBase.
        calendarTabEntity.adIcon = calendarTabEntity.adIcon?.apply {
            adCustom = adCustom ?: CacheHelper.getVerDataCache("cache_key_calendartab_adicon", AdBase::class.java)
        } ?: AdMultiSource(-1, 1,
                CacheHelper.getVerDataCache("cache_key_calendartab_adicon", AdBase::class.java))
        calendarTabEntity.cardAppropriate = calendarTabEntity.cardAppropriate
                ?: CacheHelper.getVerDataListCache("cache_key_calendartab_appropriate", String::class.java)
        calendarTabEntity.adSide = calendarTabEntity.adSide?.apply {
            adCustom = adCustom ?: CacheHelper.getVerDataCache("cache_key_calendartab_adside", AdBase::class.java)
        } ?: AdMultiSource(-1, 1,
                CacheHelper.getVerDataCache("cache_key_calendartab_adside", AdBase::class.java))
        // The huangli card's calendar is always reset to the current time, even when the server
        // sent the card; only its template falls back to the cache.
        calendarTabEntity.cardHuangLi = calendarTabEntity.cardHuangLi?.apply {
            data = data?.apply {
                calendar = Calendar.getInstance()
                template = template ?: CacheHelper.getVerDataCache("cache_key_calendartab_card_huangli_temp", AdBase::class.java)
            } ?: CalendarTabEntity.CardHuangLi(Calendar.getInstance(),
                    CacheHelper.getVerDataCache("cache_key_calendartab_card_huangli_temp", AdBase::class.java))
        } ?: PosData.createInstance(CalendarTabEntity.CardHuangLi(Calendar.getInstance(),
                CacheHelper.getVerDataCache("cache_key_calendartab_card_huangli_temp", AdBase::class.java)),
                CalendarPrefs.getHuangliCardHide(), true)
        calendarTabEntity.adCalendarBottomBanner = calendarTabEntity.adCalendarBottomBanner
                ?: CacheHelper.getVerDataCache("cache_key_calendartab_bottom_banner_ad", AdBottomBanner::class.java)
        calendarTabEntity.cardMall = calendarTabEntity.cardMall?.apply {
            data = data ?: CacheHelper.getVerDataCache("cache_key_calendartab_cardmall", CalendarTabEntity.CardMall::class.java)
        } ?: PosData.createInstance(
                CacheHelper.getVerDataCache("cache_key_calendartab_cardmall",
                        CalendarTabEntity.CardMall::class.java),
                CalendarPrefs.getMallCardHide())
        // Ad cards are created with null data because collectCards replaces their data with a
        // placeholder anyway; only their hide flag and position matter.
        calendarTabEntity.cardMobAdImgText = calendarTabEntity.cardMobAdImgText
                ?: PosData.createInstance(null, CalendarPrefs.getImgTextCardHide(), true)
        calendarTabEntity.cardMobAdImgText2 = calendarTabEntity.cardMobAdImgText2
                ?: PosData.createInstance(null, CalendarPrefs.getImgTextCard2Hide(), true)
        calendarTabEntity.cardMobAdBigImg = calendarTabEntity.cardMobAdBigImg
                ?: PosData.createInstance(null, CalendarPrefs.getBigImgCardHide(), true)
        calendarTabEntity.cardNewMobAdBigImg = calendarTabEntity.cardNewMobAdBigImg
                ?: PosData.createInstance(null, CalendarPrefs.getBigImgCard2Hide(), true)
        calendarTabEntity.cardMobAdBigImg3 = calendarTabEntity.cardMobAdBigImg3
                ?: PosData.createInstance(null, CalendarPrefs.getBigImgCard3Hide(), true)
        calendarTabEntity.cardTextLink = calendarTabEntity.cardTextLink
                ?: CacheHelper.getVerDataListCache("cache_key_text_link_operate", AdBase::class.java)
        // The single-festival card follows the huangli pattern: only its template is cached, so
        // missing data is rebuilt as a FestivalData that wraps the cached template.
        calendarTabEntity.cardSingleFestival = calendarTabEntity.cardSingleFestival?.apply {
            data = data?.apply {
                template = template
                        ?: CacheHelper.getVerDataCache("cache_key_card_single_festival_temp", AdBase::class.java)
            } ?: CalendarTabEntity.FestivalData(
                    CacheHelper.getVerDataCache("cache_key_card_single_festival_temp", AdBase::class.java))
        } ?: PosData.createInstance(
                CalendarTabEntity.FestivalData(
                        CacheHelper.getVerDataCache("cache_key_card_single_festival_temp", AdBase::class.java)),
                CalendarPrefs.getSingleFestivalHide())
        calendarTabEntity.cardSingleTools = calendarTabEntity.cardSingleTools?.apply {
            data = data
                    ?: CacheHelper.getVerDataCache("cache_key_card_single_tools", CalendarTabEntity.ToolsEntity::class.java)
        } ?: PosData.createInstance(
                CacheHelper.getVerDataCache("cache_key_card_single_tools", CalendarTabEntity.ToolsEntity::class.java),
                CalendarPrefs.getSingleToolsHide())
        return calendarTabEntity
    }

    /**
     * Each entry reports the version of one locally held section. CacheHelper versions are
     * converted with toString, and the other sources go through nullToEmpty, so no value is null.
     */
    private fun buildVersionParams(): HashMap<String, String> {
        return hashMapOf(
                "verAdIcon" to CacheHelper.getVerFromVerDataCache("cache_key_calendartab_adicon").toString(),
                "verAdSide" to CacheHelper.getVerFromVerDataCache("cache_key_calendartab_adside").toString(),
                "verCardAppropriate" to CacheHelper.getVerFromVerDataCache("cache_key_calendartab_appropriate").toString(),
                "verCardCalendarHoliday" to HolidayManager.getDataVer().nullToEmpty(),
                "verCardCalendarAdCalendar" to AdCalendarCache.getAdDataVersion().nullToEmpty(),
                "verCardCalendarAdCorner" to AdCornerCache.getVersionKey().nullToEmpty(),
                "verCardCalendarFestivalAll" to FestivalHelper.getDataVer().nullToEmpty(),
                "verCardCalendarFestivalUpdate" to FestivalHelper.getUpdateDataVer().nullToEmpty(),
                "verCardHuangliTemp" to CacheHelper.getVerFromVerDataCache("cache_key_calendartab_card_huangli_temp").toString(),
                "verCardMall" to CacheHelper.getVerFromVerDataCache("cache_key_calendartab_cardmall").toString(),
                "verCardTextLink" to CacheHelper.getVerFromVerDataCache("cache_key_text_link_operate").toString(),
                "verCardSingleFestivalTemp" to CacheHelper.getVerFromVerDataCache("cache_key_card_single_festival_temp").toString(),
                "verCardSingleTools" to CacheHelper.getVerFromVerDataCache("cache_key_card_single_tools").toString()
        )
    }

    /**
     * Both success and failure end in handleSignStatus, so the view always reads the sign
     * preferences afterwards; after a failure they still hold their previous values.
     */
    @SuppressLint("CheckResult")
    override fun getSignStatus() {
        Observable.create<SignStatusEntity> { emitter ->
            val context = AppContextHolder.getAppContext()
            val passId = CalendarUserCenterHelper.getLoginPassId(context)
            // The endpoint URL is built at call time from ApiList.getHost() with the controller
            // and method in the query string.
            ApiProvider.apiList
                    .getSignStatus(passId, "${ApiList.getHost()}?c=Sign&m=Status")
                    .enqueue(object : Callback<Response<SignStatusEntity?>?> {
                        override fun onResponse(call: Call<Response<SignStatusEntity?>?>, response: Response<SignStatusEntity?>?) {
                            response?.takeIf { isSuccess(it) }
                                    ?.data
                                    ?.let {
                                        emitter.onNext(it)
                                        emitter.onComplete()
                                    } ?: emitter.onError(Exception())
                        }

                        override fun onFailure(call: Call<Response<SignStatusEntity?>?>, t: Throwable) {
                            emitter.onError(t)
                        }
                    })
        }.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext {
                    CalendarPrefs.setHasSign(it.hasSign)
                    CalendarPrefs.setToday(it.isToday)
                    CalendarPrefs.setTaskTotalMerit(it.taskTotalMerit)
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    tabView?.handleSignStatus()
                }, Consumer {
                    tabView?.handleSignStatus()
                })
    }

    /**
     * Writes each section of a server response into its cache key. Each card's generateCacheValue
     * result is collected, with 0 for a card the server did not send, and all of them are stored
     * in one CalendarPrefs call at the end.
     */
    private fun saveCache(calendarTabEntity: CalendarTabEntity) {
        calendarTabEntity.adIcon?.let { CacheHelper.putCache("cache_key_calendartab_adicon", it.adCustom) }
        calendarTabEntity.adSide?.let { CacheHelper.putCache("cache_key_calendartab_adside", it.adCustom) }
        // Written unconditionally, even when the field is null.
        CacheHelper.putCache("cache_key_calendartab_appropriate", calendarTabEntity.cardAppropriate)
        calendarTabEntity.cardCalendar?.let {
            // All four updates run before the check, and each reports whether its stored data
            // changed; if any did, the per-day cache is cleared so that day data derived from the
            // old values is rebuilt.
            val hasHolidayChanged = HolidayManager.updateFromServer(it.holiday)
            val hasFestivalAllChanged = FestivalHelper.saveFestivals(it.festivalAll)
            val hasFestivalUpdateChanged = FestivalHelper.updateFestivals(it.festivalUpdate)
            val hasCalendarAdChanged = AdCalendarCache.saveAdData(it.adCalendar)
            if (hasHolidayChanged or hasFestivalAllChanged or hasFestivalUpdateChanged or hasCalendarAdChanged) {
                CalendarDayCache.clearCache()
            }
            AdCornerCache.refreshAdCorners(it.adCorner)
            // A response without adImage removes any previously cached image instead of keeping
            // the old one.
            if (it.adImage != null) {
                CacheHelper.putCache("cache_key_calendar_ad_image", it.adImage)
            } else {
                CacheHelper.removeCache("cache_key_calendar_ad_image")
            }
        }
        val cardHuangliCacheValue = calendarTabEntity.cardHuangLi?.let {
            // For the huangli card only the template is cached, because calendar is rebuilt from
            // the current time on every fill.
            val value = it.generateCacheValue()
            it.data?.let { data -> CacheHelper.putCache("cache_key_calendartab_card_huangli_temp", data.template) }
            value
        } ?: 0
        val cardMallCacheValue = calendarTabEntity.cardMall?.let {
            val value = it.generateCacheValue()
            // The mall card's whole data object is cached, and fillDefaultCards reads it back
            // under the same key.
            it.data?.let { data -> CacheHelper.putCache("cache_key_calendartab_cardmall", data) }
            value
        } ?: 0
        CacheHelper.putCache("cache_key_calendartab_bottom_banner_ad", calendarTabEntity.adCalendarBottomBanner)
        // Ad cards cache no data; only their generateCacheValue results are kept.
        val imgTextCardCacheValue = calendarTabEntity.cardMobAdImgText?.generateCacheValue() ?: 0
        val imgTextCard2CacheValue = calendarTabEntity.cardMobAdImgText2?.generateCacheValue() ?: 0
        val bigImgCardCacheValue = calendarTabEntity.cardMobAdBigImg?.generateCacheValue() ?: 0
        val bigImgCard2CacheValue = calendarTabEntity.cardNewMobAdBigImg?.generateCacheValue() ?: 0
        val bigImgCard3CacheValue = calendarTabEntity.cardMobAdBigImg3?.generateCacheValue() ?: 0
        CacheHelper.putCache("cache_key_text_link_operate", calendarTabEntity.cardTextLink)
        val singleFestivalCacheValue = calendarTabEntity.cardSingleFestival?.let {
            val value = it.generateCacheValue()
            it.data?.template?.let { template -> CacheHelper.putCache("cache_key_card_single_festival_temp", template) }
            value
        } ?: 0
        val singleToolCacheValue = calendarTabEntity.cardSingleTools?.let {
            val value = it.generateCacheValue()
            it.data?.let { toolData -> CacheHelper.putCache("cache_key_card_single_tools", toolData) }
            value
        } ?: 0
        // The nine values are passed positionally, so their order must match the parameter order
        // of saveCardHideValues.
        CalendarPrefs.saveCardHideValues(cardHuangliCacheValue, cardMallCacheValue, imgTextCardCacheValue,
                imgTextCard2CacheValue, bigImgCardCacheValue, bigImgCard2CacheValue, bigImgCard3CacheValue,
                singleFestivalCacheValue, singleToolCacheValue)
    }

    /**
     * Releases the view; callbacks still in flight then reach only null-safe calls.
     */
    override fun onDestroyView() {
        tabView = null
    }
}
