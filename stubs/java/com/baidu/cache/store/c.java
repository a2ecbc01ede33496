// Stand-in for the Baidu device-id SDK (com.baidu.cache.store): the list of id sources. The SDK's
// sources read ids that other apps shared; none of them exist here, so the list is empty.
package com.baidu.cache.store;

import java.util.ArrayList;
import java.util.List;

public class c {
    private final List<OooO00o> sources = new ArrayList<>();

    public c(Object config) {
    }

    public List<OooO00o> OooO00o() {
        return sources;
    }
}
