/*
 * Decrypts a Base64 string with DES under a Base64-encoded key. The plaintext is decoded with the
 * platform default charset and trimmed. buildDesKey turns the key text into the SecretKey that
 * decrypt hands to the cipher.
 */
package com.heytap.mcssdk.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public abstract class DesDecryptor {
    private static Key buildDesKey(String base64Key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        // DESKeySpec reads the first 8 decoded bytes and throws InvalidKeyException if fewer are
        // present.
        DESKeySpec keySpec = new DESKeySpec(Base64.decode(base64Key, Base64.DEFAULT));
        return SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
    }

    public static String decrypt(String encrypted, String base64Key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Plain "DES" leaves mode and padding to the provider's defaults. These must match how the
        // data was encrypted, or doFinal throws.
        Cipher cipher = Cipher.getInstance("DES");
        // 2 is the decrypt mode
        cipher.init(2, buildDesKey(base64Key));
        byte[] decrypted = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
        // trim drops leading and trailing characters at or below the space character.
        return (new String(decrypted, Charset.defaultCharset())).trim();
    }
}
