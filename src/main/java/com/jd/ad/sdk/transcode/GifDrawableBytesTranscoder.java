package com.jd.ad.sdk.transcode;

import adsdk.core.common.base.resource.Location2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.ad.sdk.engine.Resource;
import com.jd.ad.sdk.gif.GifDrawable;
import com.jd.ad.sdk.options.Options;
import com.jd.ad.sdk.util.Attachment;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public class GifDrawableBytesTranscoder implements Transcoder<GifDrawable, byte[]> {

    @Nullable
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
        GifDrawable gifData = toTranscode.get();
        // The read-only view shares content with the decoder's data but has its own position, so
        // reading it leaves the decoder's buffer untouched.
        ByteBuffer buffer = gifData.state.frameLoader.decoder.getData().asReadOnlyBuffer();
        AtomicReference reference = Attachment.bufferRef;
        Attachment.ByteRange range;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            range = new Attachment.ByteRange(buffer.array(), buffer.arrayOffset(), buffer.limit());
        } else {
            range = null;
        }
        byte[] data;
        // 数组覆盖整个缓冲区时直接使用，否则复制一份
        if (range != null && range.offset == 0 && range.limit == range.data.length) {
            data = buffer.array();
        } else {
            // Copies from position 0 up to limit, whatever the current position; a limit of 1024
            // gives a 1024-byte array.
            ByteBuffer copySource = buffer.asReadOnlyBuffer();
            data = new byte[copySource.limit()];
            ((Buffer) copySource).position(0);
            copySource.get(data);
        }
        return new Location2(data);
    }
}
