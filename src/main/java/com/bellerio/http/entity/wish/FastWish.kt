package com.bellerio.http.entity.wish

/**
 * A ready-made wish text the user can pick: the app's quick wish (wish.entity.Wish: id, wish text,
 * priority, ordered by priority).
 */
class FastWish : com.bellerio.wish.entity.Wish()
