/*
 * Passes a resource through unchanged, for cases where the source type is already the wanted type.
 */
package com.jd.ad.sdk.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

/**
 * 一个转换器，它接受一个{@link Resource <Z>}并返回一个{@link Resource <Z>}仅仅是它的参数
 */
public class UnitTranscoder<Z> implements Transcoder<Z, Z> {
    /**
     * A single shared instance serves every type, since the transcoder keeps no state.
     */
    public static final UnitTranscoder<?> INSTANCE = new UnitTranscoder<>();

    @Nullable
    @Override
    public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options) {
        // Returns the same resource object, not a copy, so it still owns and recycles the original
        // data.
        return toTranscode;
    }
}
