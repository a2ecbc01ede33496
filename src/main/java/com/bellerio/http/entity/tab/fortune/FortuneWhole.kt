package com.bellerio.http.entity.tab.fortune

/**
 * The whole fortune of a period: score, its word (evaluation, e.g. 吉), reading, one-line summary,
 * "better than x%" text, analysis title and status of the score, and its image-text slot.
 */
class FortuneWhole {
    /**
     * Defaults to 0 when absent, the same value FortunePage reports for a missing whole.
     */
    var index: Int = 0
    var indexStatus: Int = 0
    var analysisTitle: String? = null
    var evaluation: String? = null
    var analysis: String? = null
    var summary: String? = null
    var betterThanPercent: String? = null
    var adver: FortuneAdTeletext? = null
    var shadowType: Int = 0
}
