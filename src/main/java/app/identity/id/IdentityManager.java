/*
 * Builds, parses and serializes device identity records (IdInfo) and looks them up among installed
 * apps. The constructor keeps the application context, a "bohrium" child session of the given
 * store and an app scanner, then sets up every cache listed by the providers object with an
 * environment holding that context and store. findIdInfo walks the scanned app headers in order
 * and asks the sorted caches for a record by package name, returning the first hit. New records
 * come from create, fromAppInfo or createFromPackage, each stamping the current time and version 1
 * and deriving idHash with encodeBase32. IdInfo round-trips through toJson and fromJson, which use
 * the same keys.
 */
package app.identity.id;

import app.identity.id.codec.Encoder;
import app.storage.CacheStore;
import app.util.Base32Encoder;
import app.util.IoUtils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.cache.store.OooO00o;
import com.baidu.cache.store.c;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentityManager {

    /**
     * Static, so one value is shared by every instance; it is written by setStoredKey and read by
     * getStoredKey.
     */
    private static String storedKey;

    private Context appContext;

    AppScanner appScanner;

    private c providers;

    /**
     * Child session named "bohrium", whose directory is ensured during construction.
     */
    private CacheStore.Session bohriumStore;

    public IdentityManager(Context appContext, CacheStore store, AppScanner scanner) {
        if (appContext == null) {
            throw new NullPointerException("context should not be null!!!");
        }
        // Keeps the application context instead of the caller's, so a short-lived context passed
        // in is not held.
        this.appContext = appContext.getApplicationContext();
        this.bohriumStore = store.getSession().child("bohrium");
        this.bohriumStore.ensureDirectory();
        this.appScanner = scanner;
        // Must run after appContext is assigned, because initProviders copies appContext into the
        // cache environment.
        this.initProviders(store);
    }

    /**
     * Runs the UTF-8 bytes of deviceid through OooO00o and Base32-encodes the output; any
     * exception, including one from a null deviceid, is printed and yields "", so callers never
     * get null.
     */
    private static String encodeBase32(String deviceid) {
        String r = "";
        try {
            byte[] result = new com.baidu.b.a.OooO00o().OooO00o(deviceid.getBytes("UTF-8"));

            Base32Encoder encoder = new Base32Encoder(
                    "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567=", false, false);
            r = encoder.encode(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    /**
     * Returns null for empty input, malformed JSON, or a missing or empty "dik"; other fields fall
     * back to version 1, timestamp 0, type "V" and "". Example: {"dik":"abc"} gives deviceId
     * "abc", type "V", version 1 and timestamp 0.
     */
    public static IdInfo fromJson(String rawJson) {
        if (TextUtils.isEmpty(rawJson)) {
            return null;
        }

        JSONObject json;
        try {
            json = new JSONObject(rawJson);
            String key = json.optString("dik", "");
            String id = json.optString("cck", "");
            long time = json.optLong("ctk", 0);
            int version = json.optInt("vsk", 1);
            String extra = json.optString("ek", "");
            String typeStr = json.optString("v270fk", "V");

            if (!TextUtils.isEmpty(key)) {
                IdInfo info = new IdInfo();
                info.deviceId = key;
                info.idHash = id;
                info.timestamp = time;
                info.version = version;
                info.suffix = extra;
                info.type = typeStr;
                return info;
            }
        } catch (Exception e) {
            IoUtils.ignore(e);
        }
        return null;
    }

    /**
     * Returns null unless floatKey and type are both non-empty; extra is stored as given, null
     * included.
     */
    public static IdInfo create(String floatKey, String type, String extra) {
        if (!TextUtils.isEmpty(floatKey) && !TextUtils.isEmpty(type)) {
            try {
                String idHash = encodeBase32(floatKey);
                long time = System.currentTimeMillis();
                IdInfo info = new IdInfo();
                info.deviceId = floatKey;
                info.idHash = idHash;
                info.timestamp = time;
                info.version = 1;
                info.suffix = extra;
                info.type = type;
                return info;
            } catch (Exception e) {
                IoUtils.ignore(e);
            }
        }
        return null;
    }

    /**
     * The one env and the one session object are passed to every cache, and the manager is stored
     * only after all caches are set up.
     */
    private void initProviders(CacheStore store) {
        IdentityConfig conf = new IdentityConfig();
        c manager = new c(conf);
        OooO00o.OooO00o_2 env = new OooO00o.OooO00o_2();
        env.OooO00o = this.appContext;
        env.OooO0O0 = store;
        OooO00o.OooO0OO_2 session = new OooO00o.OooO0OO_2();

        List<OooO00o> caches = manager.OooO00o();
        for (OooO00o cache : caches) {
            cache.OooO0OO(env);
            cache.OooO0Oo(session);
        }
        this.providers = manager;
    }

    private String getStoredKey(Context context) {
        String key = storedKey;
        // A null or empty stored key falls back to the fixed default, so createFromPackage always
        // encodes a non-empty key.
        if (TextUtils.isEmpty(key)) {
            key = "123456";
        }
        return key;
    }

    public static void setStoredKey(String mKey) {
        storedKey = mKey;
    }

    public IdInfo findIdInfo() {
        IdInfo r = null;
        OooO00o.OooO0o_2 options = new OooO00o.OooO0o_2();
        options.OooO00o = true;
        List<OooO00o> caches = this.providers.OooO00o();
        // Sorts the list in place with OooO00o.OooO0o0, which fixes the order in which caches are
        // tried for each package.
        Collections.sort(caches, OooO00o.OooO0o0);
        List<Header> appInfos = this.appScanner.scan(this.appContext);
        if (appInfos != null) {
            for (Header hd : appInfos) {
                // Only headers with disabled false and enabled true are queried, and the check
                // below ends the outer loop at the first package that gave a record.
                if (!hd.disabled && hd.enabled) {
                    for (OooO00o cache : caches) {
                        OooO00o.OooO result = cache.OooO00o(hd.appInfo.packageName, options);
                        // A result counts only when it is non-null, OooO0Oo() returns true and its
                        // OooO00o record is non-null.
                        if (result != null && result.OooO0Oo() && result.OooO00o != null) {
                            r = result.OooO00o;
                            break;
                        }
                    }
                }
                if (null != r) {
                    break;
                }
            }
        }
        return r;
    }

    /**
     * The type is the first character of item.value, and a null or empty value makes substring
     * throw, so null is returned. Example: "E12" gives type "E" and suffix "12", while "V12" gives
     * type "V" and no suffix.
     */
    public IdInfo fromAppInfo(Row item) {
        if (item == null) {
            throw new IllegalArgumentException("arg non-nullable is expected");
        }

        IdInfo info = new IdInfo();
        info.timestamp = System.currentTimeMillis();
        info.version = 1;
        try {
            info.type = item.value.substring(0, 1);
        } catch (Exception e) {
            return null;
        }

        info.deviceId = item.deviceId;
        info.idHash = encodeBase32(item.deviceId);

        boolean valid = false;
        for (String t : IdInfo.VALID_TYPES) {
            if (t.equals(info.type)) {
                valid = true;
                break;
            }
        }

        // only types outside VALID_TYPES keep the rest of the value as suffix
        if (!valid) {
            // A single-character value leaves suffix null even for a type outside VALID_TYPES.
            if (item.value != null && item.value.length() >= 2) {
                info.suffix = item.value.substring(1);
            }
        }
        return info;
    }

    public IdInfo createFromPackage(String v270PackageName) {
        // The stored key is prefixed with "com.baidu" and encoded with Encoder; the result becomes
        // deviceId, and its Base32 form becomes idHash.
        String content = "com.baidu" + getStoredKey(appContext);
        String floatKey = Encoder.encode(content.getBytes(), true);
        IdInfo info = new IdInfo();
        info.timestamp = System.currentTimeMillis();
        info.version = 1;
        info.deviceId = floatKey;
        info.type = "E";
        info.idHash = encodeBase32(floatKey);
        info.suffix = "RO";
        return info;
    }

    public static class IdInfo {

        /**
         * Types listed here make fromAppInfo drop the rest of the value instead of keeping it as
         * suffix.
         */
        public static final String[] VALID_TYPES = new String[] {
            "V", "O", "0",
        };

        private long timestamp;

        private int version = 1;

        private String deviceId;

        private String type;

        private String idHash;

        private String suffix;

        /**
         * The keys mirror fromJson, so the output parses back. A null field is left out of the
         * JSON, so fromJson then applies its default. The method returns null if a put fails.
         */
        public String toJson() {
            String str = null;
            JSONObject json = new JSONObject();

            try {
                json.put("dik", this.deviceId);
                json.put("v270fk", this.type);
                json.put("cck", this.idHash);
                json.put("vsk", this.version);
                json.put("ctk", this.timestamp);
                json.put("ek", this.suffix);
                str = json.toString();
            } catch (JSONException e) {
                IoUtils.ignore(e);
            }
            return str;
        }

        /**
         * Example: deviceId "D", type "V", idHash "H", suffix "S" gives "D|VHS", while type "E"
         * gives "D|ES". An empty type counts as "0".
         */
        public String toSignature() {
            String t = this.type;
            if (TextUtils.isEmpty(t)) {
                t = "0";
            }

            StringBuilder sb = new StringBuilder();
            sb.append(this.deviceId).append('|').append(t);
            // the id hash is only part of the signature for type "V"
            if ("V".equals(t)) {
                sb.append(this.idHash);
            }

            if (!TextUtils.isEmpty(this.suffix)) {
                sb.append(this.suffix);
            }
            return sb.toString().trim();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The exact class check means a subclass instance never equals an IdInfo.
            if (obj == null || obj.getClass() != IdInfo.class) {
                return false;
            }

            // Requires deviceId, type and idHash to be non-null on this object; suffix is compared
            // null-safely, and timestamp is ignored.
            if (this.version == ((IdInfo) obj).version && this.deviceId.equals(((IdInfo) obj).deviceId)
                    && this.type.equals(((IdInfo) obj).type) && this.idHash.equals(((IdInfo) obj).idHash)
                    && (this.suffix == ((IdInfo) obj).suffix || (this.suffix != null && this.suffix.equals(((IdInfo) obj).suffix)))) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the same fields as equals and leaves out timestamp, so records that differ only
            // in creation time hash alike.
            return Arrays.hashCode(new Object[] {
                    this.deviceId, this.type, this.idHash, this.suffix, this.version
            });
        }
    }
}
