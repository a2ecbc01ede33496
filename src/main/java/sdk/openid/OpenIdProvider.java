package sdk.openid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the device's open ids (OAID, VAID, AAID, UDID) from the system id service's content
 * provider. Each answer is kept for a day; opting out returns "" without asking the service.
 */
class OpenIdProvider {
    private static final String AUTHORITY = "com.android.id.impl";
    private static volatile OpenIdProvider instance;

    final String oaidKey = "OAID";
    final String vaidKey = "VAID";
    final String aaidKey = "AAID";
    final String udidKey = "UDID";

    private final OpenIdSetting optOutSetting = new OpenIdSetting();
    /**
     * Every access synchronizes on the map itself, since HashMap is not thread-safe.
     */
    private final Map<String, ExpiringValue> cache = new HashMap<>();

    private OpenIdProvider() {
        optOutSetting.setName("opt_out");
    }

    /**
     * Double-checked locking. instance is volatile, so no thread sees a half-built provider.
     */
    static OpenIdProvider getInstance() {
        if (instance == null) {
            synchronized (OpenIdProvider.class) {
                if (instance == null) {
                    instance = new OpenIdProvider();
                }
            }
        }
        return instance;
    }

    static void setOptOut(boolean optOut) {
        OpenIdProvider provider = getInstance();
        provider.optOutSetting.setEnabled(optOut);
        synchronized (provider.cache) {
            for (ExpiringValue value : provider.cache.values()) {
                value.clearExpiry();
            }
        }
    }

    /**
     * True when the id service is installed; logging only adds nothing here.
     */
    boolean checkAvailable(Context context, boolean log) {
        return context != null && context.getPackageManager().resolveContentProvider(AUTHORITY, 0) != null;
    }

    String readId(Context context, String key) {
        // Opt-out and a null context answer "" without touching the cache.
        if (optOutSetting.isEnabled() || context == null) {
            return "";
        }
        // The lock is released while querying. Two threads that miss at once may both query, and
        // the later put wins.
        synchronized (cache) {
            ExpiringValue cached = cache.get(key);
            if (cached != null && cached.isValid()) {
                return cached.value;
            }
        }
        // A failed query is cached like a success, with code -1 and value "".
        ValueData data = query(context, key);
        ExpiringValue value = new ExpiringValue(key);
        value.setValue(data.value);
        value.setCode(data.code);
        value.setExpiresAt(data.expiresAt);
        synchronized (cache) {
            cache.put(key, value);
        }
        return data.value;
    }

    private ValueData query(Context context, String key) {
        if (!checkAvailable(context, false)) {
            return new ValueData("", -1);
        }
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + key + "/" + context.getPackageName());
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("value");
                String value = index >= 0 ? cursor.getString(index) : null;
                // A missing value column or an empty value gives "" with code 0, unlike -1 for no
                // answer.
                return new ValueData(TextUtils.isEmpty(value) ? "" : value, 0);
            }
        } catch (Throwable ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // No row, a null cursor, or any thrown error ends here with code -1.
        return new ValueData("", -1);
    }
}
