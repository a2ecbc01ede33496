/*
 * Checks only the shape of a phone number: the trimmed text must start with "1" and be exactly 11
 * characters, with no check that the rest are digits.
 */
package com.rj.usercenter.utils;

import android.text.TextUtils;

/**
 * description：检验是否是手机号
 */
public class RegularPhone {

    /**
     * 以1开头且长度为11位时判断为手机号
     */
    public static boolean isMobile(String mobiles) {

        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }

        if (!mobiles.trim().startsWith("1")) {
            return false;
        }

        // Example: " 13800000000 " trims to 11 characters and passes, as would "1380000000a".
        int length = mobiles.trim().length();
        if (length == 11) {
            return true;
        }
        return false;
    }
}
