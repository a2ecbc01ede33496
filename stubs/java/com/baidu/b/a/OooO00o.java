// Stand-in for the Baidu device-id SDK (com.baidu.b.a): the digest of a device id (SHA-1).
package com.baidu.b.a;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class OooO00o {

    public byte[] OooO00o(byte[] data) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-1").digest(data);
    }
}
