package com.bellerio.analytics

/**
 * The app's entry to the Umeng statistics (UmengTracker). Event names come from the callers
 * (AnalyticsEvents and literal strings); an event with an empty parameter map is sent as a plain
 * event. The many report names are the callers' names for the same call.
 */
object StatisticsReporter {

    /** Before consent: only the SDK's pre-init, which collects nothing. */
    @JvmStatic
    fun init() {
        UmengTracker.preInit()
    }

    /** After consent: the full SDK init, from which events are sent. */
    @JvmStatic
    fun start() {
        UmengTracker.init()
    }

    @JvmStatic
    @JvmOverloads
    fun report(eventName: String?, params: Map<String, String>? = null) {
        // A null map and an empty map both go out as a plain event.
        if (params.isNullOrEmpty()) {
            UmengTracker.trackEvent(eventName)
        } else {
            // The tracker gets its own mutable copy, not the caller's map.
            UmengTracker.trackEventWithParams(eventName, params.toMutableMap())
        }
    }

    /**
     * The aliases below all forward to report, so every name behaves alike. Keep them that way.
     */
    @JvmStatic
    @JvmOverloads
    fun onEvent(eventName: String?, params: Map<String, String>? = null) = report(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun reportEvent(eventName: String?, params: Map<String, String>? = null) = report(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun trackEvent(eventName: String?, params: Map<String, String>? = null) = report(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun reportUmengEvent(eventName: String?, params: Map<String, String>? = null) = report(eventName, params)

    @JvmStatic
    fun reportSimple(eventName: String?) = report(eventName, null)

    @JvmStatic
    fun onEventWithParams(eventName: String?, params: Map<String, String>?) = report(eventName, params)

    @JvmStatic
    fun reportWithParams(eventName: String?, params: Map<String, String>?) = report(eventName, params)

    @JvmStatic
    fun reportEventWithParams(eventName: String?, params: Map<String, String>?) = report(eventName, params)

    @JvmStatic
    fun logEvent(eventName: String?, params: Map<String, String>?) = report(eventName, params)

    /** Page time for a tab or screen, named by its class. */
    @JvmStatic
    fun onPageStart(page: Any?) {
        page ?: return
        // Pages are named by simple class name, so same-named classes in different packages count
        // as one page.
        UmengTracker.trackPageStart(page.javaClass.simpleName, false)
    }

    @JvmStatic
    fun onPageEnd(page: Any?) {
        page ?: return
        // Uses the same name as onPageStart, so the SDK can pair the two calls.
        UmengTracker.trackPageEnd(page.javaClass.simpleName, false)
    }
}
