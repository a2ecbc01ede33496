/*
 * Reports the app's process and package, two stored identifiers and the mobile network operator,
 * mostly following a tag gate, then a CacheManager lookup, then compute-and-store. isMainProcess
 * compares the results of getProcessName and getBundleId. getCountryCode and getMobileNetworkCode
 * both split the operator string that getMccAndMnc caches. getDidCustom and getOidCustom work
 * differently: they keep their value in the LocationInfo fields address and oaid, fall back to the
 * cache store, and write a value they find back into the field so later calls skip the lookup.
 * Exceptions are mostly swallowed and turned into defaults such as true or an empty string.
 */
package ad.location;

import app.cache.store.CacheManager;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;
import com.jd.ad.sdk.dl.error.JADError;

public class NetworkInfo2 {
    /**
     * Returns false only when both the package name and the process name are non-empty and differ.
     * For example, package "a.b" with process "a.b:remote" gives false. A disabled tag, an empty
     * name or any exception gives true.
     */
    public static boolean isMainProcess(Context context) {
        try {
            LocationInfo info = LocationInfo.InstanceHolder.INSTANCE;
            if (!info.tags.contains("processName")) {
                return true;
            }
            String processName = getProcessName(context);
            String packageName = getBundleId(context);
            if (TextUtils.isEmpty(packageName)) {
                // getBundleId returns "" when its own "bundle" tag is off, so the package name is
                // read straight from the context in that case.
                packageName = context.getPackageName();
            }
            return TextUtils.isEmpty(packageName) || TextUtils.isEmpty(processName) || packageName.equals(processName);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Has no tag gate. It prefers the in-memory LocationInfo.address and otherwise reads
     * "didCustom" from the cache. A non-empty cached value is copied into address so the next call
     * skips the cache.
     */
    public static String getDidCustom() {
        LocationInfo info = LocationInfo.InstanceHolder.INSTANCE;

        String did;
        if (!TextUtils.isEmpty(info.address)) {
            did = info.address;
        } else {
            did = CacheManager.CacheManagerHolder.instance.get("didCustom", String.class);
            if (!TextUtils.isEmpty(did)) {
                info.address = did;
            } else {
                did = "";
            }
        }
        return !TextUtils.isEmpty(did) ? did : "";
    }

    /**
     * With no cache entry and a null context this returns "" and stores nothing, so a later call
     * that passes a context can still fill the cache.
     */
    public static String getBundleId(Context context) {
        LocationInfo info = LocationInfo.InstanceHolder.INSTANCE;

        if (!info.tags.contains("bundle")) {
            return "";
        }
        CacheManager cacheManager = CacheManager.CacheManagerHolder.instance;
        String key = "bundle";
        String bundle;
        if (cacheManager.contains(key, true)) {
            bundle = cacheManager.getString(key);
        } else if (context != null) {
            bundle = context.getPackageName();
            cacheManager.putCached(key, bundle);
        } else {
            bundle = "";
        }
        return bundle;
    }

    /**
     * Checks three sources in order: the in-memory oaid, then the geoLocation provider, whose
     * non-empty result is persisted under "oidCustom", then the decrypted value stored under that
     * key.
     */
    public static String getOidCustom() {
        LocationInfo info = LocationInfo.InstanceHolder.INSTANCE;

        if (!info.tags.contains("oidCustom")) {
            return "";
        }
        String oid;
        if (!TextUtils.isEmpty(info.oaid)) {
            oid = info.oaid;
        } else if (info.geoLocation != null && !TextUtils.isEmpty(info.oaid = info.geoLocation.getOaid())) {
            CacheManager.CacheManagerHolder.instance.putString("oidCustom", info.oaid);
            oid = info.oaid;
        } else {
            // Whatever the decrypted lookup returns is kept in info.oaid, including an empty
            // value, so the next call goes through the provider again.
            oid = info.oaid = CacheManager.CacheManagerHolder.instance.getDecryptedString("oidCustom");
        }
        return TextUtils.isEmpty(oid) ? "" : oid;
    }

    /**
     * Maps the network operator name to "mobile", "unicom" or "telecom" by testing three fixed
     * substrings in order. Any other name, a missing SIM or an unknown SIM state gives "".
     */
    public static String getCarrier(Context context) {
        LocationInfo info = LocationInfo.InstanceHolder.INSTANCE;

        if (!info.tags.contains("carrier")) {
            return "";
        }
        CacheManager cacheManager = CacheManager.CacheManagerHolder.instance;
        String key = "carrier";
        String carrier;
        if (cacheManager.contains(key, true)) {
            carrier = (String) cacheManager.getCached(key);
        } else {
            carrier = "";
            if (context != null) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    int simState = telephonyManager.getSimState();
                    // Only the absent and unknown states are excluded, so any other SIM state
                    // counts as ready.
                    boolean simReady = simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN;
                    if (simReady) {
                        String simOperatorName = telephonyManager.getNetworkOperatorName();
                        if (!TextUtils.isEmpty(simOperatorName)) {
                            if (simOperatorName.contains("移动")) {
                                carrier = "mobile";
                            } else if (simOperatorName.contains("联通")) {
                                carrier = "unicom";
                            } else if (simOperatorName.contains("电信")) {
                                carrier = "telecom";
                            }
                        }
                    }
                }
                // The result is cached whenever a context was given, even when it is "", so a SIM
                // that becomes ready later still reports the cached empty carrier.
                cacheManager.putCached(key, carrier);
            }
        }
        return carrier;
    }

    /**
     * Has no tag gate and is synchronized, so concurrent first calls do not both query the
     * TelephonyManager at once.
     */
    public static synchronized String[] getMccAndMnc(Context context) {
        String[] mccAndMnc = new String[]{"", ""};

        CacheManager cacheManager = CacheManager.CacheManagerHolder.instance;
        String key = "mccAndMnc";
        String operator;
        if (cacheManager.contains(key, true)) {
            operator = (String) cacheManager.getCached(key);
        } else {
            // When nothing is cached, the context and its TelephonyManager are used without a null
            // check, so a null context must not reach this branch.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            operator = telephonyManager.getNetworkOperator();
            if (TextUtils.isEmpty(operator)) {
                // The SIM operator is the fallback for when the network operator is empty, for
                // example when there is no service.
                operator = telephonyManager.getSimOperator();
            }
            // An empty operator is cached too, so the fallback is not retried while the entry
            // exists.
            cacheManager.putCached(key, operator);
        }

        if (!TextUtils.isEmpty(operator)) {
            // The first three characters are the MCC and the next two the MNC: "12345" becomes
            // {"123", "45"}, and any characters after the fifth are dropped. A non-empty string
            // shorter than five characters is reported as an error event and both parts stay "".
            if (operator.length() >= 5) {
                mccAndMnc[0] = operator.substring(0, 3);
                mccAndMnc[1] = operator.substring(3, 5);
            } else {
                SdkProvider.getInstance().getEventService().reportExceptionEvent("", JADError.UTILS_INVALID_MCC_MNC_ERROR.getCode(), JADError.UTILS_INVALID_MCC_MNC_ERROR.getMessage(operator));
            }
        }

        return mccAndMnc;
    }

    public static String getCountryCode(Context context) {
        LocationInfo info = LocationInfo.InstanceHolder.INSTANCE;

        if (!info.tags.contains("countryCode")) {
            return "";
        }
        // Index 0 is the three-character MCC part from getMccAndMnc.
        return getMccAndMnc(context)[0];
    }

    public static String getMobileNetworkCode(Context context) {
        LocationInfo info = LocationInfo.InstanceHolder.INSTANCE;

        if (!info.tags.contains("mobileNetworkCode")) {
            return "";
        }
        // Index 1 is the two-character MNC part from getMccAndMnc.
        return getMccAndMnc(context)[1];
    }

    /**
     * Returns the fixed "jad_process_default" when the tag is off. Otherwise it returns the cached
     * name, or finds its own pid among the running app processes. It returns "" when the lookup
     * fails or the context is null.
     */
    public static String getProcessName(Context context) {
        String processName = "";
        try {
            LocationInfo info = LocationInfo.InstanceHolder.INSTANCE;
            if (!info.tags.contains("processName")) {
                return "jad_process_default";
            }
            CacheManager cacheManager = CacheManager.CacheManagerHolder.instance;
            String key = "processName";
            if (cacheManager.contains(key, true)) {
                processName = cacheManager.getString(key);
            } else if (context != null) {
                try {
                    int pid = Process.myPid();
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                        if (appProcess.pid == pid) {
                            processName = appProcess.processName;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a non-empty name is cached, so a failed lookup is retried on the next call.
                if (!TextUtils.isEmpty(processName)) {
                    CacheManager.CacheManagerHolder.instance.putCached(key, processName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

}
