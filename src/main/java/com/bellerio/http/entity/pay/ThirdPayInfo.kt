package com.bellerio.http.entity.pay

/**
 * The pay channels' own order strings for an order (orderInfo): WeChat's pay request and
 * Alipay's order text.
 */
class ThirdPayInfo(
    var wechatInfo: String? = null,
    var alipayInfo: String? = null
)
