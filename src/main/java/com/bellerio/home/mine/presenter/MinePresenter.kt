/*
 * Builds the item list for the mine tab from a local cache. fetchIfTabEnabled downloads the tab
 * entity on an IO thread, but only when a tab with specificType 7 exists. It writes each part to
 * CacheHelper and MineTabPreferences and then posts an EmptyCardItem on EventBus. fetchData reads
 * the cache back on an IO thread, and buildItems turns it into view items on the main thread.
 * Companion state such as commonConfig and lastFetchTime is shared by every presenter instance.
 * fetchUserProperty separately posts the user property result on EventBus.
 */
package com.bellerio.home.mine.presenter

import android.annotation.SuppressLint
import com.bellerio.home.CacheHelper
import com.bellerio.home.base.IBasePresenter
import com.bellerio.home.base.IBaseView
import com.bellerio.home.card.blank.EmptyCardItem
import com.bellerio.home.card.item.AdsListItem
import com.bellerio.home.card.item.BaseItem
import com.bellerio.home.card.item.CardListItem
import com.bellerio.home.card.item.NullItem
import com.bellerio.home.card.item.StringItem
import com.bellerio.home.card.item.UserPropertyItem
import com.bellerio.home.tab.TabManager
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.card.CardCommon
import com.bellerio.http.entity.card.CardCommon.CardItem
import com.bellerio.http.entity.tab.MineTabEntity
import com.bellerio.http.entity.tab.MineTabEntity.CardMemberInfo
import com.bellerio.http.entity.tab.MineTabEntity.MineAdsItem
import com.bellerio.http.entity.tab.MineTabEntity.UserPropertyInfo
import com.bellerio.http.entity.task.UserMeritInfo
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.ListUtils
import com.bellerio.utils.preferences.CommonSwitchStore
import com.bellerio.utils.preferences.MineTabPreferences
import com.bellerio.utils.text.nullToEmpty
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.SimpleCallback
import com.rj.http.bean.Response
import com.rj.http.HttpProxyFactory.isSuccess
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import app.init.AppContextHolder

/**
 * The view is nullable so that onDestroyView can detach it; a result that arrives after that is
 * dropped.
 */
class MinePresenter(
    var view: IBaseView<List<Any>>?
) : IBasePresenter {

    companion object {
        /**
         * Holds the config data from the last buildItems call and is null until then. getLoginTips
         * and getPrivilegeUrl read it, so they return null before any list has been built.
         */
        private var commonConfig: MineTabEntity.CommonConfig? = null

        /**
         * Set only after a successful download has been saved to the cache, and only on the main
         * thread; 0 means no fetch has succeeded in this process.
         */
        var lastFetchTime = 0L

        /**
         * Locks the companion object, the same lock as saveCachedEntity, so a read never
         * interleaves with a write of these keys. The keys must match those in saveCachedEntity
         * and buildVersionParams.
         */
        @Synchronized
        private fun loadCachedEntity(): MineTabEntity {
            return MineTabEntity().apply {
                iconTools =
                    CacheHelper.getVerDataListCache("cache_key_minetab_icontools", MineTabEntity.MineAdsItem::class.java)
                commonConfig =
                    CacheHelper.getVerDataCache("cache_key_minetab_commonconfig", MineTabEntity.CommonConfig::class.java)
                littleBanners =
                    CacheHelper.getVerDataListCache("cache_key_minetab_littlebanners", MineTabEntity.MineAdsItem::class.java)
                cardOperation =
                    CacheHelper.getVerDataListCache("cache_key_minetab_card_operation", CardItem::class.java)
                cardMeritCenter =
                    CacheHelper.getVerDataListCache("cache_key_minetab_card_meritcenter", CardItem::class.java)
                // The user property and merit info are stored as plain objects, not versioned
                // data, so buildVersionParams sends no version for them.
                cardUserProperty =
                    CacheHelper.getObject("cache_key_minetab_card_user_property", MineTabEntity.UserPropertyInfo::class.java)
                userMeritInfo =
                    CacheHelper.getObject("cache_key_minetab_user_merit_info", UserMeritInfo::class.java)
                cardBoxTools =
                    CacheHelper.getVerDataCache("cache_key_minetab_box", CardCommon::class.java)
                cardMemberInfo =
                    CacheHelper.getVerDataCache("cache_key_member_card_info", CardMemberInfo::class.java)
            }
        }

        @SuppressLint("CheckResult")
        fun fetchIfTabEnabled() {
            // True only if some non-null tab has specificType 7; a null tab list or null entries
            // count as false.
            val enabled = TabManager.getTabs()?.any { it?.let { tab -> tab.specificType == 7 } ?: false } ?: false
            if (enabled) {
                Observable.create { emitter: ObservableEmitter<MineTabEntity> ->
                    val passId = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getAppContext()).nullToEmpty()
                    ApiProvider.apiList.fetchMineTabData(passId, buildVersionParams()).enqueue(object : Callback<Response<MineTabEntity?>?> {
                        override fun onResponse(call: Call<Response<MineTabEntity?>?>?, response: Response<MineTabEntity?>?) {
                            // An entity is emitted only when the response passes isSuccess and
                            // carries data. Otherwise an error is emitted, the empty error handler
                            // swallows it, and the cache stays unchanged.
                            val entity = response?.takeIf { isSuccess(it) }?.data
                            if (entity != null) {
                                emitter.onNext(entity)
                                emitter.onComplete()
                            } else {
                                emitter.onError(Exception())
                            }
                        }
                        override fun onFailure(call: Call<Response<MineTabEntity?>?>?, throwable: Throwable?) {
                            emitter.onError(throwable ?: Exception())
                        }
                    })
                }.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnNext {
                        saveCachedEntity(it)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Updated only after saveCachedEntity has finished, so a recorded time
                        // means the cache holds that response.
                        lastFetchTime = System.currentTimeMillis()
                        EventBus.getDefault().post(EmptyCardItem())
                    }, {
                    })
            }
        }

        @SuppressLint("CheckResult")
        fun fetchUserProperty() {
            val passId = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getAppContext()).nullToEmpty()
            // The result reaches listeners only through UserPropertyCallback's EventBus post;
            // nothing is cached here.
            ApiProvider.apiList.fetchUserPropertyInfo(passId).enqueue(UserPropertyCallback())
        }

        @Synchronized
        private fun saveCachedEntity(entity: MineTabEntity) {
            CacheHelper.putCache("cache_key_minetab_littlebanners", entity.littleBanners)
            CacheHelper.putCache("cache_key_minetab_icontools", entity.iconTools)
            CacheHelper.putCache("cache_key_minetab_commonconfig", entity.commonConfig)
            CacheHelper.putCache("cache_key_minetab_card_operation", entity.cardOperation)
            CacheHelper.putCache("cache_key_minetab_card_meritcenter", entity.cardMeritCenter)
            // A missing user property removes the cached copy, so loadCachedEntity returns null
            // for it instead of stale data.
            entity.cardUserProperty?.let {
                CacheHelper.putCache("cache_key_minetab_card_user_property", it)
            } ?: run {
                CacheHelper.removeCache("cache_key_minetab_card_user_property")
            }
            entity.userMeritInfo?.let {
                CacheHelper.putCache("cache_key_minetab_user_merit_info", it)
            } ?: run {
                CacheHelper.removeCache("cache_key_minetab_user_merit_info")
            }
            CacheHelper.putCache("cache_key_minetab_box", entity.cardBoxTools)
            CacheHelper.putCache("cache_key_member_card_info", entity.cardMemberInfo)
            // The task counters and extra config go to MineTabPreferences, so loadCachedEntity
            // does not restore them.
            MineTabPreferences.setTaskNum(entity.taskNum)
            MineTabPreferences.setTaskTotalMerit(entity.taskTotalMerit)
            MineTabPreferences.setToday(entity.isToday)
            MineTabPreferences.saveExtraConfig(entity.extraConfig)
        }

        // 请求成功后通过 EventBus 发出用户资产信息
        class UserPropertyCallback : SimpleCallback<Response<UserPropertyInfo?>?>() {

            override fun onResponse(call: Call<Response<UserPropertyInfo?>?>?, response: Response<UserPropertyInfo?>?) {
                // A failed response posts nothing, and so does a successful one whose data is
                // null.
                if (!isSuccess(response)) {
                    return
                }
                response?.data?.let {
                    EventBus.getDefault().post(it)
                }
            }
        }

        /**
         * Each value is the version stored with a versioned cache entry and is sent with the mine
         * tab request.
         */
        private fun buildVersionParams(): HashMap<String, String> {
            val params = HashMap<String, String>()
            params["verIconTools"] = CacheHelper.getVerFromVerDataCache("cache_key_minetab_icontools").toString()
            params["verCommonConfig"] = CacheHelper.getVerFromVerDataCache("cache_key_minetab_commonconfig").toString()
            params["verCardOperation"] = CacheHelper.getVerFromVerDataCache("cache_key_minetab_card_operation").toString()
            params["verLittleBanners"] = CacheHelper.getVerFromVerDataCache("cache_key_minetab_littlebanners").toString()
            params["verCardMeritCenter"] = CacheHelper.getVerFromVerDataCache("cache_key_minetab_card_meritcenter").toString()
            params["verMemberCard"] = CacheHelper.getVerFromVerDataCache("cache_key_member_card_info").toString()
            return params
        }

        fun getLoginTips(): String? {
            return commonConfig?.loginTips
        }

        fun getPrivilegeUrl(): String? {
            return commonConfig?.privilegeUrl
        }
    }

    /**
     * The cache is read on an IO thread and the items are built on the main thread. Errors are
     * ignored, and the list is built even if the view has already been detached.
     */
    fun fetchData() {
        Observable.create<MineTabEntity> {
            it.onNext(loadCachedEntity())
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.onFetchSuccess(buildItems(it)) }) {}
    }

    override fun onDestroyView() {
        // Detaches the view; later fetchData results then reach view?.onFetchSuccess as a no-op.
        view = null
    }

    private fun buildItems(entity: MineTabEntity): MutableList<Any> {
        val items = mutableListOf<Any>()
        // Refreshes the shared config on the main thread, so getLoginTips reflects the list built
        // last.
        commonConfig = entity.commonConfig?.data
        val isLogin = CalendarUserCenterHelper.isLoggedIn(AppContextHolder.getAppContext())
        // With the review switch on, every card is skipped and the list holds only the NullItem.
        if (!CommonSwitchStore.isMineTabReviewEnabled) {
            // 会员卡信息
            entity.cardMemberInfo?.data?.let { items.add(it) }
            // 订单链接
            entity.cardUserProperty?.let {
                // Added even when logged out, unlike UserPropertyItem below.
                items.add(StringItem(it.orderUrl))
            }
            // 小 banner：最多取两个有效广告
            val bannerList = entity.littleBanners
                ?.data
                ?.takeIf {
                    it.isNotEmpty() && MineTabPreferences.isLittleBannersSwitchOn()
                }?.filterNotNull()
                ?.filter {
                    isBannerEligible(it, isLogin)
                }?.run {
                    // Keeps at most two valid banners and records whether an invalid one was met.
                    // For example, [valid A, invalid B, valid C] gives [A, C], while [invalid B,
                    // valid A] gives [A] with invalidExist true, so no banner is shown.
                    var invalidExist = false
                    mutableListOf<MineAdsItem>().apply {
                        for (item in this@run) {
                            if (item.isValid()) {
                                this.add(item)
                                // The loop stops at the second valid banner, so entries after it
                                // are never checked and cannot set invalidExist.
                                if (size >= 2) {
                                    break
                                }
                            } else {
                                invalidExist = true
                            }
                        }
                    }.takeIf {
                        it.isNotEmpty()
                    }?.takeIf { // 存在无效广告且只剩一个有效广告时不展示
                        !(it.size == 1  && invalidExist)
                    }
                }
            // Only a list of one or two banners becomes an AdsListItem.
            bannerList?.takeIf {
                when (it.size) {
                    1 -> true
                    2 -> true
                    else -> false
                }
            }?.let { items.add(AdsListItem(it)) }

            // Login is checked again here rather than reusing isLogin, so the asset card also
            // depends on the state at this moment.
            entity.cardUserProperty?.takeIf {
                CalendarUserCenterHelper.isLoggedIn(AppContextHolder.getAppContext())
            }?.let { items.add(UserPropertyItem(it)) }

            // An empty or missing merit center list adds no card.
            entity.cardMeritCenter?.data?.takeIf {
                it.isNotEmpty()
            }?.toList()?.let { items.add(CardListItem(it)) }
        }
        // The NullItem is always appended, so the list is never empty. The first item gets flag =
        // true only if it is a BaseItem.
        items.add(NullItem())
        (ListUtils.safeGet(items, 0) as? BaseItem<*>)?.let { it.flag = true }
        return items
    }

    /**
     * A showCondition of 1 hides the banner from logged-out users, and 2 hides it from logged-in
     * users; other values show it to both. For example, loggedIn true with showCondition 1 passes.
     * controlByXQ must also be -1.
     */
    private fun isBannerEligible(item: MineAdsItem, loggedIn: Boolean): Boolean {
        val matchesShowCondition = if (loggedIn) {
            item.showCondition != 2
        } else {
            item.showCondition != 1
        }
        return matchesShowCondition && item.controlByXQ == -1
    }

}
