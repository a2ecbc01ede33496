package com.bellerio.http.entity.questionandanswer

/** The question list page: its tabs and the image-text ad switch. */
class QuestionPageEntity {
    /**
     * Entries may be null and must be skipped when building tabs.
     */
    var tabList: List<QuestionTabAndDataEntity?>? = null
    var adMobImgTextSwitch: Int = 0
}
