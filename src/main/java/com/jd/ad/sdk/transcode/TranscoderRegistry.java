/*
 * Records transcoder entries, each with a source and target class, and answers which target
 * classes a source class can be transcoded to. Lookups lock on the registry.
 */
package com.jd.ad.sdk.transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责存储已注册的Transcoder的registry。
 */
public class TranscoderRegistry {
    /**
     * Entries are checked in insertion order, which sets the order of the classes returned.
     */
    public final List<Entry<?, ?>> entries = new ArrayList<>();

    /**
     * 返回指定转换器的转换代码列表。
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
            @NonNull Class<Z> srcClass, @NonNull Class<R> dstClass) {
        List<Class<R>> transcodeClasses = new ArrayList<>();
        // If the source is already a subtype of the target, only the target is returned and the
        // entries are not searched, for example [Object] for Bitmap and Object.
        if (dstClass.isAssignableFrom(srcClass)) {
            transcodeClasses.add(dstClass);
            return transcodeClasses;
        }

        for (Entry<?, ?> entry : entries) {
            // An entry matches when its source accepts srcClass and its target is a subtype of
            // dstClass. For example, a Bitmap to byte[] entry matches a query for Bitmap and
            // byte[], while a Drawable entry does not. Duplicate targets are added once.
            if (entry.srcClass.isAssignableFrom(srcClass)
                    && dstClass.isAssignableFrom(entry.dstClass)
                    && !transcodeClasses.contains(entry.dstClass)) {
                transcodeClasses.add((Class<R>) entry.dstClass);
            }
        }
        return transcodeClasses;
    }

    /**
     * Links one transcoder to the source and target classes that the lookup compares.
     */
    public static final class Entry<Z, R> {
        public final Class<Z> srcClass;
        public final Class<R> dstClass;
        @SuppressWarnings("unused")
        public final Transcoder<Z, R> transcoder;

        public Entry(@NonNull Class<Z> srcClass, @NonNull Class<R> dstClass, @NonNull Transcoder<Z, R> transcoder) {
            this.srcClass = srcClass;
            this.dstClass = dstClass;
            this.transcoder = transcoder;
        }
    }
}
