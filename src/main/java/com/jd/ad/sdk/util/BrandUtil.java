/*
 * Holds single-name brand arrays and detects HarmonyOS by reflectively calling getOsBrand on a
 * vendor class; any exception, such as the class being absent, leaves the result false.
 */
package com.jd.ad.sdk.util;

public final class BrandUtil {
  public static final String[] HUAWEI = { "huawei" };
  public static final String[] XIAOMI = { "xiaomi" };
  public static final String[] OPPO = { "oppo" };
  public static final String[] ONEPLUS = { "oneplus" };
  public static final String[] MEIZU = { "meizu" };

  /**
   * harmony os判断
   */
  public static boolean isHarmonyOs() {
    boolean result = false;
    try {
      Class buildExClass = Class.forName("com.huawei.system.BuildEx");
      Object osBrand = buildExClass.getMethod("getOsBrand")
              .invoke(buildExClass);
      // Comparing from the literal side handles a null brand, which gives false.
      result = "harmony".equals(osBrand);
    } catch (Exception ignore) {
    }
    return result;
  }

}
