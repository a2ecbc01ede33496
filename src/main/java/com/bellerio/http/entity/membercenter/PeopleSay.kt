package com.bellerio.http.entity.membercenter

/** "What members say": questions, each with its answers, and a "more" link (opened by moreUrlType, LinkRouter's modes). */
class PeopleSay {
    var title: String? = null
    var moreText: String? = null
    var moreUrl: String? = null
    var moreUrlType: Int = 0
    var list: List<Content>? = null

    class Content {
        var question: String? = null
        /**
         * Each answer becomes a plain text row after its PeopleSayQuestion row.
         */
        var answers: List<String>? = null
    }
}
