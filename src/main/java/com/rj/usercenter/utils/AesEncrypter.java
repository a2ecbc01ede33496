package com.rj.usercenter.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the user-center payloads: AES/ECB/PKCS5Padding with a 16-byte key, Base64 (NO_WRAP) text.
 * Requests carry the encrypted "data" field and responses come back encrypted the same way.
 */
public class AesEncrypter {

    private static final String KEY = "YOUR_UC_AES_KEY_";

    /**
     * Empty input gives "", and so does any cipher failure. Callers cannot tell the two apart.
     */
    public static String encrypt(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes must number 16, 24 or 32, or init throws and every call
            // returns "".
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // PKCS5 padding rounds up to whole 16-byte blocks. A 5-byte text becomes 16 bytes and
            // 24 Base64 characters; a 16-byte text becomes 32 bytes and 44 characters.
            byte[] encrypted = cipher.doFinal(str.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            UcLog.e("AesEncrypter encrypt failed: " + e);
            return "";
        }
    }

    /**
     * Empty for text that is not Base64 of AES output under this key.
     */
    public static String decrypt(String strEnc) {
        if (TextUtils.isEmpty(strEnc)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // Surrounding whitespace or a trailing newline is trimmed first, so it does not break
            // the Base64 decode.
            byte[] decrypted = cipher.doFinal(Base64.decode(strEnc.trim(), Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            UcLog.e("AesEncrypter decrypt failed: " + e);
            return "";
        }
    }
}
