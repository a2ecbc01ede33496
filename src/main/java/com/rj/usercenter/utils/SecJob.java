/*
 * Loads the native library sec-usercenter-sdk when the class initializes and exposes string
 * encryption and decryption through its native methods, with both wrappers passing type 1.
 */
package com.rj.usercenter.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class SecJob {

    static {
        // If the library cannot be loaded, class initialization fails with an UnsatisfiedLinkError
        // on first use of this class.
        System.loadLibrary("sec-usercenter-sdk");
    }

    public static String encryptString(@NonNull String data) {
        // Empty input and any exception from the native call both give "", so a caller cannot tell
        // a failure from an empty result.
        if (!TextUtils.isEmpty(data)) {
            try {
                return encrypt(data, 1);
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    public static String decryptString(@NonNull String encodedData) {
        if (!TextUtils.isEmpty(encodedData)) {
            try {
                return decrypt(encodedData, 1);
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    native public static String encrypt(String data, int encryptType);
    native public static String decrypt(String encodedData, int encryptType);
}
