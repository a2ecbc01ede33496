/*
 * Java side of a native library that encrypts and decrypts byte arrays using the application
 * context. The static block loads the library before any native method can run. The string helpers
 * encode the input as UTF-8, call the native method and decode its output as UTF-8.
 */
package com.rj.http.security;

import app.init.AppContextHolder;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rj.util.SoLoader;

/**
 * @Description so 文件接口层
 */

public class SecJob {

    static {
        SoLoader.load("sec-calendar-rj");
    }

    private static final String CHARSET_NAME = "UTF-8";
    public final static int MODE_ONE =1;
    public final static int MODE_TWO =2;

    public static native byte[] encrypt(Context context, byte[] source);

    public static native byte[] decrypt(Context context, byte[] source);

    /**
     * 将输入的字符串进行加密，加密出错时返回空字符串
     */
    public static String encryptString(@NonNull String src) {
        String result = "";
        // Null or empty input skips the native call. Any Throwable, from the native code or from
        // charset handling, is swallowed. Either way the result stays "", so callers cannot tell a
        // failure from empty input.
        if (!TextUtils.isEmpty(src)) {
            try {
                byte[] data = encrypt(AppContextHolder.getContext(), src.getBytes(CHARSET_NAME));
                result = new String(data, CHARSET_NAME);
            } catch (Throwable e) {
            }
        }
        return result;
    }

    /**
     * 将加密过的字符串解密，解密过程中出现错误返回空字符串
     */
    public static String decryptString(@NonNull String encrypted) {
        String result = "";
        // Same contract as encryptString: empty input or any error gives "".
        if (!TextUtils.isEmpty(encrypted)) {
            try {
                byte[] data = decrypt(AppContextHolder.getContext(), encrypted.getBytes(CHARSET_NAME));
                result = new String(data, CHARSET_NAME);
            } catch (Throwable e) {
            }
        }
        return result;
    }
}
