package com.bellerio.http.entity.task

/**
 * The user's merit: the total and the rank among users (0 or less: no rank), and what it can be
 * exchanged for (exchangeAmount, as the server writes it).
 */
class UserMeritInfo(
    var totalMerit: Int = 0,
    var meritSort: Int = 0
) {
    /**
     * Kept as text, so its format is whatever the server sends; nothing parses it here.
     */
    var exchangeAmount: String? = null
}
