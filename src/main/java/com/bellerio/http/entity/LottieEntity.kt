package com.bellerio.http.entity

/**
 * A Lottie animation to download: the zip (checked against md5) and how often it repeats.
 */
class LottieEntity(
    var zipUrl: String? = null,
    var md5: String? = null,
    var repeatCount: Int = 0
)
