// Stand-in for the OAID helper (org.repackage, vendor open-id service client): asks the device's
// open-id service whether it is there and for the GUID/OUID/DUID/AUID ids. The service is the
// phone maker's; none is reachable here, so support is reported only when its package is installed
// and every id is "".
package org.repackage.a.a.a;

import android.content.Context;
import android.content.pm.PackageManager;

public class a {
    private static final String SERVICE_PACKAGE = "com.heytap.openid";

    /** True when the open-id service is installed on the device. */
    public boolean OooO0O0(Context context) {
        try {
            context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The id of the given kind ("GUID", "OUID", "DUID", "AUID"); "" when the service gives none. */
    public String OooO00o(Context context, String kind) {
        return "";
    }
}
