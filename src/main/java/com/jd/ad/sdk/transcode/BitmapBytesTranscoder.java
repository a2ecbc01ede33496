/*
 * Encodes a Bitmap resource into an in-memory byte array with the chosen compression format. The
 * no-argument constructor picks JPEG.
 */
package com.jd.ad.sdk.transcode;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

import java.io.ByteArrayOutputStream;

/**
 * {@link Bitmap}的转换器，它将字节编码为特定的{@code format}到新的{@link Resource}
 */
public class BitmapBytesTranscoder implements Transcoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat;

    public BitmapBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapBytesTranscoder(@NonNull Bitmap.CompressFormat compressFormat, int quality) {
        this.compressFormat = compressFormat;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = toTranscode.get();
        // Always compresses at quality 100 with the stored format.
        bitmap.compress(compressFormat, 100, os);
        // The input resource is recycled right after compression, so the caller must not use it
        // again.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
