/*
 * Fetches remote configuration: a startup switch, a common switch, and a hijack-report switch.
 * Each load wraps a callback-based HTTP call in Single.create, and the response handler maps every
 * outcome to exactly one emitter.onSuccess or onError call. Subscribers then receive the result as
 * StartupSwitchCallback or CommonSwitchCallback. The common switch request sends the locally
 * cached version of each section, and those versions are updated by CommonSwitchCallback after a
 * success. The two timestamps are shared mutable state written by the callbacks.
 */
package com.bellerio.home

import app.init.AppContextHolder
import com.bellerio.http.api.ApiList
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.CommonSwitch
import com.bellerio.http.entity.StartupSwitch
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.preferences.CommonSwitchStore
import com.bellerio.utils.preferences.SwitchPreferences
import com.bellerio.utils.text.nullToEmpty
import com.rj.http.Call
import com.rj.http.HttpProxyFactory
import com.rj.http.SimpleCallback
import com.rj.http.bean.Response
import com.rj.util.EventLogger
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object HomeSwitchManager {

    /**
     * Wall-clock milliseconds of the last successful common switch load. It stays 0 until one
     * succeeds.
     */
    var lastCommonSwitchTime: Long = 0
    /**
     * Written by StartupSwitchCallback.onSuccess and left unchanged on failure.
     */
    var lastStartupSwitchTime: Long = 0

    private fun requestStartupSwitch(
        isTestServer: Boolean,
        emitter: SingleEmitter<StartupSwitch>
    ) {
        val passId = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getAppInstance())
        // The test flag selects a fixed test host. Otherwise the current API URL is used, which
        // updateBaseUrl may have overridden.
        val url = when {
            isTestServer -> "http://203.0.113.10:8000/api/v2/index?c=StartSwitch&m=StartSwitch"
            else -> "${ApiList.getApiUrl()}?c=StartSwitch&m=StartSwitch"
        }

        ApiProvider.apiList.fetchStartSwitchSwitch(
            passId,
            null,
            url
        ).enqueue(object : SimpleCallback<Response<StartupSwitch?>?>() {
            override fun onResponse(
                call: Call<Response<StartupSwitch?>?>?,
                response: Response<StartupSwitch?>?
            ) {
                // Each failure kind is logged under its own event name before the Single fails, so
                // failed startup requests can be told apart.
                if (response == null) {
                    EventLogger.reportEvent(
                        "event_startup_config_request_response_null")
                    emitter.onError(Exception())
                } else if (HttpProxyFactory.isSuccess(response)) {
                    // A successful response with null data still fails the Single, so the
                    // callback's retry path runs.
                    response.data?.also {
                        EventLogger.reportEvent(
                            "event_startup_config_success")
                        emitter.onSuccess(it)
                    } ?: run {
                        EventLogger.reportEvent(
                            "event_startup_config_request_data_null")
                        emitter.onError(Exception())
                    }
                } else {
                    // The response code is embedded in the event name. For example, code 500 gives
                    // event_startup_config_request_server_error_500.
                    EventLogger.reportEvent(
                        "event_startup_config_request_server_error_##"
                            .replace("##", response.code.toString())
                    )
                    emitter.onError(Exception())
                }
            }

            override fun onFailure(call: Call<Response<StartupSwitch?>?>?, t: Throwable?) {
                EventLogger.reportEvent(
                    "event_startup_config_request_net_error")
                // A null throwable is replaced so that onError always receives a non-null error.
                emitter.onError(t ?: Exception())
            }
        })
    }

    private fun requestCommonSwitch(
        emitter: SingleEmitter<CommonSwitch>
    ) {
        val passId = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getAppInstance())
        // Three versions come from CacheHelper's versioned cache entries, and two come from
        // CommonSwitchStore.
        val versionMap: MutableMap<String, String> = hashMapOf(
            "verCookieWhiteList" to CacheHelper.getVerFromVerDataCache("cache_key_cookie_white_list").toString(),
            "verH5RelativeUrls" to CommonSwitchStore.verH5RelativeUrls,
            "verAdInterstitial" to CommonSwitchStore.adInterstitialVer,
            "verHuangLiAdInterstitial" to CacheHelper.getVerFromVerDataCache("cache_key_interstitial_huang_li").toString(),
            "verLuckyDayAdInterstitial" to CacheHelper.getVerFromVerDataCache("cache_key_interstitial_lucky_day").toString(),
            "verDreamAdInterstitial" to CacheHelper.getVerFromVerDataCache("cache_key_interstitial_dream").toString(),
            "verExitConfirmCustomAd" to CacheHelper.getVerFromVerDataCache("cache_key_exit_confirm_custom_ad").toString()
        )
        ApiProvider.apiList.fetchCommonSwitch(passId, versionMap)
            .enqueue(object : SimpleCallback<Response<CommonSwitch?>?>() {
                override fun onResponse(
                    call: Call<Response<CommonSwitch?>?>?,
                    response: Response<CommonSwitch?>?
                ) {
                    // Unlike the startup request, no events are logged here. Null responses,
                    // failed responses and null data all end in onError.
                    if (response != null && HttpProxyFactory.isSuccess(response)) {
                        response.data?.also {
                            // Only a positive server time recalibrates the timer. A value of 0 or
                            // below leaves OnlineTimer untouched. The new duration is set and
                            // announced before the timer is stopped and restarted.
                            it.serverTime.takeIf { serverTime -> serverTime > 0 }?.also { serverTime ->
                                // 校准计时器
                                OnlineTimer.durationSeconds = it.serverTime
                                OnlineTimer.notifyTick()
                                OnlineTimer.stopTimer()
                                OnlineTimer.startTicking()
                            }

                            emitter.onSuccess(it)
                        } ?: emitter.onError(Exception())
                    } else {
                        emitter.onError(Exception())
                    }
                }

                override fun onFailure(call: Call<Response<CommonSwitch?>?>?, t: Throwable?) {
                    emitter.onError(t ?: Exception())
                }
            })
    }

    fun updateBaseUrl() {
        SwitchPreferences.serverDomain?.takeIf {
            it.startsWith("http://", true) || it.startsWith("https://", true)
        }?.also {
            ApiList.setApiUrlOverride("$it/api/v2/index")
            ApiList.setHostOverride(it)
        }
    }

    /**
     * Both the request and CommonSwitchCallback run on the io scheduler, so cache writes and event
     * posting happen off the main thread. The default of false means the EmptyMarker event is
     * posted.
     */
    @JvmOverloads
    fun loadCommonSwitch(notifyOnLoad: Boolean = false) {
        Single.create<CommonSwitch> {
            requestCommonSwitch(it)
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(CommonSwitchCallback(notifyOnLoad))
    }

    @JvmOverloads
    fun reportHijackSwitch() {
        // Here the pass id is turned into a non-null string, whereas the other requests pass it as
        // returned.
        val passId = CalendarUserCenterHelper.getLoginPassId(
            AppContextHolder.getAppInstance()).nullToEmpty()
        // Sends the version of the cached payload that ReportHijackCallback stores under the same
        // key.
        val version = CacheHelper.getVerFromVerDataCache("cache_key_report_hijack_switch")
        ApiProvider.apiList.fetchReportHijackSwitch(
            passId,
            version.toString()
        ).enqueue(ReportHijackCallback())
    }

    /**
     * The result is delivered on the main thread. Passing the flag to StartupSwitchCallback means
     * a failed production attempt is retried once on the test server, while a failed test attempt
     * is not retried.
     */
    fun loadStartupSwitch(isTestServer: Boolean) {
        Single.create<StartupSwitch> {
            requestStartupSwitch(isTestServer, it)
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(StartupSwitchCallback(isTestServer))
    }

}
