package com.rj.usercenter.utils;

/**
 * Checks shared by the verify-code pages.
 */
public class CommonMethod {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNO(String mobile) {
        // The whole string must match. "12345678901" passes; a leading "+86" or a space fails.
        return mobile != null && mobile.matches("1\\d{10}");
    }
}
