/*
 * Compile-time constants; because DEBUG is a constant false, code guarded by it is compiled out.
 */
package sdk.config;

public final class SdkConstants {

    public static final String PACKAGE_NAME = "com.qumeng.advlib";

    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

    public static final String UPDATE_TAG = "update";

}
