/*
 * Refreshes the fortune home-screen widget from a background IntentService. It picks whose fortune
 * to show, requests fortune data for that person, caches a successful result under the person's
 * fortune key, and then broadcasts a refresh action to FortuneAppWidget. The request is
 * asynchronous, so onHandleIntent blocks on a latch until a callback has run, which keeps the work
 * inside the service's worker thread.
 */
package com.bellerio.appwidget.service

import android.app.IntentService
import android.content.Intent
import com.bellerio.appwidget.FortuneAppWidget
import com.bellerio.bean.UserInformation
import com.bellerio.data.FortuneDataManager
import com.bellerio.data.UserInformationStore
import com.bellerio.home.CacheHelper
import com.bellerio.http.api.ApiList
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.tab.FortuneEntity
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.preferences.FortunePrefs
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response
import java.util.concurrent.CountDownLatch

class FortuneIntentService : IntentService {

    constructor() : super("FortuneIntentService")
    constructor(name: String?) : super(name)

    override fun onHandleIntent(intent: Intent?) {
        // There are three sources: logged in with preference 0 gives the user's own information,
        // logged in with any other value gives the related user, and not logged in gives the
        // not-logged-in related user.
        val userInformation: UserInformation? = if (CalendarUserCenterHelper.isLoggedIn(this)) {
            if (FortunePrefs.getShowFortuneOrRelated() == 0) {
                UserInformationStore.getUserInformation(this)
            } else {
                UserInformationStore.getRelatedUser(this)
            }
        } else {
            UserInformationStore.getNotLoginRelatedUser(this)
        }
        val passId = CalendarUserCenterHelper.getLoginPassId(this)

        // Without a valid person and a non-empty pass id no request is made, but the widget is
        // still told to refresh.
        if (userInformation == null || passId.isNullOrEmpty() || !userInformation.isValid()) {
            notifyFortuneWidget()
            return
        }

        // Keeps the worker thread alive until the asynchronous request has finished
        val countDownLatch = CountDownLatch(1)

        ApiProvider.apiList.fetchFortuneIndexData(
            passId,
            "0",
            FortuneDataManager.getAdParams(),
            FortuneDataManager.buildBirthParams(userInformation),
            ApiList.getHost() + "?c=Fortune&m=Fortune"
        ).enqueue(object : Callback<Response<FortuneEntity?>?> {
            override fun onFailure(call: Call<Response<FortuneEntity?>?>, t: Throwable) {
                notifyFortuneWidget()
                countDownLatch.countDown()
            }

            override fun onResponse(
                call: Call<Response<FortuneEntity?>?>,
                response: Response<FortuneEntity?>?
            ) {
                // Only a successful response with non-null data is cached. The widget is notified
                // either way, and the latch is released last so the broadcast goes out before the
                // worker thread moves on.
                if (HttpProxyFactory.isSuccess(response)) {
                    val fortuneEntity = response?.data
                    if (fortuneEntity != null) {
                        CacheHelper.putCache(userInformation.getFortuneKey(), fortuneEntity)
                    }
                }
                notifyFortuneWidget()
                countDownLatch.countDown()
            }
        })

        // If the thread is interrupted, await returns early and onHandleIntent finishes without
        // waiting for the callback.
        try {
            countDownLatch.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

    }

    private fun notifyFortuneWidget() {
        val intent = Intent(this, FortuneAppWidget::class.java)
        intent.setAction("com.bellerio.fortune.appwidget.intentservice.REFRESH")
        sendBroadcast(intent)
    }
}
