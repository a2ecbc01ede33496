package com.bellerio.eventbus

import com.bellerio.event2.Marker

/**
 * Posted when the user switches to another prayer scene, so the bless tab redraws it; as a
 * Marker it reaches the pray room too.
 */
class EventChangePrayScene : Marker()
