package com.bellerio.advertise.impl

import com.bellerio.http.api.ApiList
import com.bellerio.http.api.ApiProvider
import com.rj.http.Call
import com.rj.http.SimpleCallback
import com.rj.util.GsonUtil

/**
 * Reports the eCPM of a shown ad to the app server (ApiList.reportAdEcpm). A missing eCPM is not
 * reported.
 */
object EcpmReporter {

    /** The same reporter, for callers that go through an instance. */
    val instance: EcpmReporter
        get() = this

    fun reportEcpm(ecpm: Double?) {
        ecpm ?: return
        // The value is sent as a string in a JSON object: 12.5 gives {"ecpm":"12.5"}.
        val body = GsonUtil.toJsonSafe(mapOf("ecpm" to ecpm.toString()))
        ApiProvider.apiList.reportAdEcpm(ApiList.getHost() + "/api/reportAdEcpm", body)
            .enqueue(object : SimpleCallback<String?>() {
                // The reply is not used.
                override fun onResponse(call: Call<String?>?, response: String?) {
                }
            })
    }
}
