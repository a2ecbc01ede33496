/*
 * Wraps any non-null object as a Glide cache key. Equality and hashing are delegated to the
 * wrapped object, and its toString bytes are fed into the disk-cache digest.
 */
package app.signature;

import androidx.annotation.NonNull;

import app.text.TextBuilder;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * Wraps an object so that it can be used as a cache key signature.
 */
public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(@NonNull Object object) {
        // Rejecting null here lets equals, hashCode and the digest dereference object without
        // checks.
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk key depends only on toString. Two objects whose toString matches share a disk
        // key even when equals treats them as different.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public String toString() {
        return TextBuilder.newBuilder("ObjectKey{object=")
                .append(object)
                .append('}')
                .toString();
    }
}
