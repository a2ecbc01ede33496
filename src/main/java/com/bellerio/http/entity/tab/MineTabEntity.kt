package com.bellerio.http.entity.tab

import com.bellerio.http.entity.ad.AdBase
import com.bellerio.http.entity.base.VerData
import com.bellerio.http.entity.card.CardCommon
import com.bellerio.http.entity.card.CardCommon.CardItem
import com.bellerio.http.entity.task.UserMeritInfo

/**
 * The "mine" tab: versioned cards (icon tools, little banners, operation and merit-centre cards, the
 * tool box, the member card), the user's property card and merit info, the task counters and the
 * tab's switches. MinePresenter caches each part under its own key and sends the versions back.
 */
class MineTabEntity {
    var iconTools: VerData<List<MineAdsItem>>? = null
    var commonConfig: VerData<CommonConfig>? = null
    var littleBanners: VerData<List<MineAdsItem>>? = null
    var cardOperation: VerData<List<CardItem>>? = null
    var cardMeritCenter: VerData<List<CardItem>>? = null
    var cardUserProperty: UserPropertyInfo? = null
    var userMeritInfo: UserMeritInfo? = null
    var cardBoxTools: VerData<CardCommon>? = null
    var cardMemberInfo: VerData<CardMemberInfo>? = null
    /**
     * Nullable, unlike taskTotalMerit, so a missing count stays null rather than reading as 0.
     */
    var taskNum: Int? = null
    var taskTotalMerit: Int = 0
    /** 1: the sign-in counters are today's. */
    var isToday: Int = 1
    var extraConfig: ExtraConfig? = null

    class CommonConfig {
        var loginTips: String? = null
        var privilegeUrl: String? = null
    }

    /** A banner or icon slot; showCondition 1 only for logged-in, 2 only for logged-out users. */
    class MineAdsItem : AdBase() {
        var showCondition: Int = 0
        var controlByXQ: Int = -1
    }

    /** The user's coins, coupons and withdrawable money, with the pages they open. */
    class UserPropertyInfo {
        /**
         * -1 until the server sends a value, which keeps an unknown balance apart from a real 0;
         * couponNum works the same way.
         */
        var coin: Int = -1
        var couponNum: Int = -1
        var isNewUser: Boolean = false
        var signMoney: String? = null
        var withdrawUrl: String? = null
        var fortuneCoinUrl: String? = null
        var couponUrl: String? = null
        var orderUrl: String? = null
        var totalMerit: Int = 0

        /**
         * Copies field by field into this object instead of replacing it, so references to it see
         * the new values. A field added to the class must be added here too.
         */
        fun userPropertyInfoCopy(other: UserPropertyInfo) {
            coin = other.coin
            couponNum = other.couponNum
            isNewUser = other.isNewUser
            signMoney = other.signMoney
            withdrawUrl = other.withdrawUrl
            fortuneCoinUrl = other.fortuneCoinUrl
            couponUrl = other.couponUrl
            orderUrl = other.orderUrl
            totalMerit = other.totalMerit
        }
    }

    /** vipLevel > 0 is a member; vipDueDate as UserInformationStore keeps it. */
    class CardMemberInfo(
        var vipLevel: Int = 0,
        var vipDueDate: Long = 0
    ) {
        /**
         * Same in-place copy as userPropertyInfoCopy; extend it when fields are added.
         */
        fun memberInfoCopy(other: CardMemberInfo) {
            vipLevel = other.vipLevel
            vipDueDate = other.vipDueDate
        }
    }

    /** A row of the mine list. */
    class CommonListItem : CardItem()

    /** Switches 1 on / -1 off; 0 (absent) leaves the stored value. */
    class ExtraConfig {
        var adMobBigImgSwitch: Int = 0
        var privilegeSwitch: Int = 0
        var navSwitch: Int = 0
        var commonAreaSwitch: Int = 0
        var littleBannersSwitch: Int = 0
        var iconToolsSwitch: Int = 0
    }
}
