package com.bellerio.http.entity.tab.fortune

/** The list card of the four parts (built by FortuneDataManager.addWeekIndex); margins in px. */
class FortuneWeekIndex {
    var title: String? = null
    var money: SubIndex? = null
    var health: SubIndex? = null
    var work: SubIndex? = null
    var love: SubIndex? = null
    /**
     * A layout field the app fills when building the card.
     */
    var bottomMargin: Int = 0
    var shadowType: Int = 0
}
