package com.alratec.group.tool;

/**
 * The SDK's log, as the reward workers name it.
 */
public class LogUtil {
    /**
     * Only debug and info; both go unchanged to AdLogger.
     */
    public static void debug(String tag, String message) {
        AdLogger.debug(tag, message);
    }

    public static void info(String tag, String message) {
        AdLogger.info(tag, message);
    }
}
