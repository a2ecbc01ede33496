package com.bellerio.http.entity

/**
 * A tool page the user opened lately (sent by the H5 page through the web bridge): its tag (one
 * record per tag), title, icon and where it opens (urlType as LinkRouter's modes, url).
 */
class RecentRecordEntity(
    var tag: String? = null,
    var title: String? = null,
    var imgUrl: String? = null,
    var url: String? = null,
    var urlType: Int = 0
)
