package com.facebook.imagepipeline.request;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.nativecode.Bitmaps;

import javax.annotation.Nullable;

/** Base class for Postprocessors. */
public abstract class BasePostprocessor implements Postprocessor {
  /**
   * Modifies the contents of destBitmap
   *
   * @param destBitmap the Bitmap to be modified
   * @param sourceBitmap the source Bitmap. It is guaranteed that this will have the same width and
   *     height as destBitmap
   */
  public void OooO0O0(Bitmap destBitmap, Bitmap sourceBitmap) {
    // The source is copied into destBitmap before the in-place hook runs, so a subclass overriding
    // only the single-bitmap method still starts from the source pixels.
    Bitmaps.copyBitmap(destBitmap, sourceBitmap);
    OooO00o(destBitmap);
  }

  /**
   * Modifies the given bitmap in place. Does nothing by default.
   */
  public void OooO00o(Bitmap bitmap) {}

  @Override
  public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
    // The destination always matches the source in width, height and config, which is what the
    // two-bitmap overload relies on.
    CloseableReference<Bitmap> destRef =
        bitmapFactory.createBitmap(
            sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
    try {
      Bitmap destBitmap = destRef.get();
      OooO0O0(destBitmap, sourceBitmap);
      // A second reference is handed to the caller, so the finally block can always release the
      // local one, on success or on exception.
      return CloseableReference.cloneOrNull(destRef);
    } finally {
      CloseableReference.closeSafely(destRef);
    }
  }

  @Override
  public String getName() {
    return "Unknown postprocessor";
  }

  @Override
  @Nullable
  public CacheKey getPostprocessorCacheKey() {
    // A null key is the default for subclasses that do not override it.
    return null;
  }
}
