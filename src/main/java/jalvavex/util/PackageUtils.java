/*
 * Returns the package name of either the shared ContextHolder context or a given one.
 */
package jalvavex.util;

import android.content.Context;

import jalvavex.core.ContextHolder;

public class PackageUtils {

    /**
     * getContext throws before the null check can run, so this never returns "" for a missing
     * context.
     */
    public static String getAppPackageName() {
        Context context = ContextHolder.getContext();
        if (context == null) {
            return "";
        }
        return context.getPackageName();
    }

    public static String getPackageName(Context context) {
        // Here the caller supplies the context, so a null one does reach this check and yields "".
        if (context == null) {
            return "";
        }
        return context.getPackageName();
    }
}
