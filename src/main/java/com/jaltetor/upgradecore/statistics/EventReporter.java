package com.jaltetor.upgradecore.statistics;

import android.content.Context;

import com.jaltetor.commonlib.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The upgrade library's event sink: each event is logged with the current test id and target
 * version, and handed to the host's reporter when one is set.
 */
public class EventReporter {
    private static final String TAG = "UpgradeEvent";
    /**
     * testId and targetUserVersion are attached to every later event until they are set again.
     * Null is stored as empty.
     */
    private static String testId = "";
    private static String targetUserVersion = "";
    private static Reporter reporter;

    /** The host's statistics, e.g. the app's analytics. */
    public interface Reporter {
        void onEvent(Context context, String event, Map<String, String> params);
    }

    public static void setReporter(Reporter r) {
        reporter = r;
    }

    public static void setTestId(String id) {
        testId = id == null ? "" : id;
    }

    public static void setTargetUserVersion(String version) {
        targetUserVersion = version == null ? "" : version;
    }

    private static void send(Context context, String event, String type, Map<String, String> params) {
        Map<String, String> all = new HashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        // type is added only when non-empty, so an empty or null type adds no key.
        if (type != null && type.length() > 0) {
            all.put("type", type);
        }
        // These are put after the caller's params, so a caller's testId or targetUserVersion key
        // is overwritten. A non-empty type likewise replaces the caller's type.
        all.put("testId", testId);
        all.put("targetUserVersion", targetUserVersion);
        LogUtils.d(TAG, event + " " + all);
        // Without a reporter, the event is only logged.
        if (reporter != null) {
            reporter.onEvent(context, event, all);
        }
    }

    /**
     * All public entry points funnel into send. They differ only in which arguments they pass on.
     */
    public static void onEvent(Context context, String event) {
        send(context, event, null, null);
    }

    public static void onEventWithParams(Context context, String event, String type, Map<String, String> params) {
        send(context, event, type, params);
    }

    public static void onCategoryEvent(Context context, String category, String type, Map<String, String> params) {
        send(context, category, type, params);
    }

    public static void reportEvent(Context context, String event) {
        send(context, event, null, null);
    }

    public static void reportEventWithParams(Context context, String event, String type, Map<String, String> params) {
        send(context, event, type, params);
    }

    public static void reportEventWithArgs(Context context, String event, String type, Map<String, String> params) {
        send(context, event, type, params);
    }
}
