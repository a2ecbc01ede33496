package com.rj.util;

/**
 * Short names for reporting a statistics event; each one hands the event name to
 * {@link com.rj.util.statistic.StatisticHelper#reportEvent(String)}.
 */
public class EventLogger {

    /**
     * Every entry point here forwards the event name unchanged.
     */
    public static void reportEvent(String eventName) {
        // The name is fully qualified because the simple name StatisticHelper here means the
        // nested class, and calling that would recurse.
        com.rj.util.statistic.StatisticHelper.reportEvent(eventName);
    }

    public static void logEvent(String eventName) {
        com.rj.util.statistic.StatisticHelper.reportEvent(eventName);
    }

    public static void onEvent(String eventName) {
        com.rj.util.statistic.StatisticHelper.reportEvent(eventName);
    }

    public static void report(String eventName) {
        com.rj.util.statistic.StatisticHelper.reportEvent(eventName);
    }

    public static class StatisticHelper {
        public static void reportEvent(String eventName) {
            com.rj.util.statistic.StatisticHelper.reportEvent(eventName);
        }
    }
}
