package com.bellerio.http.entity.tab.fortune

import com.bellerio.bean.FortuneGeneralInterface
import com.bellerio.home.ui.fragment.fortune.FortunePagerFragment

/**
 * One fortune period (a day, week or month, or the sample): the whole fortune, its four parts and
 * the luck tips. fortuneDateData is the date the page is shown for, set by the app, not stored.
 */
class FortunePage : FortuneGeneralInterface {
    var whole: FortuneWhole? = null
    var index: FortuneIndex? = null
    var tips: Tips? = null

    /**
     * Transient, so serialization leaves the app-set date out and a cached page comes back without
     * it.
     */
    @Transient
    var fortuneDateData: FortunePagerFragment.FortuneDate? = null

    override fun getFortuneTotalAnalysisTitle(): String? = whole?.analysisTitle

    /**
     * A missing whole fortune reads as score 0 and status 0, never null.
     */
    override fun getFortuneTotalIndex(): Int = whole?.index ?: 0

    override fun getFortuneTotalIndexStatus(): Int = whole?.indexStatus ?: 0

    override fun getFortuneTotalEvaluation(): String? = whole?.evaluation

    /**
     * Null when index or that part is absent, for all four parts.
     */
    override fun getFortuneLove(): SubIndex? = index?.love

    override fun getFortuneWork(): SubIndex? = index?.work

    override fun getFortuneMoney(): SubIndex? = index?.money

    override fun getFortuneHealth(): SubIndex? = index?.health

    /** Lucky colour (colorValue: its "#rrggbb"), number, direction, food, stone, flower, way, thing. */
    class Tips {
        var color: Tip? = null
        var colorValue: String? = null
        var number: Tip? = null
        var position: Tip? = null
        var food: Tip? = null
        var stone: Tip? = null
        var flower: Tip? = null
        var method: Tip? = null
        var thing: Tip? = null
        var thingAd: FortuneAdTeletext? = null
    }

    class Tip {
        var title: String? = null
        var value: String? = null
    }
}
