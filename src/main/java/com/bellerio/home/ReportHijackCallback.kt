/*
 * Applies a successful hijack-report switch response: it stores the switch value, or -1 when the
 * inner data or switch is missing, and caches the whole versioned payload whose version the next
 * request sends. Null, unsuccessful or data-less responses change nothing.
 */
package com.bellerio.home

import com.bellerio.http.entity.ReportHijackSwitch
import com.bellerio.http.entity.base.OldVerData
import com.bellerio.utils.preferences.HijackReportPrefs
import com.rj.http.Call
import com.rj.http.HttpProxyFactory
import com.rj.http.SimpleCallback
import com.rj.http.bean.Response

class ReportHijackCallback : SimpleCallback<Response<OldVerData<ReportHijackSwitch?>?>?>() {

    override fun onResponse(
        call: Call<Response<OldVerData<ReportHijackSwitch?>?>?>?,
        response: Response<OldVerData<ReportHijackSwitch?>?>?
    ) {
        if (response != null && HttpProxyFactory.isSuccess(response)) {
            response.data?.also {
                HijackReportPrefs.setHijackReportSwitch(it.data?.switch ?: -1)
                CacheHelper.putCache("cache_key_report_hijack_switch", it)
            }
        }
    }
}
