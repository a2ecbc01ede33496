package com.jd.ad.sdk.multi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.jd.ad.sdk.multi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jad";
  public static final int VERSION_CODE = 20221102;
  public static final String VERSION_NAME = "2.1.2";
}
