package com.bellerio.http.entity.card

import android.content.Context
import com.bellerio.analytics.EventNames
import com.bellerio.utils.LinkRouter
import com.bellerio.validation.ValidationUtils
import com.rj.util.statistic.StatisticHelper
import java.io.Serializable

/**
 * A server-configured card (tool grid, information flow, mine-tab box...): its heading
 * (cardTitle, cardDesc, moreText, background imgUrl), the entries under it (items), and cardType,
 * which the app sets to pick the binder (15 tool grid, 1 information flow on the almanac tab).
 */
open class CardCommon : Serializable {
    var cardType: Int = 0
    var cardTitle: String? = null
    var cardDesc: String? = null
    var moreText: String? = null
    var imgUrl: String? = null
    var items: List<CardItem>? = null

    /** The entries inside their show period (startTime..endTime, both 0 = always). */
    val validItems: List<CardItem>?
        get() = items?.filter { ValidationUtils.isInTimeWindow(it.startTime, it.endTime) }

    /**
     * One entry of a card: what it shows (title, desc, imgUrl, participants for an information
     * flow article), where a tap leads (urlType as LinkRouter's modes: 1 web, 2 native,
     * 3 download; url), the statistic event its clicks are reported under, and the share texts
     * for a web target. hideMobAd is set by the app once the ad slot on the entry is closed.
     */
    open class CardItem : Serializable {
        var id: Int = 0
        var tag: String? = null
        var urlType: Int = 0
        var name: String? = null
        var title: String? = null
        var desc: String? = null
        /** A second, short line (e.g. the button text of the fortune bottom ad, participants). */
        var desc2: String? = null
        var url: String? = null
        var imgUrl: String? = null
        var statisticEvent: String? = null
        var category: String? = null
        var startTime: Long = 0
        var endTime: Long = 0
        var shareTitle: String? = null
        var shareContent: String? = null
        var shareHead: String? = null
        var infoId: Long = 0
        var participants: String? = null
        /**
         * The app-side flag is a transient field, so Java serialization leaves it out, as Gson
         * does by default. A deserialized item comes back with it false.
         */
        @Transient
        var hideMobAd: Boolean = false

        /** Reports "<statisticEvent>-点击" and opens the target, passing the page's source. */
        fun onClick(context: Context?, sourceFrom: String?) {
            // Copied to a local so it can be smart-cast to non-null for the concatenation below.
            val event = statisticEvent
            // A blank event is only left unreported; the click still goes on to open the target.
            if (!event.isNullOrBlank()) {
                StatisticHelper.reportEvent(event + EventNames.SUFFIX_CLICK)
            }
            // With no context or no url the click is still reported, but nothing opens.
            if (context == null || url.isNullOrEmpty()) {
                return
            }
            // A null sourceFrom is passed as empty, and statisticEvent is passed on even when
            // blank.
            LinkRouter.openWithMode(context, urlType, url, title, shareTitle, shareContent, shareHead,
                sourceFrom ?: "", statisticEvent)
        }
    }
}
