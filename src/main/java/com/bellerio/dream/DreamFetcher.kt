package com.bellerio.dream

import app.init.AppContextHolder
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.DreamEntity
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.preferences.DreamUnlockStore
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.bean.Response

/**
 * Fetches the dream pages' config (video unlock, ad switch) once per run; DreamUnlockStore keeps
 * it and marks the fetch done.
 */
object DreamFetcher {

    /**
     * Volatile so a write from setFetching on one thread is seen by the next fetch() on another.
     */
    @Volatile
    private var fetched = false

    /**
     * This is the only place the flag changes; fetch() never sets it, so each call sends a request
     * until setFetching(true) is called.
     */
    @JvmStatic
    fun setFetching(done: Boolean) {
        fetched = done
    }

    fun fetch() {
        if (fetched) {
            return
        }
        val passId = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getContext())
        ApiProvider.apiList.fetchDreamData(passId).enqueue(object : Callback<Response<DreamEntity?>?> {
            override fun onResponse(call: Call<Response<DreamEntity?>?>?, response: Response<DreamEntity?>?) {
                // A null response or null data is passed on as it is.
                DreamUnlockStore.saveConfig(response?.data)
            }

            // Failures are dropped and the flag stays as it was, so the next fetch() asks again.
            override fun onFailure(call: Call<Response<DreamEntity?>?>?, t: Throwable?) {
            }
        })
    }
}
