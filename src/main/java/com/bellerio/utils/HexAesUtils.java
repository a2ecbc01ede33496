/*
 * Converts strings to and from uppercase hex ciphertext using AES in CBC mode with no cipher
 * padding, under a built-in key and IV. encryptToHex pads the text with spaces to a multiple of 16
 * bytes, encrypts it with aesEncrypt and hex-encodes the result. decryptHex reverses this through
 * hexToBytes, aesDecrypt and a UTF-8 decode. Every failure, from empty input to a cipher
 * exception, ends as a null return rather than a thrown exception.
 */
package com.bellerio.utils;

import android.text.TextUtils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.StandardCharsets;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class HexAesUtils {
    /**
     * Both constants must pass the length checks in aesEncrypt and aesDecrypt, otherwise every
     * encryptToHex and decryptHex call returns null.
     */
    private static final String DEFAULT_KEY = "YOUR_AES_KEY_16B";
    private static final String DEFAULT_IV = "YOUR_AES_IV_16CH";

    // 十六进制字符串解密
    public static String decryptHex(String hexStr) {
        if (TextUtils.isEmpty(hexStr)) {
            return null;
        }
        byte[] decoded = aesDecrypt(hexToBytes(hexStr), DEFAULT_IV, DEFAULT_KEY);
        if (decoded == null) return null;
        try {
            // The decoded text still ends with the spaces padWithSpaces added before encryption,
            // and nothing here removes them.
            return new String(decoded, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // AES解密
    public static byte[] aesDecrypt(byte[] original, String iv, String key) {
        if (original == null) {
            return null;
        }
        // 判断IV是否正确
        if (TextUtils.isEmpty(iv) || iv.length() != 16)
            return null;
        // 判断Key是否正确
        if (TextUtils.isEmpty(key) || !(key.length() == 16 || key.length() == 24 || key.length() == 32))
            return null;

        // Keys of 16, 24 or 32 characters give AES-128, -192 or -256 keys when each character
        // encodes to one byte.
        try {
            //获得密钥
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            //设置Cipher对象
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            // With NoPadding, doFinal needs input whose length is a multiple of 16, and any other
            // length throws IllegalBlockSizeException, which is caught below and gives null.
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            byte[] result = cipher.doFinal(original);
            return result;

        } catch (NoSuchAlgorithmException | IllegalBlockSizeException | BadPaddingException | InvalidKeyException
                | InvalidAlgorithmParameterException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 加密为十六进制字符串
    public static String encryptToHex(String original) {
        byte[] encoded = aesEncrypt(original, DEFAULT_IV, DEFAULT_KEY);
        if (encoded == null) {
            return null;
        }
        return bytesToHex(encoded);
    }

    // AES加密
    public static byte[] aesEncrypt(String original, String iv, String key) {
        if (TextUtils.isEmpty(original)) {
            return null;
        }
        // 判断IV是否正确
        if (TextUtils.isEmpty(iv) || iv.length() != 16)
            return null;
        // 判断Key是否正确
        if (TextUtils.isEmpty(key) || !(key.length() == 16 || key.length() == 24 || key.length() == 32))
            return null;

        byte[] encrypted = null;
        try {
            //获得密钥
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            //设置Cipher对象
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
            // padWithSpaces makes the UTF-8 byte length a multiple of 16, which NoPadding
            // requires, so doFinal does not reject the input for its length.
            byte[] result = cipher.doFinal(padWithSpaces(original).getBytes(StandardCharsets.UTF_8));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }

    public static String bytesToHex(byte[] buffer) {
        if (buffer == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        for (int n = 0; n < buffer.length; n++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, so it prints as FF
            // rather than a sign-extended value, and a one-digit result such as a for 10 gets a
            // leading zero to give 0A.
            int currentint = buffer[n] & 0xFF;
            String strm = Integer.toHexString(currentint);
            if (strm.length() == 1) {
                strm = "0" + strm;
            }
            sb.append(strm.toUpperCase());
        }
        return sb.toString();
    }

    private static String padWithSpaces(String text) {
        if (text == null) {
            return "";
        }
        int length = text.getBytes(StandardCharsets.UTF_8).length;
        // This counts UTF-8 bytes, not chars, so 3 bytes need 13 spaces to reach 16, and an exact
        // multiple such as 16 still gets a full extra block of 16 spaces.
        int requiredPadding = 16 - (length % 16);
        for (int i = 0; i < requiredPadding; i++) {
            text = text + " ";
        }
        return text;
    }

    public static byte[] hexToBytes(String hex) {

        try {
            if(TextUtils.isEmpty(hex))
                return null;
            // Integer division drops a trailing odd digit, and a non-hex character throws
            // NumberFormatException, which the catch turns into null.
            byte[] buffer = new byte[hex.length() / 2];
            for (int i = 0; i < hex.length() / 2; ++i) {
                // Each pair is the high digit times 16 plus the low digit, so 1F gives 1*16+15 =
                // 31.
                buffer[i] = (byte) (Integer.parseInt(hex.substring(i * 2, i * 2 + 1), 16) * 16 + Integer.parseInt(hex.substring(i * 2 + 1, i * 2 + 2), 16));
            }
            return buffer;
        }catch (Exception e){
            return null;
        }

    }
}
