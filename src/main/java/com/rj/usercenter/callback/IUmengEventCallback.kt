/*
 * Passes an event id and optional string parameters, which default to null.
 */
package com.rj.usercenter.callback

interface IUmengEventCallback {
    fun onEvent(eventId: String, params: Map<String, String>? = null)
}
