package com.bellerio.http.entity.membercenter

/** The membership rights (ad-free, fortune unlock, badge, customer service, data recovery) and links. */
class MemberEntity {
    /**
     * freeAdd holds the ad-free right; each right is null when the server leaves it out.
     */
    var freeAdd: MemberInfo? = null
    var fortuneUnlock: MemberInfo? = null
    var exclusiveLogo: MemberInfo? = null
    var exclusiveCustomer: MemberInfo? = null
    var dataRecovery: MemberInfo? = null
    var extraInfo: ExtraInfo? = null

    class ExtraInfo {
        var transactionRecordUrl: String? = null
        var memberServerUrl: String? = null
    }
}
