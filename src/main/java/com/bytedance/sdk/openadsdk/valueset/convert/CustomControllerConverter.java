/*
 * Converts a TTCustomController into a ValueSet whose entries are all ValueGetter callbacks.
 * Nothing is read from the controller during conversion; each permission flag or device value is
 * fetched from the controller only when a consumer calls get() on its entry. The set therefore
 * reflects the controller's state at read time rather than at build time, and it keeps a reference
 * to the controller. A null controller yields null.
 */
package com.bytedance.sdk.openadsdk.valueset.convert;

import proto.value.builder.base.core.impl.Header;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTCustomController;

public class CustomControllerConverter {
    public static final ValueSet toValueSet(final TTCustomController controller) {
        Header header = Header.obtain();
        if (controller == null) {
            return null;
        }
        // Each getter captures the final controller parameter, so later reads go to the same
        // instance.
        header.putObject(262101, new ValueSet.ValueGetter<Boolean>() {
            @Override
            public Boolean get() {
                return controller.isCanUseLocation();
            }
        });
        // Builds a fresh location set on every get(). It is null whenever the controller returns
        // no location, because LocationConverter returns null for a null provider.
        header.putObject(262102, new ValueSet.ValueGetter<ValueSet>() {
            @Override
            public ValueSet get() {
                return LocationConverter.toValueSet(controller.getTTLocation());
            }
        });
        header.putObject(262103, new ValueSet.ValueGetter<Boolean>() {
            @Override
            public Boolean get() {
                // Forwards the result of controller.alist() unchanged.
                return controller.alist();
            }
        });
        header.putObject(262104, new ValueSet.ValueGetter<Boolean>() {
            @Override
            public Boolean get() {
                return controller.isCanUsePhoneState();
            }
        });
        // Strings such as this IMEI value are passed through as the controller returns them, null
        // included.
        header.putObject(262105, new ValueSet.ValueGetter<String>() {
            @Override
            public String get() {
                return controller.getDevImei();
            }
        });
        header.putObject(262106, new ValueSet.ValueGetter<Boolean>() {
            @Override
            public Boolean get() {
                return controller.isCanUseWifiState();
            }
        });
        header.putObject(262107, new ValueSet.ValueGetter<String>() {
            @Override
            public String get() {
                return controller.getMacAddress();
            }
        });
        header.putObject(262108, new ValueSet.ValueGetter<Boolean>() {
            @Override
            public Boolean get() {
                return controller.isCanUseWriteExternal();
            }
        });
        header.putObject(262109, new ValueSet.ValueGetter<String>() {
            @Override
            public String get() {
                return controller.getDevOaid();
            }
        });
        header.putObject(262110, new ValueSet.ValueGetter<Boolean>() {
            @Override
            public Boolean get() {
                return controller.isCanUseAndroidId();
            }
        });
        header.putObject(262112, new ValueSet.ValueGetter<String>() {
            @Override
            public String get() {
                return controller.getAndroidId();
            }
        });
        header.putObject(262111, new ValueSet.ValueGetter<Boolean>() {
            @Override
            public Boolean get() {
                return controller.isCanUsePermissionRecordAudio();
            }
        });
        // Twelve getter entries are stored, each under its own key.
        return header.build();
    }
}
