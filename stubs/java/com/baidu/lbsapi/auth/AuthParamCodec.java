// Stand-in for the Baidu LBS auth SDK (com.baidu.lbsapi.auth): the SDK encrypts request parameters with
// the public key of Baidu's auth server. The stand-in has no such key, so nothing is encoded or decoded
// (null), and the callers send the raw values.
package com.baidu.lbsapi.auth;

class AuthParamCodec {

    static void load() {
    }

    static String getPublicKey() {
        return null;
    }

    static String encode(String value) {
        return null;
    }

    static byte[] decode(String value) {
        return null;
    }
}
