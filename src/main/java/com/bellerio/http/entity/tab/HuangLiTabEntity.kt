/*
 * Holds the nullable ad, card, video-unlock and extra-config data for one tab. The nested image-ad
 * type judges its own display: isValid checks its fields, then canShow matches the current count
 * against its list.
 */
package com.bellerio.http.entity.tab

import com.bellerio.http.entity.VideoUnlockEntity
import com.bellerio.http.entity.ad.AdBase
import com.bellerio.http.entity.ad.AdMultiSource
import com.bellerio.http.entity.ad.AdPray
import com.bellerio.http.entity.base.VerData
import com.bellerio.http.entity.card.CardCommon
import com.bellerio.utils.ListUtils
import com.bellerio.validation.ValidationUtils

class HuangLiTabEntity(
    var adTitleIcon: AdMultiSource? = null,
    var adSide: VerData<AdBase?>? = null,
    var adPrivateImgText: AdPrivateImg? = null,
    var adPrivateBigImg: AdPrivateImg? = null,
    var cardTool: VerData<CardCommon?>? = null,
    var cardInfoFlow: VerData<CardCommon?>? = null,
    var adHuangLiInterpretPray: VerData<List<AdPray?>?>? = null,
    var videoUnlockHuangLiInterpret: VideoUnlockEntity? = null,
    var extraConfig: ExtraConfig? = null
) {

    class AdPrivateImg(
        var imgUrl: String? = null,
        var urlType: Int = 0,
        var url: String? = null,
        var startTime: Long = 0,
        var endTime: Long = 0,
        var todayTimesShow: List<Int>?
    ) {
        /**
         * Returns true only when the list holds this exact value, so with todayTimesShow of [1,
         * 3], a currentTimes of 1 or 3 passes and 2 fails; a null list gives false.
         */
        fun canShow(currentTimes: Int): Boolean {
            return todayTimesShow?.contains(currentTimes) == true
        }

        /**
         * All four checks must pass and evaluation short-circuits, so a blank image skips the
         * channel and time checks; a null or empty show list also fails.
         */
        fun isValid(): Boolean {
            val imgUrl = imgUrl
            return !imgUrl.isNullOrBlank()
                    && ValidationUtils.isValidPayChannel(urlType, url)
                    && ValidationUtils.isInTimeWindow(startTime, endTime)
                    && ListUtils.safeSize(todayTimesShow) > 0
        }
    }

    class ExtraConfig(
        var adMobImgTextSwitch: Int,
        var adMobImgTextInfoSwitch: Int,
        var adMobBigImgSwitch: Int,
        var adMobBigImgTransSwitch: Int,
        var compassSwitch: Int,
        var foldDetailHeader: Int,
        var switchMultipleToRefreshAd: Int = 4
    )
}
