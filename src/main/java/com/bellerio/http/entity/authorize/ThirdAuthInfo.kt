package com.bellerio.http.entity.authorize

/**
 * The WeChat / Alipay authorisation request strings a web page asks the app to start.
 */
class ThirdAuthInfo(
    var wechatInfo: String? = null,
    var alipayInfo: String? = null
)
