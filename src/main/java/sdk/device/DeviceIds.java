/*
 * Static facade over an OpenID SDK: each method passes its argument straight to one OpenIDSDK
 * method and returns that result unchanged.
 */
package sdk.device;

import android.content.Context;

import org.repackage.com.heytap.openid.sdk.OpenIDSDK;

public class DeviceIds {

    // Stores the provider's check result and marks the SDK as initialized.
    public static void init(Context context) {
        OpenIDSDK.a(context);
    }

    public static boolean isInitialized() {
        return OpenIDSDK.a();
    }

    public static String getGuid(Context context) {
        return OpenIDSDK.b(context);
    }

    public static String getOuid(Context context) {
        return OpenIDSDK.c(context);
    }

    public static String getAuid(Context context) {
        // getAuid maps to e and getDuid to d, so the letters do not follow the getter order.
        return OpenIDSDK.e(context);
    }

    public static String getDuid(Context context) {
        return OpenIDSDK.d(context);
    }

}
