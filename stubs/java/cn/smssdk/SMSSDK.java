/*
 * Stand-in for Mob SMSSDK (SMS verification codes). No SMS is sent from here: a request for a
 * well-formed mainland number completes at once, the same number asked again within 60 s fails
 * with status 462 (too frequent), and a malformed number fails with status 603. The user center
 * server checks the code itself. Results reach every registered handler on the main thread.
 */
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final long RESEND_INTERVAL_MS = 60_000L;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, Long> lastSent = new HashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /**
     * tempCode is ignored here; in SMSSDK it picks the SMS template.
     */
    public static void getVerificationCode(String tempCode, String country, String phone) {
        final int result;
        final Object data;
        long now = System.currentTimeMillis();
        synchronized (lastSent) {
            String key = country + "-" + phone;
            Long last = lastSent.get(key);
            if (phone == null || !phone.matches("1\\d{10}")) {
                result = RESULT_ERROR;
                data = new Throwable("{\"status\":603,\"detail\":\"invalid phone number\"}");
            } else if (last != null && now - last < RESEND_INTERVAL_MS) {
                result = RESULT_ERROR;
                data = new Throwable("{\"status\":462,\"detail\":\"too frequent\"}");
            } else {
                lastSent.put(key, now);
                result = RESULT_COMPLETE;
                data = null;
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : handlers) {
                    handler.afterEvent(EVENT_GET_VERIFICATION_CODE, result, data);
                }
            }
        });
    }
}
