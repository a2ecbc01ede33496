// Stand-in for the Baidu LBS auth SDK (com.baidu.lbsapi.auth): turns the Base64 text of a key or of an
// encrypted message into its bytes.
package com.baidu.lbsapi.auth;

import android.util.Base64;

class CryptoUtil {

    static byte[] encrypt(byte[] base64Text) {
        return Base64.decode(base64Text, Base64.DEFAULT);
    }
}
