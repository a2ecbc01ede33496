package app.codec;

import android.util.Base64;

/**
 * Standard Base64 without line breaks, as bytes in and bytes out.
 */
public class Base64Encoder {

    /**
     * NO_WRAP keeps the output on one line with no trailing newline.
     */
    public byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
