package app.permission.prefs;

import android.app.Activity;

/** Whether an activity can no longer show dialogs. */
public class Flags {

    public static boolean isInvalid(Activity activity) {
        // A null activity counts as invalid. isDestroyed needs API level 17.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityInvalid(Activity activity) {
        return isInvalid(activity);
    }
}
