/*
 * Joins two strings; a null argument appears as the text "null".
 */
package com.jd.ad.sdk.crash;

public final class StringUtils2 {

    public static String concat(String str1, String str2) {
        return str1 + str2;
    }
}
