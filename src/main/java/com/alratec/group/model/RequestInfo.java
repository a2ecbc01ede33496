package com.alratec.group.model;

import android.content.Context;
import android.provider.Settings;

/**
 * What ad requests carry about the device, read once (init).
 */
public class RequestInfo {
    private static RequestInfo instance;

    public boolean isInit;
    private final Context context;
    private DevInfo devInfo;

    private RequestInfo(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept for the process; contexts passed later are ignored.
     */
    public static synchronized RequestInfo getInstance(Context context) {
        if (instance == null) {
            instance = new RequestInfo(context);
        }
        return instance;
    }

    /**
     * A null from the system becomes empty text, so the id is never null after init. Each call
     * replaces devInfo with a fresh read.
     */
    public void init() {
        DevInfo info = new DevInfo();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        info.setAndroidID(androidId != null ? androidId : "");
        devInfo = info;
        isInit = true;
    }

    /**
     * Null until init has run; isInit tells whether it has.
     */
    public DevInfo getDevInfo() {
        return devInfo;
    }
}
