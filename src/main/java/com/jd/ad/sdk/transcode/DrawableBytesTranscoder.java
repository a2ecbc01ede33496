/*
 * Encodes a Drawable resource as bytes by dispatching on the drawable's runtime type.
 * BitmapDrawables go to the bitmap transcoder and GifDrawables to the GIF transcoder, and any
 * other type gives null.
 */
package com.jd.ad.sdk.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * 将图像和GIF数据代码转换为字节。
 */
public final class DrawableBytesTranscoder implements Transcoder<Drawable, byte[]> {
    /**
     * Wraps bitmaps taken from a BitmapDrawable, so recycling that wrapper returns the bitmap to
     * this pool.
     */
    public final BitmapPool bitmapPoolResource;
    public final Transcoder<Bitmap, byte[]> bitmapTranscoder;
    public final Transcoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(@NonNull BitmapPool bitmapPoolResource,
                                   @NonNull Transcoder<Bitmap, byte[]> bitmapTranscoder,
                                   @NonNull Transcoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPoolResource = bitmapPoolResource;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Nullable
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
        Drawable drawable = toTranscode.get();
        // The bitmap is wrapped in a new BitmapResource tied to the pool, because the bitmap
        // transcoder expects a Resource of Bitmap. For example, BitmapBytesTranscoder recycles
        // that wrapper after compressing.
        if (drawable instanceof BitmapDrawable) {
            Resource<Bitmap> bitmapResource =
                    BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPoolResource);
            return bitmapTranscoder.transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            // The raw cast is valid because the instanceof check above confirmed that the resource
            // holds a GifDrawable. The original resource is handed over as it is.
            return gifTranscoder.transcode((Resource<GifDrawable>) (Resource) toTranscode, options);
        } else {
            // Any other drawable type, such as a ColorDrawable, gives null.
            return null;
        }
    }
}
