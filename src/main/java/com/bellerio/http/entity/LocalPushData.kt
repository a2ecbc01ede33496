/*
 * Wraps one optional LocalPushConfig, null by default, in a mutable property.
 */
package com.bellerio.http.entity

class LocalPushData(
        var localPushConfig: LocalPushConfig? = null
)
