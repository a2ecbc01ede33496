// Stand-in for Fresco (com.facebook.cache.common): the key of a cached image.
package com.facebook.cache.common;

public interface CacheKey {
}
