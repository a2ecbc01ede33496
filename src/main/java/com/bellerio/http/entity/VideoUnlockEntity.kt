package com.bellerio.http.entity

/**
 * How a locked page (dream, lucky day, almanac reading, fortune) may be unlocked: free unlocks a
 * day (timesUnlock; -1 off), the reward video (videoUrl, videoFrom: 1 the app's own video, other
 * values an ad network) and whether paying also unlocks it (supportPayUnlock 1).
 */
class VideoUnlockEntity(
    var timesUnlock: Int = -1,
    var videoUrl: String? = null,
    var videoFrom: Int = 1,
    var supportPayUnlock: Int = -1
)
