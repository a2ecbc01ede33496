package com.bellerio.http.entity.ad

import android.content.Context
import app.init.AppContextHolder
import com.bellerio.analytics.EventNames
import com.bellerio.utils.LinkRouter
import com.rj.util.statistic.StatisticHelper

/**
 * An operating slot (side icon, banner, card, dialog ad) as the server sends it: what it shows
 * (title, desc, imgUrl), where a tap leads (urlType as LinkRouter's modes: 1 web, 2 native,
 * 3 download; url), the statistic event name its shows and clicks are reported under, and an
 * optional show period (startTime/endTime in epoch seconds, 0 = open).
 */
open class AdBase {

    var id: Int = 0
    var title: String? = null
    var desc: String? = null
    var imgUrl: String? = null
    var url: String? = null
    var urlType: Int = 0
    var tag: String? = null
    var statisticEvent: String? = null
    var startTime: Long = 0
    var endTime: Long = 0
    /** For an app-download slot: the app's package. */
    var packageName: String? = null

    /** Has something to show and is inside its show period. */
    open fun isValid(): Boolean {
        // Either an image or a title is enough; with neither, the slot is never valid.
        if (imgUrl.isNullOrBlank() && title.isNullOrBlank()) {
            return false
        }
        // Converted to seconds to match startTime and endTime; for example, 1 234 567 ms becomes 1
        // 234.
        val now = System.currentTimeMillis() / 1000
        if (startTime > 0 && now < startTime) {
            return false
        }
        // The end second itself is still valid. An endTime of 0 or less means no end.
        return endTime <= 0 || now <= endTime
    }

    /** Whether the slot's app (packageName) is already installed. */
    fun hasInstalled(): Boolean {
        val pkg = packageName
        if (pkg.isNullOrBlank()) {
            return false
        }
        return try {
            // getPackageInfo throws when the package is not installed, which gives false. A null
            // context also gives false.
            AppContextHolder.getContext()?.packageManager?.getPackageInfo(pkg, 0) != null
        } catch (e: Exception) {
            false
        }
    }

    /** Opens the slot's target. */
    open fun jump(context: Context?, sourceFrom: String?) {
        LinkRouter.openByMode(context, urlType, url, sourceFrom, statisticEvent)
    }

    /** Reports the click and opens the target. */
    fun onClick(context: Context?) {
        onStatistic(EventNames.SUFFIX_CLICK)
        // The jump gets an empty sourceFrom.
        jump(context, "")
    }

    /** Reports "<statisticEvent><suffix>", such as "-展示" for a show. */
    fun onStatistic(suffix: String?) {
        val event = statisticEvent
        if (!event.isNullOrBlank()) {
            // A null suffix reports the bare event name. A blank event reports nothing.
            StatisticHelper.reportEvent(event + (suffix ?: ""))
        }
    }
}
