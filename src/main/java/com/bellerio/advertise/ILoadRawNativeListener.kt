package com.bellerio.advertise

/** Listener type of AdvertiseManager.loadNative (a raw native ad bound to the caller's views). */
interface ILoadRawNativeListener
