/*
 * Holds member-center data, with most sections nullable and wrapped in VerData.
 */
package com.bellerio.http.entity.membercenter

import com.bellerio.http.entity.base.VerData

/**
 * Only hasEnjoyedLimitedTimeDiscount and minimumDiscountId are non-null and have no default, so
 * every construction must pass both.
 */
class MemberCenterEntity(
    var monthlyPriceList: VerData<List<MonthlyPriceList>>? = null,
    var memberInfo: VerData<MemberEntity>? = null,
    /** 是否已体验限时优惠 */
    var hasEnjoyedLimitedTimeDiscount: Int,
    /** 最多可节省 */
    var mostAmountCanSave: String? = null,
    /** 最小价格的id */
    var minimumDiscountId: Int,
    var freeForMember: VerData<FreeForMember>? = null,
    var peopleSay: VerData<PeopleSay>? = null
)
