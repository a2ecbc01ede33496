package com.bellerio.analytics

/** The name parameter map of an event value ({name=<this>}), as AnalyticsEvents.nameParams builds it. */
fun String.buildNameMap(): Map<String, String> = AnalyticsEvents.nameParams(this)
