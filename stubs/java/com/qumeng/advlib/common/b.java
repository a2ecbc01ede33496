// Stand-in for the QuMeng ad SDK (internal com.qumeng.advlib.common.b): finds the class that the
// SDK's downloaded (remote) code provides for a local type. The stand-in loads no remote code, so
// there is none: b(type) answers null.
package com.qumeng.advlib.common;

public class b {
    private static final b INSTANCE = new b();

    private b() {
    }

    public static b c() {
        return INSTANCE;
    }

    public Class<?> b(Class<?> localType) {
        return null;
    }
}
