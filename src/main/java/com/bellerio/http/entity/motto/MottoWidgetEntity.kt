package com.bellerio.http.entity.motto

/**
 * The motto widget's data (ApiList.fetchMottoWidget): the praise state per motto date and the
 * full-screen ad; pullState is set by the app (1 when the pager should be rebuilt).
 */
class MottoWidgetEntity(
    var praiseData: List<PraiseData>? = null,
    var fullScreenAd: MottoFullScreenAd? = null,
    var pullState: Int = 0
) {
    /**
     * Praise count and whether this user praised (praiseStatus) the motto of a date, and where the
     * motto links to (linkType, linkUrl: MottoInfo's urlType and linkUrl).
     */
    class PraiseData(
        var date: String? = null,
        var praiseNum: String? = null,
        var praiseStatus: Int = 0,
        var linkType: Int = 0,
        var linkUrl: String? = null
    )
}
