// Stand-in for the 2345 statistics SDK (com.statistic2345): no upload; events are logged to logcat
// and kept in memory, and the common message describes this app and device.
package com.statistic2345;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class WlbStatistic {
    private static final String TAG = "WlbStatistic";
    private static Client client;

    public static void init(Application application) {
        getAppClient(application);
    }

    public static synchronized IWlbClient getAppClient(Context context) {
        if (client == null && context != null) {
            client = new Client(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return client;
    }

    static final class Client implements IWlbClient {
        private final Context context;
        final List<String> events = new ArrayList<>();
        private String passId = "";
        private String phone = "";
        private double latitude;
        private double longitude;

        Client(Context context) {
            this.context = context;
        }

        private void record(String line) {
            synchronized (events) {
                events.add(line);
            }
            if (WlbConfigure.debugEnable) {
                Log.d(TAG, line);
            }
        }

        @Override
        public void onEvent(String eventName) {
            record("event:" + eventName);
        }

        @Override
        public void onSelfDefinedEvent(JSONObject event) {
            record("self:" + event);
        }

        @Override
        public void onClickPosEvent(String eventCode, View view, float x, float y) {
            record("click:" + eventCode + "@" + x + "," + y);
        }

        @Override
        public void reportError(String className, String message) {
            record("error:" + className + ":" + message);
        }

        @Override
        public void setPassId(String passId) {
            this.passId = passId;
        }

        @Override
        public void setPhone(String phone) {
            this.phone = phone;
        }

        @Override
        public void setLocation(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public void requestLocation(Context context) {
            record("location:" + latitude + "," + longitude);
        }

        @Override
        public JSONObject getCommonMsg() {
            JSONObject object = new JSONObject();
            try {
                object.put("uid", WlbInfoUtils.getWlbUid(context, ""));
                object.put("uuid", WlbInfoUtils.getWlbUUid(context, ""));
                object.put("channel", WlbConfigure.mainChannel);
                object.put("packageName", context.getPackageName());
                object.put("passId", passId);
                object.put("phone", phone);
                object.put("brand", Build.BRAND);
                object.put("model", Build.MODEL);
                object.put("sdkInt", Build.VERSION.SDK_INT);
            } catch (Exception ignored) {
            }
            return object;
        }
    }
}
