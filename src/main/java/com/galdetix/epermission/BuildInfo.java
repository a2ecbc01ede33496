/*
 * Fixed build metadata for this permission library: application id, build type, flavor, version
 * code, version name and debug flag.
 */
package com.galdetix.epermission;

public final class BuildInfo {
    public static final String APPLICATION_ID = "com.galdetix.epermission";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 20100;
    public static final String VERSION_NAME = "2.1.0.8.2309131014";
    public static final boolean DEBUG = false;
}
