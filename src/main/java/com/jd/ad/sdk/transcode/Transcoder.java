package com.jd.ad.sdk.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

/**
 * 内存转换器，将解码后的信息转换为可显示的格式。
 *
 * @param <Z> 要转换为可显示数据的资源的类型，更可能是图片。
 *            类型的资源需要转码
 * @param <R> 从此转换器返回的图片的类型。
 *            类型
 */
public interface Transcoder<Z, R> {

    /**
     * 将给定的資源数据转换为可显示数据的新资源。
     */
    @Nullable
    Resource<R> transcode(
            @NonNull Resource<Z> toTranscode, @NonNull Options options);
}
