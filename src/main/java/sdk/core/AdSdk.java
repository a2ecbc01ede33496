/*
 * Starts an advertising library by passing a configuration and a callback object to an initializer
 * and returning its boolean result. The callback supplies the version strings, the vendor name, a
 * reflectively read remote version, and a map from local interface classes to implementation class
 * names. The version strings are also copied into static fields when the class loads.
 * isInitialized reports true only when both the remote class loader and the initialized flag are
 * set.
 */
package sdk.core;

import android.content.Context;

import com.qumeng.advlib.common.d;
import com.qumeng.advlib.core.IADBrowser;
import com.qumeng.advlib.core.IInciteAd;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.qumeng.advlib.core.QMConfig;
import com.qumeng.advlib.core._factory;
import com.qumeng.advlib.core.b;
import com.qumeng.advlib.ui.banner.Banner;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import qm.qm.qma.OooO0o_2;
import qm.qm.qma.c;

public class AdSdk {

    public static final String VENDOR_NAME = "qumeng";

    public static final String SDK_VERSION = "11.421";

    public static final String BUILD_VERSION = "3.456";

    static {
        // Runs once at class load, so these fields hold the versions before any init call.
        d.c = SDK_VERSION;
        d.d_3 = BUILD_VERSION;
    }

    private static volatile boolean initialized = false;

    private static String remoteVersion;

    /**
     * Volatile, so reads from any thread see the latest write.
     */
    private static volatile ClassLoader remoteClassLoader = null;

    public static ClassLoader getRemoteClassLoader() {
        return remoteClassLoader;
    }

    private static AtomicInteger initCount = new AtomicInteger(0);

    public static boolean init(Context context) {
        // Builds a default configuration from the context and then follows the same path as
        // initWithConfig.
        return initWithConfig(new QMConfig.Builder().build(context));
    }

    public static boolean initWithConfig(QMConfig config) {
        return OooO0o_2.OooO(config, new c() {
            @Override
            public String b() {
                return readRemoteVersion();
            }

            @Override
            public Map<Class, String> e() {
                // LinkedHashMap keeps insertion order, so any consumer iterating the map sees
                // these seven entries in the order listed.
                Map<Class, String> map = new LinkedHashMap<>();
                map.put(_factory.class, "com.qumeng.advlib.__remote__.core.ICliFactory");
                map.put(Banner.class, "com.qumeng.advlib.__remote__.ui.banner._imp_adbanner");
                map.put(IADBrowser.class, "com.qumeng.advlib.__remote__.ui.front._imp_adbrowser");
                map.put(IInciteAd.class, "com.qumeng.advlib.__remote__.ui.front._imp_inciteadactivity");
                map.put(IMultiAdRequest.class, "com.qumeng.advlib.__remote__.core.MultiAdRequest");
                map.put(IMultiAdObject.class, "com.qumeng.advlib.__remote__.core.MultiAdObject");
                map.put(b.class, "com.qumeng.advlib.__remote__.__bootstrap__.LibInit");
                return map;
            }

            @Override
            public String a() {
                return BUILD_VERSION;
            }

            @Override
            public String c() {
                return VENDOR_NAME;
            }

            @Override
            public String d() {
                return SDK_VERSION;
            }
        });
    }

    public static String readRemoteVersion() {
        try  {
            Class<?> cliCls = com.qumeng.advlib.common.b.c().b(b.class);
            // The field is static, hence get(null). A missing or non-String value falls through to
            // the empty string. Any Throwable is printed and also yields "", so callers cannot
            // tell a failure from an empty version.
            Field field = cliCls.getDeclaredField("aisdk_lib_version");
            field.setAccessible(true);
            Object val = field.get(null);
            if (val instanceof String) {
                return (String) val;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isInitialized() {
        return remoteClassLoader != null && initialized;
    }

}
