// Stand-in for the leon channel library (com.leon.channel:common, not on Maven Central): whether an
// APK carries an APK Signature Scheme v2 block (id 0x7109871a) in its APK Signing Block.
package com.leon.channel.common;

import java.io.File;

public class OooO0o_2 {
    public static final int V2_BLOCK_ID = 0x7109871a;

    public static boolean OooO00o(File apk) {
        try {
            return OooO00o.read(apk, true).pairs.containsKey(V2_BLOCK_ID);
        } catch (Exception e) {
            return false;
        }
    }
}
