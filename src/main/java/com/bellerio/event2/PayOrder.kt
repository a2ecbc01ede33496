package com.bellerio.event2

import com.bellerio.bean.PayExtra

/**
 * 支付信息
 */
class PayOrder(var type: Int, var amount: Int, var orderNo: String?, var extra: PayExtra?)
