// Stand-in for Fresco (com.facebook.imagepipeline): a step that makes a processed copy of a decoded bitmap.
package com.facebook.imagepipeline.request;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;

public interface Postprocessor {
    CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory);

    String getName();

    CacheKey getPostprocessorCacheKey();
}
