/*
 * Adds a small random offset to a number and formats the sum with six decimals.
 */
package com.jd.ad.sdk.util;

import java.text.DecimalFormat;

public class JitterFormatter {

    /**
     * 给数值加上一个小的随机偏移，保留六位小数
     * @param coordinate_lat 原始数值
     * @return 格式化后的字符串，出错时为 "-1"
     */
    public static String formatWithJitter(double coordinate_lat) {
        float random = (float) Math.random();
        // Above 0.5 the offset lies in about (-0.000693, 0]; otherwise in [0, 0.000693).
        float rl = random > 0.5 ? (float) (Math.log(random) * 0.001f) : (float) (Math.log(1 - random) * -0.001f);
        try {
            return new DecimalFormat("0.000000").format(coordinate_lat + rl);
        } catch (Exception e) {
            e.printStackTrace();
            return "-1";
        }
    }
}
