package com.bellerio.http.entity.membercenter

/** One membership right as its tab shows it; customerServiceWechat for the customer-service right. */
class MemberInfo {
    var memberTabTitle: String? = null
    var memberIcon: String? = null
    var memberTitle: String? = null
    var memberSubtitle: String? = null
    var memberContent: String? = null
    var buttonContent: String? = null
    /**
     * Null on every right but customer service, so check before showing it.
     */
    var customerServiceWechat: String? = null
}
