/*
 * Copies the encoded bytes held in a GifDrawable's buffer into a byte array resource.
 */
package com.jd.ad.sdk.transcode;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.Options;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public class GifDrawableBytesTranscoder implements Transcoder<GifDrawable, byte[]> {

    @Nullable
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
        GifDrawable gifData = toTranscode.get();
        // Working on a read-only view leaves the drawable's own buffer and its position untouched.
        ByteBuffer buffer = gifData.getBuffer().asReadOnlyBuffer();
        byte[] data;
        // 数组覆盖整个缓冲区时直接使用，否则复制一份
        if (!buffer.isReadOnly() && buffer.hasArray() && buffer.arrayOffset() == 0 && buffer.limit() == buffer.array().length) {
            data = buffer.array();
        } else {
            ByteBuffer copySource = buffer.asReadOnlyBuffer();
            // The copy covers the buffer from 0 up to its limit, so a limit of 2048 gives a
            // 2048-byte array. Moving the view's position to 0 first means earlier reads of the
            // view do not shorten the copy.
            data = new byte[copySource.limit()];
            ((Buffer) copySource).position(0);
            copySource.get(data);
        }
        return new BytesResource(data);
    }
}
