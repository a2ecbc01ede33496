/*
 * Holds compile-time constants; being static final primitives and strings, they are inlined into
 * whatever code reads them.
 */
package com.rj.http;

public final class HttpConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "ttjl";
    public static final String EMPTY_STRING = "";
    public static final int NO_VALUE = -1;
    public static final String PACKAGE_NAME = "com.rj.http";
}
