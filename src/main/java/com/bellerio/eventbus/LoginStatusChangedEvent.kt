package com.bellerio.eventbus

/**
 * Posted on the default EventBus when the user logs in, logs out or closes the account.
 */
class LoginStatusChangedEvent(val isLogin: Boolean)
