// Stand-in for OkGo (com.lzy.okgo): cache modes (the stand-in never caches).
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT, NO_CACHE
}
