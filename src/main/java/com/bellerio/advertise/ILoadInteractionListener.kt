package com.bellerio.advertise

/** Listener type of AdvertiseManager.loadInteraction (an interaction ad drawn into a container). */
interface ILoadInteractionListener
