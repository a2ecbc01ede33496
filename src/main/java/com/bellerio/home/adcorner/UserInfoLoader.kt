/*
 * Picks the user whose fortune should be shown and passes it to FortuneDataManager. A logged-in
 * user is read from local storage, chosen by a preference flag. A logged-out user comes from the
 * stored not-login related user, or else from a background query of related users whose first
 * entry is saved and cached. Every path ends in updateUserInfo, which records the user and tells
 * the fetch whether it changed.
 */
package com.bellerio.home.adcorner

import android.content.Context
import com.bellerio.bean.UserInformation
import com.bellerio.data.FortuneDataManager
import com.bellerio.data.UserInformationStore
import com.bellerio.database.EmptySingleObserver
import com.bellerio.home.CacheHelper
import com.bellerio.http.api.ApiList
import com.bellerio.http.api.ApiProvider
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.ListUtils
import com.bellerio.utils.preferences.FortunePrefs
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserInfoLoader(var context: Context?) {

    private var userInformation: UserInformation? = null

    /**
     * Main-thread observer for the network path; a new instance starts with a null user, so an
     * empty or failed result passes null on.
     */
    private class LoadCallback(userInfoLoader: UserInfoLoader) :
        EmptySingleObserver<List<UserInformation>>() {
        private val userInfoLoader: UserInfoLoader = userInfoLoader
        private var userInformation: UserInformation? = null

        override fun onSuccess(list: List<UserInformation>) {
            if (ListUtils.safeSize(list) > 0) {
                this.userInformation = list[0]
                UserInformationStore.saveNotLoginRelatedUser(
                    this.userInfoLoader.context,
                    this.userInformation
                )
                // The whole filtered list is cached, not only the first entry that was saved.
                CacheHelper.putCache("cache_not_login_key_related_info", list)
            } else {
                // An empty result removes both the stored not-login user and the cached list.
                UserInformationStore.clearNotLoginRelatedUser(this.userInfoLoader.context)
                CacheHelper.removeCache("cache_not_login_key_related_info")
            }
            this.userInfoLoader.updateUserInfo(this.userInformation)
        }

        //error 返回user为null
        override fun onError(th: Throwable) {
            this.userInfoLoader.updateUserInfo(this.userInformation)
        }
    }

    companion object {
        /**
         * Runs on the io thread and executes the request synchronously. Null entries are dropped,
         * a null response or null data emits an empty list, and any exception goes to onError.
         */
        private fun fetchUserInfoList(userInfoLoader: UserInfoLoader, singleEmitter: SingleEmitter<List<UserInformation>>) {
            try {
                val command = ApiProvider.apiList.queryRelatedUser(CalendarUserCenterHelper.getLoginPassId(userInfoLoader.context))
                val commandResponse = command.execute()
                if (commandResponse != null) {
                    val data = commandResponse.data
                    if (data != null) {
                        val arrayList = ArrayList<UserInformation>()
                        for (userInformationBean in data) {
                            if (userInformationBean != null) {
                                arrayList.add(userInformationBean)
                            }
                        }
                        singleEmitter.onSuccess(arrayList)
                        return
                    }
                }
                singleEmitter.onSuccess(ArrayList())
            } catch (e: Exception) {
                singleEmitter.onError(e)
            }
        }
    }

    fun loadUserInfo() {
        val relatedUser: UserInformation?
        if (CalendarUserCenterHelper.isLoggedIn(this.context)) {
            // A preference value of 0 selects the user's own information; any other value selects
            // the related user.
            if (FortunePrefs.getShowFortuneOrRelated() == 0) {
                relatedUser = UserInformationStore.getUserInformation(this.context)
            } else {
                relatedUser = UserInformationStore.getRelatedUser(this.context)
            }
            updateUserInfo(relatedUser)
        } else {
            relatedUser = UserInformationStore.getNotLoginRelatedUser(this.context)
            if (relatedUser != null) {
                updateUserInfo(relatedUser)
            } else {
                // No stored user, so the query runs on io and LoadCallback gets the result on the
                // main thread.
                Single.create<List<UserInformation>> { singleEmitter -> fetchUserInfoList(this, singleEmitter) }.subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe(LoadCallback(this))
            }
        }
    }

    /**
     * z is true when there was no previous user or the new one differs by equals. For example,
     * null then A gives true, and A then A gives false. It is passed to fetchFortune as its third
     * argument.
     */
    private fun updateUserInfo(userInformation: UserInformation?) {
        var z = true
        val userInformation2 = this.userInformation
        if (userInformation2 != null) {
            z = userInformation2 != userInformation
        }
        this.userInformation = userInformation
        FortuneDataManager.fetchFortune(this.context, userInformation, z, 0, false, true, null)
    }
}
