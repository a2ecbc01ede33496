package com.bellerio.http.entity

/**
 * Answer to opening the app from a friend's share (ApiList.reportShareActivated): who shared it
 * (userName, userIcon), the welcome text and the button that leads on (buttonText, urlType, url),
 * and the statistic event of the dialog.
 */
class ShareActivatedEntity(
    var userName: String? = null,
    var userIcon: String? = null,
    var desc: String? = null,
    var buttonText: String? = null,
    var urlType: Int = 0,
    var url: String? = null,
    var event: String? = null
)
