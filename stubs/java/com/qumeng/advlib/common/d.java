// Stand-in for the QuMeng ad SDK (internal com.qumeng.advlib.common.d): the SDK and build versions
// the host sets.
package com.qumeng.advlib.common;

public class d {
    public static String c;
    public static String d_3;
}
