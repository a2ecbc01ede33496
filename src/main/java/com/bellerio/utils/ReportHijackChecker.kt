/*
 * Watches request urls and sends previousUrl and currentUrl to the reportHijack API when a url
 * looks wrong. Its settings come from a cached ReportHijackSwitch at construction; without that
 * cache entry the timeout is 3000 ms and both lists are null. checkHijacked starts a delayed
 * report for check-listed urls on the API host. Every later checkUrl, checkHijacked or release
 * call first cancels any pending report, so the report fires only if no call follows within the
 * timeout.
 */
package com.bellerio.utils

import android.os.Handler
import android.os.Message
import com.bellerio.home.CacheHelper
import com.bellerio.http.api.ApiList
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.ReportHijackSwitch
import com.rj.http.Call
import com.rj.http.SimpleCallback
import com.rj.http.bean.Response
import com.rj.http.security.SecJob
import java.lang.ref.WeakReference

class ReportHijackChecker() {

    private var previousUrl: String? = null

    private var currentUrl: String? = null

    private var checkList: List<String?>? = null

    private var whiteList: List<String?>? = null

    private var timeoutMillis: Long = 3000

    private var handler: HijackTimeoutHandler? = HijackTimeoutHandler(this)

    private fun cancelTimeout() {
        handler?.removeCallbacksAndMessages(null)
    }

    init {
        val config = CacheHelper.getDataFromVerDataCache("cache_key_report_hijack_switch", ReportHijackSwitch::class.java)
        config?.let {
            timeoutMillis = it.timeout
            checkList = it.checkList
            whiteList = it.whiteList
        }
    }

    fun checkUrl(url: String?) {
        cancelTimeout()

        if (url.isNullOrBlank()) {
            sendReport()
            return
        }

        // Reports when the digest of HASH_KEY differs from the decrypted url. This path leaves
        // previousUrl and currentUrl unchanged, so the report carries the values last set by
        // checkHijacked.
        if (DigestUtils.digest(HASH_KEY) != SecJob.decryptString(url)) {
            sendReport()
        }
    }

    // Returns true when a delayed report was scheduled for a url on the check list.
    fun checkHijacked(url: String?): Boolean {
        cancelTimeout()

        // The pair is shifted before any check, so blank urls are also recorded before the report
        // is sent.
        previousUrl = currentUrl
        currentUrl = url

        if (url.isNullOrBlank()) {
            sendReport()
            return false
        }

        // On the API host, only check-listed urls schedule a report. On other hosts, a url
        // containing any white-list entry is accepted and any other url is reported at once; for
        // example, with whiteList ["cdn"], a url containing "cdn" returns false without a report.
        if (url.contains(ApiList.getHost())) {
            checkList?.forEach { value ->
                if (!value.isNullOrBlank() && url.contains(value)) {
                    handler?.sendEmptyMessageDelayed(MSG_TIMEOUT, timeoutMillis)
                    return true
                }
            }
        } else {
            whiteList?.forEach { value ->
                if (!value.isNullOrBlank() && url.contains(value)) {
                    return false
                }
            }
            sendReport()
        }

        return false
    }

    /**
     * After release the handler is null, so checkHijacked no longer schedules timeouts.
     */
    fun release() {
        cancelTimeout()
        handler = null
    }

    private fun sendReport() {
        // Any exception thrown while building or enqueuing the request is swallowed, so checks
        // never throw from here.
        try {
            ApiProvider.apiList
                .reportHijack(previousUrl, currentUrl)
                .enqueue(HijackReportCallback())
        } catch (e: Exception) {
        }
    }

    companion object {
        const val MSG_TIMEOUT = 1
        const val HASH_KEY = "YOUR_HASH_KEY"
    }

    /**
     * Holds the checker weakly, so a pending message does not keep it alive; once the checker is
     * collected, the message does nothing.
     */
    class HijackTimeoutHandler(helper: ReportHijackChecker) : Handler() {
        private val helperRef: WeakReference<ReportHijackChecker> = WeakReference(helper)

        override fun handleMessage(msg: Message) {
            val helper = helperRef.get() ?: return
            if (msg.what == MSG_TIMEOUT) {
                helper.sendReport()
            }
        }
    }

    private class HijackReportCallback : SimpleCallback<Response<Any?>?>() {
        override fun onResponse(call: Call<Response<Any?>?>?, response: Response<Any?>?) {
        }
    }
}
