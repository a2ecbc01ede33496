package com.bellerio.http.entity.tab

import com.bellerio.http.entity.VideoUnlockEntity
import com.bellerio.http.entity.card.CardCommon.CardItem
import com.bellerio.http.entity.tab.fortune.FortunePage

/**
 * A user's fortune (Fortune/Fortune): today's day, week and month pages and the sample page, the
 * bazi card, the periods the user has unlocked, the server time in seconds, the lock switch
 * (1 locks future periods), the bottom ad and the switches.
 */
class FortuneEntity {
    var day: FortunePage? = null
    var week: FortunePage? = null
    var month: FortunePage? = null
    var demo: FortunePage? = null
    var bazi: Bazi? = null
    var unlockedDays: List<Day?>? = null
    var unlockedWeeks: List<Week?>? = null
    var unlockedMonths: List<Month?>? = null
    var serverTime: Long = 0
    var lockSwitch: Int = 0
    var adBottom: CardItem? = null
    var extraConfig: ExtraConfig? = null

    /** 格局 and 星宿 of the user's birth. */
    class Bazi {
        var geju: String? = null
        var xingxiu: String? = null
    }

    /** An unlocked day; toString is the key the pages look up: "2024-3-5". */
    class Day(var year: Int = 0, var month: Int = 0, var day: Int = 0) {
        /**
         * No zero padding: year 2024, month 3, day 5 gives "2024-3-5", and lookups must build keys
         * the same way.
         */
        override fun toString(): String = "$year-$month-$day"
    }

    /** An unlocked week; key "2024-12" (year-week). */
    class Week(var year: Int = 0, var week: Int = 0) {
        /**
         * Week 3 of 2024 gives "2024-3", the same shape as a month key, so week and month keys
         * must stay in separate lists.
         */
        override fun toString(): String = "$year-$week"
    }

    /** An unlocked month; key "2024-3" (year-month). */
    class Month(var year: Int = 0, var month: Int = 0) {
        override fun toString(): String = "$year-$month"
    }

    class ExtraConfig {
        var adMobImgTextSwitch: Int = 0
        var adMobBigImgSwitch: Int = 0
        var videoUnlockEntity: VideoUnlockEntity? = null
    }
}
