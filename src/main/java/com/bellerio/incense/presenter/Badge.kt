/*
 * Loads the bless tab data for a view and merges it with local caches before the view sees it.
 * fetchBlessTabData wraps an enqueued HTTP request in an Observable. doOnNext writes switches and
 * lists to preferences and caches, then observeOn hands the filled entity to the view on the main
 * thread. The request carries the cached version of each list, and any list the server leaves null
 * is filled from the cache. The view is held in a nullable field, and after onDestroyView clears
 * it the deliveries become no-ops.
 */
package com.bellerio.incense.presenter

import android.annotation.SuppressLint

import com.bellerio.home.CacheHelper
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.base.VerData
import com.bellerio.http.entity.wish.Incense
import com.bellerio.http.entity.wish.NewBlessTabEntity
import com.bellerio.http.entity.wish.OfferingsPackage
import com.bellerio.incense.view.INewBlessTabView
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.preferences.BlessTabPrefs
import com.bellerio.wish.BackgroundMusicService
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response

import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.contracts.ExperimentalContracts

import app.init.AppContextHolder

/**
 * 祈福页数据的Presenter：
 * 1. 在io线程请求数据，并在doOnNext中缓存和整理数据
 * 2. 在主线程把结果交给View
 */

@Suppress("unused")
class Badge(private var view: INewBlessTabView?) : IBlessTabPresenter {
    @SuppressLint("CheckResult")
    @ExperimentalContracts
    override fun fetchBlessTabData() {
        // Loading is shown before the request, and both deliverSuccess and deliverFailure hide it
        // after reporting the result.
        view?.showLoading()
        // doOnNext sits before observeOn, so caching runs on the emitting thread before the switch
        // to the main thread, and the view gets the entity already merged.
        Observable
                .create<NewBlessTabEntity> { requestBlessTabData(this, it) }
                .subscribeOn(Schedulers.io())
                .doOnNext { processBlessTabEntity(this, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ deliverSuccess(this, it) }, { deliverFailure(this, it) })
    }

    /**
     * 请求获取数据的网络请求，这里只做请求，不做缓存，不操作UI线程
     *
     * 请求失败或者数据获取失败，将错误分发到onError中
     * 数据获取成功，以 onNext + onComplete 方式发送数据
     */
    private fun requestBlessTabData(presenter: Badge, emitter: ObservableEmitter<NewBlessTabEntity>) {
        // The call is enqueued, so the create block returns at once and the emitter is driven
        // later from the callback.
        ApiProvider.apiList.fetchNewBlessTabData(CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getContext()), presenter.buildVersionParams())
                .enqueue(object : Callback<Response<NewBlessTabEntity?>?> {
                    override fun onFailure(call: Call<Response<NewBlessTabEntity?>?>?, t: Throwable?) {
                        // RxJava's onError does not take null, so a missing throwable is replaced
                        // with a bare Throwable.
                        emitter.onError(t ?: Throwable())
                    }

                    override fun onResponse(call: Call<Response<NewBlessTabEntity?>?>?, response: Response<NewBlessTabEntity?>?) {
                        // A null response, a response that HttpProxyFactory.isSuccess rejects, and
                        // a successful response with null data all end in onError.
                        val body = if (response != null && HttpProxyFactory.isSuccess(response)) response else null
                        body?.data?.let {
                            // The single value is emitted and the stream completed, so subscribe
                            // sees exactly one onNext or one onError.
                            emitter.onNext(it)
                            emitter.onComplete()
                        } ?: emitter.onError(Throwable())
                    }
                })

    }

    private fun processBlessTabEntity(presenter: Badge, blessTabEntity: NewBlessTabEntity) {
        presenter.cacheEntityData(blessTabEntity)
    }

    private fun deliverSuccess(presenter: Badge, blessTabEntity: NewBlessTabEntity) {
        presenter.view?.onFetchSuccess(blessTabEntity)
        presenter.view?.hideLoading()
    }

    /**
     * The error is dropped, so the view only learns that the fetch failed.
     */
    private fun deliverFailure(presenter: Badge, @Suppress("UNUSED_PARAMETER") e: Throwable) {
        presenter.view?.onFetchFailed()
        presenter.view?.hideLoading()
    }

    /**
     * 各缓存数据的版本号参数
     */
    private fun buildVersionParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        // These keys match the ones cacheEntityData writes, so each request reports the version of
        // the list last stored.
        params["verIncense"] = "${CacheHelper.getVerFromVerDataCache("cache_key_incense")}"
        params["verOfferings"] = "${CacheHelper.getVerFromVerDataCache("cache_key_offering")}"
        params["verBgMusic"] = "${CacheHelper.getVerFromVerDataCache("cache_key_bg_music")}"
        return params
    }

    override fun onDestroyView() {
        this.view = null
    }


    /**
     * 缓存相关数据，并且与本地数据比较，进行相应的赋值操作
     */
    @Suppress("FunctionName", "DEPRECATION")
    private fun cacheEntityData(wishEntity: NewBlessTabEntity?): NewBlessTabEntity? {
        // A null entity changes no preferences or caches, and the result is not read by
        // processBlessTabEntity because the entity is changed in place.
        if (null == wishEntity) return null
        /**
         * 开关初始化
         */
        BlessTabPrefs.setFirstIncenseSwitchOn(wishEntity.firstIncenseSwitch == 1)
        // Each switch is true only when the server sends exactly 1.
        BlessTabPrefs.setLoginGuideSwitchOn(wishEntity.loginGuideSwitch == 1)
        BlessTabPrefs.setHasBurnedFirstIncense(wishEntity.hasBurnedFirstIncense == 1)

        /**
         * 背景音乐数据缓存
         */
        val bgMusics = wishEntity.bgMusics
        var bgMusicCache: VerData<List<NewBlessTabEntity.BlessMusicEntity>>?
        bgMusicCache = if (bgMusics != null) {
            val newBgMusics = bgMusics.data as MutableList<NewBlessTabEntity.BlessMusicEntity>?
            if (newBgMusics != null) {
                val oldBgMusics = CacheHelper.getVerDataListCache("cache_key_bg_music", NewBlessTabEntity.BlessMusicEntity::class.java)
                val oldCacheMusics = oldBgMusics?.data
                // selected stays -1 unless a server item's id equals the stored background music
                // selection.
                var selected = -1
                newBgMusics.forEachIndexed { index, musicEntity ->
                    if (musicEntity != null) {
                        /**
                         * 新数据和本地选择比较
                         */
                        if (BlessTabPrefs.backgroundMusicSelected == musicEntity.id) {
                            selected = index
                        }
                        /**
                         * 比对原来列表中的项目，替换文件路径和文件状态
                         */
                        oldCacheMusics?.forEach { icache ->
                            if (icache != null && icache.id == musicEntity.id) {
                                // An item whose id is already cached keeps its cached filePath and
                                // fileState, so local file details survive a refresh.
                                musicEntity.filePath = icache.filePath
                                musicEntity.fileState = icache.fileState
                            }
                        }
                    }
                }
                /**
                 * 添加本地音乐
                 */
                val beijingLocalMusic = ArrayList<NewBlessTabEntity.BlessMusicEntity>()
                // A built-in entry with id 0 always goes first. It is marked selected only when no
                // server item matched. Example: server ids [5, 7] with stored selection 7 give
                // selected = 1 and the list [0, 5, 7] with 0 unselected. A stored selection of 0
                // leaves selected at -1, so 0 is selected.
                val beijingFreeMusic = NewBlessTabEntity.BlessMusicEntity()
                beijingFreeMusic.id = 0
                beijingFreeMusic.name = "太极韵"
                beijingFreeMusic.filePath = BackgroundMusicService.localSource
                beijingFreeMusic.fileState = 3
                if (selected == -1) {
                    beijingFreeMusic.isSelected = true
                }
                beijingLocalMusic.add(beijingFreeMusic)
                beijingLocalMusic.addAll(newBgMusics)

                bgMusics.data = beijingLocalMusic
            }
            // The list is written to the cache even when its data was null, and it includes the
            // built-in entry, so the next merge also sees id 0 in the old cache.
            CacheHelper.putCache("cache_key_bg_music", bgMusics)
            bgMusics
        } else {
            // When the server omits background music, the cached list is used, and it may be null.
            val temp = CacheHelper.getVerDataListCache("cache_key_bg_music", NewBlessTabEntity.BlessMusicEntity::class.java)
            temp
        }
        wishEntity.bgMusics = bgMusicCache
        var incenseCache: VerData<List<Incense>>?

        /**
         * 香缓存
         */
        incenseCache = if (wishEntity.incenses != null) {
            // A server list replaces the cache, and a null list falls back to the cached one.
            // Offerings follow the same rule.
            CacheHelper.putCache("cache_key_incense", wishEntity.incenses)
            wishEntity.incenses
        } else {
            CacheHelper.getVerDataListCache("cache_key_incense", Incense::class.java)
        }

        wishEntity.incenses = incenseCache

        /**
         * 供奉品缓存
         */
        var offeringCache = if (wishEntity.offerings != null) {
            CacheHelper.putCache("cache_key_offering", wishEntity.offerings)
            wishEntity.offerings
        } else {
            CacheHelper.getVerDataListCache("cache_key_offering", OfferingsPackage::class.java)
        }

        wishEntity.offerings = offeringCache

        /**
         * 缓存当前祈福场景
         */
        CacheHelper.putCache("cache_key_pray_scene", wishEntity.currentPrayScene)

        return wishEntity

    }
}
