// Stand-in for MobPush (com.mob.pushsdk internals): scales a bitmap.
package com.mob.pushsdk.utils;

import android.graphics.Bitmap;

public class BitmapUtils {

    /** A copy scaled by the factor, or null when there is no bitmap or the factor is not positive. */
    public static Bitmap scale(Bitmap bitmap, float factor) {
        if (bitmap == null || factor <= 0F) {
            return null;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
