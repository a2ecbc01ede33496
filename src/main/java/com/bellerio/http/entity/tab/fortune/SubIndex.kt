package com.bellerio.http.entity.tab.fortune

/** One part of a fortune (money, health, work, love): score 0..100 and its reading. */
class SubIndex {
    var index: Int = 0
    var analysis: String? = null
    /** Which part (FortuneDataManager.SUB_TYPE_*), set by the app. */
    var tag: Int = 0
    /**
     * Stays null when the reply carries no adver field.
     */
    var adver: FortuneAdTeletext? = null
}
