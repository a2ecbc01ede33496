// Stand-in for the leon channel library (com.leon.channel:common, not on Maven Central): only the
// exception that tells that an APK has no APK Signing Block.
package com.leon.channel.common.verify;

public class ApkSignatureSchemeV2Verifier {

    public static class SignatureNotFoundException extends Exception {
        public SignatureNotFoundException(String message) {
            super(message);
        }
    }
}
