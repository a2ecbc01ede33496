package com.bellerio.http.entity.questionandanswer

/** The user's coin balance. */
class CoinEntity {
    /**
     * 0 when the server leaves it out, the same as an empty balance.
     */
    var coins: Int = 0
}
