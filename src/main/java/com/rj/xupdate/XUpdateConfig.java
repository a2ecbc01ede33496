package com.rj.xupdate;

/**
 * 升级库相应的配置
 */
public final class XUpdateConfig {

    /**
     * 是否为Debug模式
     */
    public static final boolean DEBUG = false;

    /**
     * Application 包名
     */
    public static final String PACKAGE_NAME = "com.rj.xupdate";

    /**
     * 已废弃的包名
     */
    @Deprecated
    public static final String OLD_PACKAGE_NAME = "com.rj.xupdate";

    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";


    /**
     * 未知的versionCode
     */
    public static final int VERSION_CODE_UNKNOWN = -1;

    /**
     * 未知的versionName
     */
    public static final String DEFAULT_VERSION_NAME = "";

    /**
     * 默认渠道
     */
    public static final String DEFAULT_CHANNEL = "";
}
