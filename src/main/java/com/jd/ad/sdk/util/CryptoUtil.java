/*
 * Offers two string helpers: one decodes Base64 text into a string, the other hashes a string with
 * MD5 into 32 uppercase hex characters. Both return an empty string for null or empty input and
 * share only the constant hex digit table.
 */
package com.jd.ad.sdk.util;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CryptoUtil {

    /**
     * decode a base64 string
     *
     * @param base64String base 64 format string
     * @return a decode string by utf-8
     */
    public static String decodeBase64(String base64String) {
        if (TextUtils.isEmpty(base64String)) {
            return "";
        }

        // URL_SAFE makes the decoder accept '-' and '_' in place of '+' and '/'. Malformed input
        // makes Base64.decode throw IllegalArgumentException, which is not caught here.
        byte[] byteArr = Base64.decode(base64String.getBytes(), Base64.DEFAULT | Base64.URL_SAFE | Base64.NO_WRAP);
        if (byteArr == null) {
            return "";
        }
        return new String(byteArr);
    }

    /**
     * get md5 32 chars upper-case hex.
     *
     * @param str a given string
     * @return a md5 string
     */
    public static String md5Hex(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }

        String md5 = "";
        byte[] data = str.getBytes();
        byte[] hash = null;
        if (data != null && data.length > 0) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(data);
                hash = md.digest();
            } catch (NoSuchAlgorithmException e) {
                hash = null;
            }
        }

        if (hash == null || hash.length <= 0)
            return md5;

        // 16 bytes
        int length = hash.length;
        // Two hex characters per digest byte, so the 16-byte MD5 digest gives 32 characters.
        char[] bs = new char[length << 1];
        int k = 0;
        for (int i = 0; i < length; i++) {
            int b = hash[i];
            // b is the sign-extended byte, so the masks keep one nibble each; for byte -1, (b >>
            // 4) & 0xf and b & 0xf are both 15, giving "FF".
            bs[k++] = HEX_DIGITS[(b >> 4) & 0xf];
            bs[k++] = HEX_DIGITS[b & 0xf];
        }
        md5 = new String(bs);
        return md5;
    }

    public static final char[] HEX_DIGITS =
            { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
}
