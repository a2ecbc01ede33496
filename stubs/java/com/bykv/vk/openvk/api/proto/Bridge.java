// Stand-in for the Pangle/CSJ ad SDK (com.bykv bridge protocol): a numbered call with its values.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int type, ValueSet values, Class<T> returnType);

    ValueSet values();
}
