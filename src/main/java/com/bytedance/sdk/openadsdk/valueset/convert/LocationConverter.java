/*
 * Packs a LocationProvider's latitude and longitude into a two-entry ValueSet, read once at
 * conversion, and returns null for a null provider.
 */
package com.bytedance.sdk.openadsdk.valueset.convert;

import proto.value.builder.base.core.impl.Header;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.LocationProvider;

public class LocationConverter {
    public static final ValueSet toValueSet(LocationProvider provider) {
        Header header = Header.obtain();
        if (provider == null) {
            return null;
        }
        // The coordinates are stored as doubles under their own keys, so each must be read back as
        // a double.
        header.putDouble(262001, provider.getLatitude());
        header.putDouble(262002, provider.getLongitude());
        return header.build();
    }
}
