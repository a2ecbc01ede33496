/*
 * Fetches member-center data for the logged-in pass id and sends the cached version of four
 * sections with the request. The callback writes each section back to CacheHelper under the same
 * keys that the version map reads. It then updates MemberPrefs and posts a Stub event on EventBus,
 * after a failure as well as after a response that carries data.
 */
package com.bellerio.user.member

import android.annotation.SuppressLint
import app.init.AppContextHolder
import com.bellerio.event2.Stub
import com.bellerio.home.CacheHelper
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.membercenter.MemberCenterEntity
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.preferences.MemberPrefs
import com.bellerio.utils.preferences.PackedCounter
import com.rj.http.Call
import com.rj.http.SimpleCallback
import com.rj.http.bean.Response
import org.greenrobot.eventbus.EventBus

object MemberCenterPreloader {

    @SuppressLint("CheckResult")
    fun refresh() {
        // The pass id is read on every call, so a change of login takes effect on the next
        // refresh.
        val passId = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getContext())
        ApiProvider.apiList
            .getMemberCenterInfo(passId, buildVersionMap())
            .enqueue(MemberCenterCallback())
    }

    /**
     * Each request parameter carries the version stored under the cache key that the callback
     * later overwrites, so this key list and the callback's key list must match.
     */
    private fun buildVersionMap(): Map<String, String> {
        val map = HashMap<String, String>()
        map["verMonthlyPriceList"] = CacheHelper.getVerFromVerDataCache("cache_key_member_monthly_price").toString()
        map["verMemberInfo"] = CacheHelper.getVerFromVerDataCache("cache_key_member_info").toString()
        map["verFreeForMember"] = CacheHelper.getVerFromVerDataCache("cache_key_free_for_member").toString()
        map["verPeopleSay"] = CacheHelper.getVerFromVerDataCache("cache_key_people_say").toString()
        return map
    }

    private class MemberCenterCallback : SimpleCallback<Response<MemberCenterEntity?>?>() {
        override fun onResponse(
            call: Call<Response<MemberCenterEntity?>?>?,
            response: Response<MemberCenterEntity?>?
        ) {
            // A null response or null data returns here without changing caches or prefs and
            // without posting Stub.
            val entity = response?.data ?: return
            CacheHelper.putCache("cache_key_member_monthly_price", entity.monthlyPriceList)
            CacheHelper.putCache("cache_key_member_info", entity.memberInfo)
            CacheHelper.putCache("cache_key_free_for_member", entity.freeForMember)
            CacheHelper.putCache("cache_key_people_say", entity.peopleSay)
            // The discount flag is saved only when PackedCounter accepts it as a switch value;
            // otherwise the stored flag is kept.
            if (PackedCounter.isSwitchValue(entity.hasEnjoyedLimitedTimeDiscount)) {
                MemberPrefs.setHasEnjoyedLimitedTimeDiscount(entity.hasEnjoyedLimitedTimeDiscount)
            }
            // A null amount is stored as an empty string.
            MemberPrefs.setMostAmountCanSave(entity.mostAmountCanSave ?: "")
            MemberPrefs.setMinimumDiscountId(entity.minimumDiscountId)
            EventBus.getDefault().post(Stub())
        }

        /**
         * Posting Stub on failure as well tells subscribers that the request has ended either way.
         */
        override fun onFailure(call: Call<Response<MemberCenterEntity?>?>?, error: Throwable?) {
            EventBus.getDefault().post(Stub())
        }
    }
}
