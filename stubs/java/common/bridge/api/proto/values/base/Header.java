// Stand-in for the Pangle/CSJ ad SDK's bridge protocol: the empty value set a listener bridge starts
// with (the same set as proto.value.builder.base.core.impl.Header.EMPTY_SET).
package common.bridge.api.proto.values.base;

import com.bykv.vk.openvk.api.proto.ValueSet;

public final class Header {
    public static final ValueSet DEFAULT_VALUES = proto.value.builder.base.core.impl.Header.EMPTY_SET;

    private Header() {
    }
}
