/*
 * Fetches the fortune tab from the server, stores each returned section in the cache and
 * preferences, and builds the view's list by reading those sections back. In fetchTabData the HTTP
 * callback is wrapped in an Observable, persistEntity runs on an io thread, and on the main thread
 * fillDefaults fills an empty FortuneTabEntity from storage before buildDisplayItems turns it into
 * rows. Both success and failure end in onFetchSuccess, so the view always gets a list built from
 * whatever was last stored.
 */
package com.bellerio.home.fortune.presenter

import android.annotation.SuppressLint
import app.init.AppContextHolder
import com.bellerio.R
import com.bellerio.home.CacheHelper
import com.bellerio.home.base.model.MobInfoAdModel
import com.bellerio.home.fortune.view.IFortuneTabView
import com.bellerio.home.title.holder.EmptyHolder
import com.bellerio.home.title.holder.TextHolder
import com.bellerio.http.api.ApiList
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.tab.FortuneTabEntity
import com.bellerio.http.entity.wish.CardBlessEntity
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.ListUtils
import com.bellerio.utils.preferences.FortuneTabPrefs
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.bean.Response
import com.rj.http.HttpProxyFactory.isSuccess
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.Pair

/**
 * 祈福tab Presenter实现类
 */
class FortuneTabPresenter(var view: IFortuneTabView) : IFortuneTabPresenter {

    companion object {

        /**
         * 祝福卡片数据Key
         */
        private const val CACHE_KEY_BLESS_CARD = "cache_key_fortune_bless"

        /**
         * 卡片资讯流数据Key
         */
        private const val CACHE_KEY_FORTUNE_CARD_INFO_FLOW = "cache_key_fortune_card_info_flow"
    }

    @SuppressLint("CheckResult")
    override fun fetchTabData() {
        // The request is enqueued inside create, so it starts only when subscribe is called at the
        // end of this chain.
        Observable.create<FortuneTabEntity> { emitter ->
            ApiProvider.apiList.fetchFortuneTabData(
                CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getContext()),
                buildRequestParams()
            ).enqueue(object : Callback<Response<FortuneTabEntity?>?> {

                override fun onResponse(call: Call<Response<FortuneTabEntity?>?>?, response: Response<FortuneTabEntity?>?) {
                    // A failed or empty response is reported as an error, so the error path
                    // still renders cached data.
                    response?.takeIf { isSuccess(it) }?.data?.let {
                        // onNext must come before onComplete, since RxJava drops items emitted
                        // after completion, and persisting happens in doOnNext.
                        emitter.onNext(it)
                        emitter.onComplete()
                    } ?: emitter.onError(Exception())
                }

                override fun onFailure(call: Call<Response<FortuneTabEntity?>?>?, t: Throwable?) {
                    // A null throwable is replaced because emitter.onError needs a non-null error.
                    emitter.onError(t ?: Exception())
                }
            })
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doOnNext { entity ->
                persistEntity(entity)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // 数据已写入缓存，从缓存中读取展示
                view.onFetchSuccess(buildDisplayItems(fillDefaults(FortuneTabEntity())))
            }, {
                // On failure nothing new is persisted, so the list shows the sections stored by an
                // earlier successful fetch.
                view.onFetchSuccess(buildDisplayItems(fillDefaults(FortuneTabEntity())))
            })
    }

    /**
     * 填充默认值
     */
    private fun fillDefaults(entity: FortuneTabEntity): FortuneTabEntity {
        // Every field is null in the fresh entity from fetchTabData, so each elvis falls back to
        // storage; a non-null field passed in would be kept as is.
        entity.cardBless = entity.cardBless
                ?: CacheHelper.getVerDataCache(CACHE_KEY_BLESS_CARD, CardBlessEntity::class.java)

        entity.cardInfoFlow = entity.cardInfoFlow
                ?: CacheHelper.getObject(CACHE_KEY_FORTUNE_CARD_INFO_FLOW, FortuneTabEntity.InfoFlows::class.java)

        entity.animationEffectText = entity.animationEffectText
                ?: FortuneTabPrefs.getAnimationEffectText()

        return entity
    }

    /**
     * 构建并返回列表展示的数据
     */
    private fun buildDisplayItems(entity: FortuneTabEntity): Pair<FortuneTabEntity, List<Any>> {
        val items = ArrayList<Any>()

        (entity.cardBless?.data?.let { cardbless ->
            if (ListUtils.safeSize(cardbless.validItems?.take(3)) == 3) {
                // The bless section appears only with at least three valid items: 5 valid items
                // give take(3) size 3, so the title and the whole card are added; 2 give size 2,
                // so nothing is added.
                items.add(FortuneTabEntity.BlessCardTitleEntity(cardbless.cardTitle))
                items.add(cardbless)
            }
        })

        if (FortuneTabPrefs.isAdMobBigImgEnabled()) {
            items.add(MobInfoAdModel().apply {
                adId = ""
                adPlacementId = "运势tab页-大图广告"
                background = R.drawable.bg_calendar_main
                style = 5
            })
        }

        entity.cardInfoFlow?.let { cardInfoFlow ->
            val flows = cardInfoFlow.items?.toList()
            // When safeSize gives 0, the section becomes just its title as a TextHolder; otherwise
            // the InfoFlows object is the header row, followed by every item copied by toList.
            when (ListUtils.safeSize(flows)) {
                0 -> items.add(TextHolder(cardInfoFlow.cardTitle))
                else -> {
                    items.add(cardInfoFlow)
                    flows?.let {
                        items.addAll(flows)
                    }
                }
            }
        }

        // EmptyHolder is always the last row, even when every section above was skipped.
        items.add(EmptyHolder())

        return entity to items
    }

    /**
     * 构建HTTP请求参数
     */
    private fun buildRequestParams(): HashMap<String, String> {
        // Sends the version stored with the cached bless card under the same key persistEntity
        // writes, converted with toString.
        return hashMapOf("verCardBless" to CacheHelper.getVerFromVerDataCache(CACHE_KEY_BLESS_CARD).toString())
    }

    /**
     * 持久化数据
     */
    private fun persistEntity(entity: FortuneTabEntity) {
        // CardBless
        CacheHelper.putCache(CACHE_KEY_BLESS_CARD, entity.cardBless)
        // CardInfoFlow
        CacheHelper.putCache(CACHE_KEY_FORTUNE_CARD_INFO_FLOW, entity.cardInfoFlow)

        FortuneTabPrefs.saveExtraConfig(entity.extraConfig)

        // A null text leaves the previously saved text in place, so fillDefaults keeps showing it.
        entity.animationEffectText?.let {
            FortuneTabPrefs.setAnimationEffectText(it)
        }
    }
}
