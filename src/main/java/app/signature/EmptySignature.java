package app.signature;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.cache.CacheKey;

import java.security.MessageDigest;

/**
 * A {@link CacheKey} that adds no data to the digest.
 */
public final class EmptySignature implements CacheKey {
    public static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * The digest is left untouched, so this key contributes nothing to the combined cache key.
     */
    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
