package com.bellerio.http.entity

/**
 * The local push plan of the day (ApiList.fetchLocalPushConfig): the daily window (startTime,
 * endTime, todayTimeLimit in seconds of the day), how many pushes a day, the minimum seconds
 * between them, and the messages by type.
 */
class LocalPushConfig(
    var startTime: Long = 0,
    var endTime: Long = 0,
    var todayTimeLimit: Long = 0,
    var dailyTimes: Int = 0,
    var pushInterval: Long = 0,
    var pushMsgList: List<LocalPushMsg>? = null
) {
    /** A push message: its type (which handler shows it), text and where a tap leads. */
    class LocalPushMsg(
        var type: Int = 0,
        var title: String? = null,
        var desc: String? = null,
        var urlType: Int = 0,
        var url: String? = null
    )
}
