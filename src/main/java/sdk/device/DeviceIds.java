package sdk.device;

import android.content.Context;

import org.repackage.a.a.a.a$OooO0O0;
import org.repackage.a.a.a.a$OooO0OO;

public class DeviceIds {

    // Stores the provider's check result and marks the SDK as initialized.
    public static void init(Context context) {
        // The check result is stored before the flag is raised, so a reader on this thread that
        // sees the flag also sees the result.
        a$OooO0O0.OooO0O0 = ((a$OooO0OO.OooO0O0) null).OooO00o.OooO0O0(context.getApplicationContext());
        a$OooO0O0.OooO00o = true;
    }

    /**
     * Every accessor below throws RuntimeException until init has set the flag, and never returns
     * a default value.
     */
    public static boolean isInitialized() {
        if (!a$OooO0O0.OooO00o) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return a$OooO0O0.OooO0O0;
    }

    public static String getGuid(Context context) {
        if (!a$OooO0O0.OooO00o) {
            throw new RuntimeException("SDK Need Init First!");
        }
        // The application context is always passed, and the identifier kind is chosen by the
        // literal key.
        return ((a$OooO0OO.OooO0O0) null).OooO00o.OooO00o(context.getApplicationContext(), "GUID");
    }

    public static String getOuid(Context context) {
        if (!a$OooO0O0.OooO00o) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return ((a$OooO0OO.OooO0O0) null).OooO00o.OooO00o(context.getApplicationContext(), "OUID");
    }

    public static String getAuid(Context context) {
        if (!a$OooO0O0.OooO00o) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return ((a$OooO0OO.OooO0O0) null).OooO00o.OooO00o(context.getApplicationContext(), "AUID");
    }

    public static String getDuid(Context context) {
        if (!a$OooO0O0.OooO00o) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return ((a$OooO0OO.OooO0O0) null).OooO00o.OooO00o(context.getApplicationContext(), "DUID");
    }

}
