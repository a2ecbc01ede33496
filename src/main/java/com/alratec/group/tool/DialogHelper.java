package com.alratec.group.tool;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Tells the user about an ad that could not be had, in a dialog over the activity.
 */
public class DialogHelper {
    public void show(Activity activity, String title, String message) {
        // Nothing is shown over a finishing activity, where adding a dialog window can fail. The
        // null listener means OK only dismisses.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
