// Stand-in for the TopOn (com.anythink) ad SDK: whether a cached ad is ready. The stand-in caches
// no ad.
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final boolean ready;

    public ATAdStatusInfo(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
