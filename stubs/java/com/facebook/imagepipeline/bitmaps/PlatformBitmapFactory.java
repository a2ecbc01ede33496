// Stand-in for Fresco (com.facebook.imagepipeline.bitmaps): makes bitmaps held by counted references;
// the bitmap is recycled when the last reference closes.
package com.facebook.imagepipeline.bitmaps;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

public class PlatformBitmapFactory {

    public CloseableReference<Bitmap> createBitmap(int width, int height, Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, config != null ? config : Bitmap.Config.ARGB_8888);
        return CloseableReference.of(bitmap, Bitmap::recycle);
    }
}
