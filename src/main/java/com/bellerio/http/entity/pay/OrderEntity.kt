package com.bellerio.http.entity.pay

/**
 * An order made on the server (create order, member order, question, bless): its number, the
 * pay channel's order text (orderInfo, JSON), pay mode, amount and whether it is paid (payStatus 1).
 */
class OrderEntity(
    var orderNo: String? = null,
    var orderInfo: ThirdPayInfo? = null,
    var payMode: Int = 0,
    var amount: String? = null,
    var payStatus: Int = 0
)
