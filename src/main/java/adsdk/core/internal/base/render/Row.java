package adsdk.core.internal.base.render;

import android.graphics.Bitmap;

/**
 * Bitmap helpers of the dynamic render.
 */
public final class Row {

    private Row() {
    }

    /** The bitmap at the given size; sizes below 1 keep the bitmap as it is. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // A null bitmap comes back as null. When the size already matches, the same object is
        // returned.
        if (bitmap == null || width < 1 || height < 1 || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        // Passing true turns on filtering while scaling.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
