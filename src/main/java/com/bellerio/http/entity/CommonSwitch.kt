package com.bellerio.http.entity

/**
 * The common switches (ApiList.fetchCommonSwitch), kept by CommonSwitchStore: switch values
 * 1 on / -1 off; the request intervals are in seconds; serverTime (epoch seconds) sets the
 * app's clock; the versioned blocks come with their own version.
 */
class CommonSwitch(
    var webShareSwitch: Int = 0,
    var onlySharePicSwitch: Int = 0,
    var exitConfirmMobAdSwitch: Int = 0,
    var appUpdateSwitch: Int = 0,
    var mineTabReviewSwitch: Int = 0,
    var canTrafficDirectDownload: Int = 0,
    var growthReqInterval: Int = 0,
    var prayTabReqInterval: Int = 0,
    var taskCenterReqInterval: Int = 0,
    var serverTime: Long = 0,
    var adCloseGuideDesc: String? = null,
    var lampWebUrls: List<String>? = null,
    var adInterstitial: com.bellerio.http.entity.base.VerData<AdInterstitial>? = null,
    var exitConfirmCustomAd: com.bellerio.http.entity.base.VerData<AdExitConfirmCustom>? = null,
    var h5RelativeUrls: com.bellerio.http.entity.base.VerData<H5RelativeUrls>? = null,
    var adHuangLiInterstitial: com.bellerio.http.entity.base.VerData<AdInterstitial>? = null,
    var adLuckyDayInterstitial: com.bellerio.http.entity.base.VerData<AdInterstitial>? = null,
    var adDreamInterstitial: com.bellerio.http.entity.base.VerData<AdInterstitial>? = null,
    var cookieWhiteList: com.bellerio.http.entity.base.VerData<List<String>>? = null,
    var launcherIcon: Any? = null
) {

    /** Paths of the app's H5 pages, relative to the API host. */
    class H5RelativeUrls(
        var constellation_page: String? = null,
        var wish_list_page: String? = null,
        var wish_detail_page: String? = null,
        var salary_rank_page: String? = null,
        var wish_coming_soon: String? = null,
        var coin_page: String? = null,
        var customService: String? = null,
        var lamp_bless_page_url: String? = null,
        var merit_home: String? = null,
        var merit_record: String? = null,
        var my_lamp_page: String? = null,
        var new_add_app_widget_guide_page: String? = null,
        var tools_collection_page: String? = null
    )
}
