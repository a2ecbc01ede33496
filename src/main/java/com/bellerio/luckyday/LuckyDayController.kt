package com.bellerio.luckyday

import android.content.Context
import app.init.AppContextHolder
import com.bellerio.home.CacheHelper
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.LuckDayInquiryEntity
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.preferences.LuckDayPrefs
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response

/**
 * Loads the lucky-day configuration (unlock settings, yi/ji instructions, advanced inquiry
 * switches) from the server and keeps it in LuckDayPrefs and CacheHelper, where the inquiry and
 * result screens read it.
 */
class LuckyDayController {

    /**
     * Called when the home screen starts: loads the configuration ahead of the inquiry screen.
     */
    fun attach(context: Context?) {
        // The context is not used, and no view hears the result; fetch gets the app context
        // itself.
        fetch(null)
    }

    companion object {
        @JvmField
        val INSTANCE = LuckyDayController()

        /**
         * The view, when given, hears of the result: onFetchSuccess with the
         * entity, or onFetchFailed.
         */
        fun fetch(view: ILuckyDayView?) {
            // Taken from the app context, so fetch needs no context from its caller.
            val passId = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getContext())
            // The cached versions let the server leave out lists that did not change.
            val params = hashMapOf(
                "verInstructionList" to CacheHelper.getVerFromVerDataCache(CacheHelper.YIJI_INSTRUCTION_KEY).toString(),
                "verAdvancedInquirySwitchList" to CacheHelper.getVerFromVerDataCache(CacheHelper.YI_ADVANCED_INQUIRY_SWITCH_KEY).toString()
            )
            ApiProvider.apiList.fetchLuckDayData(passId, params).enqueue(object : Callback<Response<LuckDayInquiryEntity?>?> {
                override fun onResponse(call: Call<Response<LuckDayInquiryEntity?>?>?, response: Response<LuckDayInquiryEntity?>?) {
                    // A reply that fails HttpProxyFactory.isSuccess, or that carries no data,
                    // counts as a failure.
                    val entity = response?.takeIf { HttpProxyFactory.isSuccess(it) }?.data
                    if (entity == null) {
                        view?.onFetchFailed()
                        return
                    }
                    // Saved before the view is told, so screens that react to onFetchSuccess
                    // already read the new data.
                    LuckDayPrefs.saveInquiryEntity(entity)
                    // A list left out of the reply keeps its cached copy and cached version.
                    entity.instructionList?.let { CacheHelper.putCache(CacheHelper.YIJI_INSTRUCTION_KEY, it) }
                    entity.advancedInquirySwitchList?.let { CacheHelper.putCache(CacheHelper.YI_ADVANCED_INQUIRY_SWITCH_KEY, it) }
                    view?.onFetchSuccess(entity)
                }

                override fun onFailure(call: Call<Response<LuckDayInquiryEntity?>?>?, t: Throwable?) {
                    view?.onFetchFailed()
                }
            })
        }
    }
}
