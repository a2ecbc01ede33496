/*
 * Static entry points that read device identifiers through the OpenIdProvider singleton. Each
 * lookup passes the application context and one of the provider's key fields to readId.
 * isAvailable finds the current Application by reflection, caching the looked-up method in a
 * static field, and then asks the provider whether it can serve identifiers.
 */
package sdk.openid;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public class OpenIdHelper {

    private static final String TAG = "OpenIdHelper";

    private static Method currentApplicationMethod;

    public static String getOaid(Context context) {
        OpenIdProvider provider = OpenIdProvider.getInstance();
        // getApplicationContext is called on the argument, so a null context throws here.
        return provider.readId(context.getApplicationContext(), provider.oaidKey);
    }

    public static void setOptOut(boolean optOut) {
        // Obtains the instance before calling the static setter, so whatever getInstance sets up
        // has happened first.
        OpenIdProvider.getInstance();
        OpenIdProvider.setOptOut(optOut);
    }

    public static final boolean isAvailable() {
        Context context = null;
        try {
            if (null == currentApplicationMethod) {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                currentApplicationMethod = activityThread.getMethod("currentApplication");
                currentApplicationMethod.setAccessible(true);
            }
            context = (Context) currentApplicationMethod.invoke(null);
        } catch (Exception ex) {
            // Any lookup or invocation failure is logged and leaves context null, which makes the
            // method return false below.
            Log.e(TAG, "ActivityThread:currentApplication --> " + ex.toString());
        }
        if (context == null)
            return false;
        return OpenIdProvider.getInstance().checkAvailable(context, false);
    }

    public static String getVaid(Context context) {
        OpenIdProvider provider = OpenIdProvider.getInstance();
        return provider.readId(context.getApplicationContext(), provider.vaidKey);
    }

    public static String getAaid(Context context) {
        OpenIdProvider provider = OpenIdProvider.getInstance();
        return provider.readId(context.getApplicationContext(), provider.aaidKey);
    }

    public static String getUdid(Context context) {
        OpenIdProvider provider = OpenIdProvider.getInstance();
        return provider.readId(context.getApplicationContext(), provider.udidKey);
    }

}
