package com.bellerio.http.entity.tab.fortune

/** The four parts of a fortune page. */
class FortuneIndex {
    /**
     * The same four parts as FortuneWeekIndex, without its layout fields.
     */
    var title: String? = null
    var money: SubIndex? = null
    var health: SubIndex? = null
    var work: SubIndex? = null
    var love: SubIndex? = null
}
