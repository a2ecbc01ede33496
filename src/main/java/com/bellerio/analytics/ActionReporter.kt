/*
 * Sends user actions and event codes to the app's own backend through ApiProvider, tagging each
 * request with the login pass id read from CalendarUserCenterHelper. reportAction turns an action
 * type and optional extra map into a form map, while reportEvent forwards a code to
 * reportMobPushTag. Both enqueue the request asynchronously with a callback that ignores the
 * response and any failure, so callers never learn whether a report arrived.
 */
package com.bellerio.analytics

import app.init.AppContextHolder
import com.bellerio.http.api.ApiProvider
import com.bellerio.user.CalendarUserCenterHelper
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.util.GsonUtil

/**
 * 上报action行为给后台，注意，这不是给友盟
 */
object ActionReporter {

    // actionType 取值

    const val ACTION_TYPE_15 = 15

    const val ACTION_TYPE_17 = 17

    const val ACTION_TYPE_18 = 18
    const val ACTION_TYPE_20 = 20

    @Deprecated("v6.2版本重构测算工具卡片，原卡片删除")
    const val ACTION_TYPE_13 = 13

    @Deprecated("v4.9.9版本重构祈福上香，原神龛页删除")
    const val ACTION_TYPE_14 = 14

    const val ACTION_TYPE_16 = 16

    const val ACTION_TYPE_33 = 33

    const val ACTION_TYPE_19 = 19

    @Deprecated("v4.7版本每日一签卡片删除")
    const val ACTION_TYPE_1 = 1

    @Deprecated("v4.9.8版本调整运势卡片修改为组合卡片，原运势卡片删除")
    const val ACTION_TYPE_2 = 2

    @Deprecated("v6.2版本祈福场景广告删除")
    const val ACTION_TYPE_3 = 3

    @Deprecated("v4.7版本吉日查询卡片删除")
    const val ACTION_TYPE_4 = 4

    @Deprecated("v6.2版本重构测算工具卡片，原卡片删除")
    const val ACTION_TYPE_10 = 10

    const val ACTION_TYPE_30 = 30

    const val ACTION_TYPE_31 = 31

    const val ACTION_TYPE_32 = 32

    const val ACTION_TYPE_34 = 34

    const val ACTION_TYPE_39 = 39

    const val ACTION_TYPE_36 = 36

    const val ACTION_TYPE_35 = 35

    const val ACTION_TYPE_37 = 37

    const val ACTION_TYPE_38 = 38

    const val ACTION_TYPE_41 = 41

    const val ACTION_TYPE_40 = 40

    /**
     * eventCode is forwarded unchanged, including null or blank values; nothing is filtered here.
     */
    fun reportEvent(eventCode: String?) {
        val loginPassId = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getContext())
        ApiProvider.apiList.reportMobPushTag(loginPassId, eventCode)
            .enqueue(ReportCallback())
    }

    fun reportAction(actionType: Int, extraData: Map<String, String>? = null) {
        // Zero or negative action types are dropped without sending a request.
        if (actionType <= 0) {
            return
        }
        val loginPassId = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getContext())
        ApiProvider.apiList.reportUserAction(loginPassId, buildParams(actionType, extraData))
            .enqueue(ReportResultCallback())
    }

    /**
     * For example, type 17 with {"k":"v"} gives actionType="17" and extra set to that map as JSON;
     * a null map leaves only actionType, while an empty map still adds an extra entry.
     */
    private fun buildParams(type: Int, extraData: Map<String, *>?): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        params["actionType"] = type.toString()
        if (extraData != null) {
            val extra: String = GsonUtil.toJsonSafe(extraData)
            params["extra"] = extra
        }
        return params
    }

    /**
     * Empty bodies: results and network errors of reportAction are discarded.
     */
    internal class ReportResultCallback : Callback<Any?> {
        override fun onFailure(call: Call<Any?>?, t: Throwable?) {}
        override fun onResponse(call: Call<Any?>?, body: Any?) {}
    }

    /**
     * Empty bodies: results and network errors of reportEvent are discarded.
     */
    internal class ReportCallback : Callback<Any?> {
        override fun onFailure(call: Call<Any?>?, t: Throwable?) {}
        override fun onResponse(call: Call<Any?>?, body: Any?) {}
    }
}
