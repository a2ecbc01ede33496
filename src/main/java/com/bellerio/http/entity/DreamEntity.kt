/*
 * Mutable holder for an optional VideoUnlockEntity and an Int switch defaulting to -1.
 */
package com.bellerio.http.entity

class DreamEntity(
        var videoUnlockConfig: VideoUnlockEntity? = null,
        var mobAdBigImgSwitch: Int = -1
)
