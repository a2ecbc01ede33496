package com.bellerio.eventbus

/**
 * Posted when the user switches to another prayer scene, so the bless tab redraws it.
 */
class EventChangePrayScene
