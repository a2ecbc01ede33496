/*
 * Fetches the HuangLi tab data and hands the view a card list built from it. The request sends the
 * cached version of each section. On an io thread, the response is written to the cache, and any
 * section missing from it is filled from the cache. On the main thread, the entity is turned into
 * an ordered card list. If the request fails, the response is not a success, or it has no data, an
 * empty entity filled only from the cache goes down the same path. The same cache keys link the
 * version parameters, the save step and the fallback reads.
 */
package com.bellerio.home.huangli.presenter

import android.annotation.SuppressLint
import android.util.Pair
import app.init.AppContextHolder
import com.bellerio.home.CacheHelper
import com.bellerio.home.ad.image.AdImageItem
import com.bellerio.home.title.holder.EmptyHolder
import com.bellerio.home.huangli.view.IHuangLiTabView
import com.bellerio.http.api.ApiList
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.ad.AdBase
import com.bellerio.http.entity.ad.AdMultiSource
import com.bellerio.http.entity.ad.AdPray
import com.bellerio.http.entity.card.CardCommon
import com.bellerio.http.entity.card.CardCommon.CardItem
import com.bellerio.http.entity.base.VerData
import com.bellerio.http.entity.tab.HuangLiTabEntity
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.ListUtils
import com.bellerio.utils.preferences.HuangLiTabPrefs
import com.bellerio.utils.text.nullToEmpty
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The view is nullable so that onDestroyView can detach it, and every later delivery then becomes
 * a no-op.
 */
class HuangLiTabPresenter(
    private var view: IHuangLiTabView?
) : IHuangLiTabPresenter {

    /**
     * The Disposable from subscribe is not kept, so the request is not disposed when the view goes
     * away. Only the null view stops the result from being delivered.
     */
    @SuppressLint("CheckResult")
    override fun fetchHuangLiTabData() {
        // Adapts the callback-based Call into an Observable that emits exactly one entity and
        // completes, or ends with an error.
        Observable.create<HuangLiTabEntity> { emitter ->
            val passId: String =
                CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getContext()).nullToEmpty()
            with(ApiList) {
                ApiProvider.apiList
                    .fetchHuangLiTabData(passId, buildAdVersionParams())
            }
                .enqueue(
                    object : Callback<Response<HuangLiTabEntity?>?> {
                        override fun onResponse(
                            call: Call<Response<HuangLiTabEntity?>?>?,
                            response: Response<HuangLiTabEntity?>?
                        ) {
                            // The entity is taken only when HttpProxyFactory.isSuccess accepts the
                            // response. Otherwise it stays null and is treated as an error below.
                            val entity: HuangLiTabEntity? =
                                if (response?.takeIf { HttpProxyFactory.isSuccess(it) } != null) {
                                    response.data
                                } else {
                                    null
                                }
                            if (entity != null) {
                                emitter.onNext(entity)
                                emitter.onComplete()
                            } else {
                                emitter.onError(Exception())
                            }
                        }

                        override fun onFailure(
                            call: Call<Response<HuangLiTabEntity?>?>?,
                            throwable: Throwable?
                        ) {
                            // A null throwable is replaced because onError needs a non-null value.
                            // Either way, deliverFallback runs.
                            emitter.onError(throwable ?: Exception())
                        }
                    }
                )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { prepareEntity(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ deliverSuccess(it) }, { deliverFallback(it) })
    }

    override fun onDestroyView() {
        view = null
    }

    /**
     * Saving before filling writes only what the server returned. fillDefaultAds then swaps the
     * null sections for cached copies on the returned entity.
     */
    private fun prepareEntity(entity: HuangLiTabEntity): HuangLiTabEntity {
        saveEntityToCache(entity)
        return fillDefaultAds(entity)
    }

    private fun deliverSuccess(entity: HuangLiTabEntity) {
        view?.onFetchSuccess(buildCardList(entity))
    }

    /**
     * The error itself is ignored, and every section comes from the cache.
     */
    private fun deliverFallback(throwable: Throwable?) {
        view?.onFetchSuccess(buildCardList(fillDefaultAds(HuangLiTabEntity())))
    }

    /**
     * The list order is: tool card, optional big-image ad, info-flow card followed by each of its
     * items, then a trailing EmptyHolder. The entity is returned alongside the list.
     */
    private fun buildCardList(entity: HuangLiTabEntity): Pair<HuangLiTabEntity, List<*>> {
        val cardList = mutableListOf<Any>()
        try {
            entity.cardTool
                ?.data
                ?.apply {
                    // At most 12 valid tool items are kept, so 20 valid items become 12. The tool
                    // card is added only when at least one remains.
                    items = validItems?.take(12)
                    if (ListUtils.safeSize(items) > 0) {
                        cardType = 15
                        cardList.add(this)
                    }
                }
            // This depends only on the preference, so the item is added even when adPrivateBigImg
            // is null.
            if (HuangLiTabPrefs.isAdMobBigImgEnabled()) {
                cardList.add(AdImageItem(entity.adPrivateBigImg))
            }
            entity.cardInfoFlow
                ?.data
                ?.apply {
                    items = validItems
                    val infoList = items?.toList()?.takeIf { it.isNotEmpty() }
                    if (infoList != null) {
                        cardType = 1
                        cardList.add(this)
                        // After the info-flow card itself, its items are appended as separate list
                        // entries.
                        cardList.addAll(tagAdverItems(infoList))
                    }
                }
            cardList.add(EmptyHolder())
        } catch (e: Exception) {
            // 出错时返回已添加的卡片
        }
        return Pair(entity, cardList)
    }

    /**
     * Marks every third item with the "adver" tag, changing the items in place. For 7 items, the
     * items at indices 2 and 5 are tagged.
     */
    private fun tagAdverItems(itemList: List<CardItem>): List<CardItem> {
        if (!HuangLiTabPrefs.isAdMobImgTextInfoEnabled()) {
            return itemList
        }
        if (itemList.size >= 3) {
            for ((index, item: CardItem?) in itemList.withIndex()) {
                if ((index + 1) % 3 == 0) {
                    item?.tag = "adver"
                }
            }
        }
        return itemList
    }

    /**
     * Each null section is replaced by its cached copy, and sections already present are kept. An
     * existing adTitleIcon only has its adCustom filled. A missing one is rebuilt as
     * AdMultiSource(-1, 1, …) from the calendartab icon key, not the huanglitab one.
     */
    private fun fillDefaultAds(entity: HuangLiTabEntity): HuangLiTabEntity {
        entity.adTitleIcon = entity.adTitleIcon?.apply {
            adCustom = adCustom
                ?: CacheHelper.getVerDataCache(
                    "cache_key_huanglitab_adtitleicon",
                    AdBase::class.java
                )
        } ?: AdMultiSource(-1, 1, CacheHelper.getVerDataCache(
            "cache_key_calendartab_adicon",
            AdBase::class.java))
        // The cast keeps the field null when the cache has nothing for that key.
        entity.adSide = entity.adSide
            ?: CacheHelper.getVerDataCache(
                "cache_key_huanglitab_ad_side",
                AdBase::class.java
            ) as VerData<AdBase?>?
        entity.cardTool = entity.cardTool
            ?: CacheHelper.getVerDataCache(
                "cache_key_huanglitab_cardtool",
                CardCommon::class.java
            ) as VerData<CardCommon?>?
        entity.cardInfoFlow = entity.cardInfoFlow
            ?: CacheHelper.getVerDataCache(
                "cache_key_huanglitab_cardinfoflow",
                CardCommon::class.java
            ) as VerData<CardCommon?>?
        entity.adHuangLiInterpretPray = entity.adHuangLiInterpretPray
            ?: CacheHelper.getVerDataListCache(
                "cache_key_huanglitab_adhuangliinterpretpray",
                AdPray::class.java
            ) as VerData<List<AdPray?>?>?
        return entity
    }

    /**
     * Each parameter carries the version read from the same key that saveEntityToCache writes,
     * pairing every section with its cached copy.
     */
    private fun buildAdVersionParams(): HashMap<String, String> {
        return hashMapOf<String, String>().apply {
            put(
                "verAdTitleIcon",
                "${CacheHelper.getVerFromVerDataCache("cache_key_huanglitab_adtitleicon")}"
            )
            put(
                "verAdSide",
                "${CacheHelper.getVerFromVerDataCache("cache_key_huanglitab_ad_side")}"
            )
            put(
                "verCardTool",
                "${CacheHelper.getVerFromVerDataCache("cache_key_huanglitab_cardtool")}"
            )
            put(
                "verCardInfoFlow",
                "${CacheHelper.getVerFromVerDataCache("cache_key_huanglitab_cardinfoflow")}"
            )
            put(
                "verAdHuangLiInterpretPray",
                "${CacheHelper.getVerFromVerDataCache("cache_key_huanglitab_adhuangliinterpretpray")}"
            )
        }
    }

    /**
     * For adTitleIcon, only adCustom is cached. This matches fillDefaultAds, which restores only
     * adCustom from that key. The whole entity is also saved through HuangLiTabPrefs.
     */
    private fun saveEntityToCache(entity: HuangLiTabEntity) {
        entity.adTitleIcon
            ?.let { CacheHelper.putCache("cache_key_huanglitab_adtitleicon", it.adCustom) }
        CacheHelper.putCache("cache_key_huanglitab_ad_side", entity.adSide)
        CacheHelper.putCache("cache_key_huanglitab_cardtool", entity.cardTool)
        CacheHelper.putCache("cache_key_huanglitab_cardinfoflow", entity.cardInfoFlow)
        CacheHelper.putCache("cache_key_huanglitab_adhuangliinterpretpray", entity.adHuangLiInterpretPray)
        HuangLiTabPrefs.saveTabEntity(entity)
    }

    companion object {

        /**
         * Reads the cached pray list without a presenter instance. It returns null when nothing is
         * cached under that key.
         */
        fun getCachedInterpretPray(): List<AdPray>? {
            return CacheHelper.getVerDataListCache(
                "cache_key_huanglitab_adhuangliinterpretpray", AdPray::class.java
            )?.data?.toList()
        }
    }
}
