/*
 * Holds fixed build constants. As static final primitives and strings they are compile-time
 * constants, so callers get the values inlined and must be recompiled when these change.
 */
package jalvavex.core;

/**
 * 构建信息
 *
 */

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.galdetix.env";
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.galdetix.env";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 10000;
    public static final String FLAVOR = "";
    public static final String VERSION_NAME = "1.0.0.202202101500-SNAPSHOT";
}
