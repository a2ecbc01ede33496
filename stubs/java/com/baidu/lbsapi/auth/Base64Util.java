// Stand-in for the Baidu LBS auth SDK (com.baidu.lbsapi.auth): Base64 text without line breaks.
package com.baidu.lbsapi.auth;

import android.util.Base64;

class Base64Util {

    static String encode(byte[] data, boolean urlSafe) {
        int flags = Base64.NO_WRAP | (urlSafe ? Base64.URL_SAFE : 0);
        return Base64.encodeToString(data, flags);
    }
}
