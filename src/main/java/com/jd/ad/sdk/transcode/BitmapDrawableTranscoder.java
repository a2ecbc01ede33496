package com.jd.ad.sdk.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.ad.sdk.bitmap.Audit;
import com.jd.ad.sdk.engine.Resource;
import com.jd.ad.sdk.options.Options;
import com.jd.ad.sdk.util.Catalog;

/**
 * 转换{@link BitmapDrawable}实例
 */
public class BitmapDrawableTranscoder implements Transcoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    /**
     * One Resources instance is fixed here and reused for every transcode call.
     */
    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        this.resources = Catalog.checkNotNull(resources);
    }

    @Nullable
    @Override
    public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        // The bitmap resource and the stored resources are handed together to Audit to build the
        // drawable resource.
        return Audit.obtain(resources, toTranscode);
    }
}
