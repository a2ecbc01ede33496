package com.galdetix.epermission.callback;

import android.app.Activity;

/**
 * A request waiting for PermissionActivity: it asks the system from that activity and gets the
 * result back (null arrays when no result came).
 */
public interface RequestListener {
    void requestPermission(Activity activity);

    /**
     * Check both arrays for null before reading them.
     */
    void dispatchResult(String[] permissions, int[] grantResults);
}
