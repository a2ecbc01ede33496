// Stand-in for the China Mobile quick-login SDK (com.cmic.gen.sdk): the cached phone scrip; there is
// no carrier here, so none is ever cached.
package com.cmic.gen.sdk.util;

import android.content.Context;

public class TokenUtils {
    public static String getPhoneScrip(Context context) {
        return "";
    }
}
