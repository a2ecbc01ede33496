// Stand-in for Fresco (com.facebook.imagepipeline.nativecode): bitmap helpers; the copy runs in Java
// instead of native code.
package com.facebook.imagepipeline.nativecode;

import android.graphics.Bitmap;

public final class Bitmaps {

    private Bitmaps() {
    }

    /** Copies the pixels of src into dest; both must have the same size and config. */
    public static void copyBitmap(Bitmap dest, Bitmap src) {
        if (src.getConfig() != dest.getConfig() || src.getWidth() != dest.getWidth()
                || src.getHeight() != dest.getHeight()) {
            throw new IllegalArgumentException("Bitmaps must have the same size and config");
        }
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        dest.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
