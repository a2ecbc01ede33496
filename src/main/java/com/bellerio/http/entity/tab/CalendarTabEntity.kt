package com.bellerio.http.entity.tab

import android.content.Context
import com.bellerio.database.entity.AdCalEntity
import com.bellerio.database.entity.AdCornerEntity
import com.bellerio.database.entity.AdImageEntity
import com.bellerio.database.entity.FestivalEntity
import com.bellerio.http.entity.RecentRecordEntity
import com.bellerio.http.entity.ad.AdBase
import com.bellerio.http.entity.ad.AdBottomBanner
import com.bellerio.http.entity.ad.AdMultiSource
import com.bellerio.http.entity.base.OldVerData
import com.bellerio.http.entity.base.PosData
import com.bellerio.http.entity.base.VerData
import com.bellerio.utils.LinkRouter
import java.util.Calendar

/**
 * The calendar tab (getCalendarTabData). Each section carries its version so the server can leave
 * out unchanged ones; CalendarTabPresenter fills missing sections from cache. The cards are
 * PosData (place + hide); the ad cards (cardMobAd*) carry no data, the app fills in the ad model.
 */
class CalendarTabEntity {
    var adIcon: AdMultiSource? = null
    var adSide: AdMultiSource? = null
    /** The day's "suitable" words. */
    var cardAppropriate: VerData<List<String>>? = null
    /**
     * Not versioned as a whole; each part inside carries its own string version.
     */
    var cardCalendar: CardCalendar? = null
    var cardHuangLi: PosData<CardHuangLi>? = null
    /**
     * The place and hide sit outside the version, beside the versioned data rather than inside it.
     */
    var cardMall: PosData<VerData<CardMall>>? = null
    /**
     * Ad cards carry no data, so they show only when the app sets showWithoutData.
     */
    var cardMobAdImgText: PosData<Any>? = null
    var cardMobAdImgText2: PosData<Any>? = null
    var cardMobAdBigImg: PosData<Any>? = null
    var cardNewMobAdBigImg: PosData<Any>? = null
    var cardMobAdBigImg3: PosData<Any>? = null
    var cardSingleFestival: PosData<FestivalData>? = null
    var cardSingleTools: PosData<VerData<ToolsEntity>>? = null
    /** The text-link strip. */
    var cardTextLink: VerData<List<AdBase>>? = null
    /**
     * Comes with its version; showTimes inside sets how long the banner stays.
     */
    var adCalendarBottomBanner: VerData<AdBottomBanner>? = null
    /** Server time in epoch seconds; 0 when absent. */
    var serverTime: Long = 0

    /**
     * The month view's data: holidays and festivals (saved to the database), the day-cell ads and
     * corner marks, the background image, and how many times the spring festival style may show.
     */
    class CardCalendar {
        /**
         * OldVerData: these versions are strings, unlike the int versions of the VerData sections.
         */
        var holiday: OldVerData<List<Holiday>>? = null
        var festivalAll: OldVerData<List<FestivalEntity>>? = null
        var festivalUpdate: OldVerData<List<FestivalEntity>>? = null
        var adCalendar: OldVerData<List<AdCalEntity>>? = null
        var adCorner: OldVerData<List<AdCornerEntity>>? = null
        /**
         * The only part of the month view without a version.
         */
        var adImage: AdImageEntity? = null
        var springFestivalStyleShowTimes: Int = 0

        /** One year's days off and working days (status as HolidayEntity's). */
        class Holiday {
            var year: Int = 0
            var items: List<Item>? = null

            class Item {
                var month: Int = 0
                var day: Int = 0
                var status: Int = 0
            }
        }
    }

    /**
     * The almanac card: the day shown (set by the app), the server's template slot (versioned:
     * sent as {ver, data}, cached whole, its ver sent back as verCardHuangliTemp), and which
     * rows show (1 shown; -1 on all four = the binder's "nothing to refresh" payload check).
     */
    class CardHuangLi(
        var calendar: Calendar? = null,
        var template: VerData<AdBase>? = null
    ) {
        /**
         * Absent means 0, which differs from -1; only all four at -1 passes the binder's "nothing
         * to refresh" check.
         */
        var weatherEnable: Int = 0
        var dressEnable: Int = 0
        var fortuneEnable: Int = 0
        var signEnable: Int = 0
    }

    /** The next-festivals card with its template slot (versioned, as CardHuangLi's). */
    class FestivalData(var template: VerData<AdBase>? = null)

    /** The tools card: title and the tools (as recent-record entries). */
    class ToolsEntity {
        var cardTitle: String? = null
        var items: List<RecentRecordEntity>? = null
    }

    /** The mall card: title, the goods, and the mall page every row opens (jumpUrl). */
    class CardMall {
        var cardTitle: String? = null
        var jumpUrl: String? = null
        var items: List<MallItem>? = null

        class MallItem {
            var title: String? = null
            var desc: String? = null
            var imgUrl: String? = null

            /** Opens the mall page (the card's jumpUrl). */
            fun onClick(context: Context?, jumpUrl: String?) {
                // The item's own fields are not used; every row opens the card's jumpUrl, so a
                // missing jumpUrl makes the whole card do nothing.
                if (context == null || jumpUrl.isNullOrEmpty()) {
                    return
                }
                // Opened as a plain page; no statistic is reported for mall clicks.
                LinkRouter.openPage(context, jumpUrl, "")
            }
        }
    }
}
