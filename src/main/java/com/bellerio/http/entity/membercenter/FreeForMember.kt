package com.bellerio.http.entity.membercenter

/** The "free for members" tools: a tap opens url (by urlType) or, without one, shows toastText. */
class FreeForMember {
    var title: String? = null
    var list: List<Item>? = null

    class Item {
        var name: String? = null
        var urlType: Int = 0
        /**
         * Ignored when url is absent, since the tap then shows toastText.
         */
        var url: String? = null
        var toastText: String? = null
    }
}
