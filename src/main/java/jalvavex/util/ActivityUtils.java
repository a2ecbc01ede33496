/*
 * Tells whether an Activity can no longer be used: it is null, finishing or, where the platform
 * supports it, destroyed.
 */
package jalvavex.util;

import android.app.Activity;
import android.os.Build;

/**
 * Activity 工具类
 *
 */

public class ActivityUtils {

    public static boolean isActivityDead(Activity activity) {
        // isDestroyed exists only from API 17, so older devices check isFinishing alone.
        if (Build.VERSION.SDK_INT >= 17) {
            return activity == null || activity.isFinishing() || activity.isDestroyed();
        } else {
            return activity == null || activity.isFinishing();
        }
    }
}
