package com.bellerio.advertise

/** Listener type of AdvertiseManager.loadNativeExpress (a ready-drawn native ad). */
interface ILoadNativeExpressListener
