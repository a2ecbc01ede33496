package com.bellerio.http.entity

/**
 * Page-hijack report settings: how long (ms) a page on the check list may take before it is
 * reported, the URLs to check and the URLs never reported.
 */
class ReportHijackSwitch(
    var timeout: Long = 0,
    var checkList: List<String>? = null,
    var whiteList: List<String>? = null,
    var switch: Int = -1
)
