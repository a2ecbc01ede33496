package com.bellerio.eventbus

import com.bellerio.event2.FlagBox

/**
 * Posted on the default EventBus when the user logs in, logs out or closes the account; as a
 * FlagBox it reaches the subscribers of that name too.
 */
class LoginStatusChangedEvent(val isLogin: Boolean) : FlagBox(isLogin)
