/*
 * Checks HTTPS hostnames by first refusing any host listed in HttpsExecutor.blockedHosts and then
 * deferring to the platform's default verifier.
 */
package com.jd.ad.sdk.http;

import android.text.TextUtils;

import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 校验 Https 的主机名, 拒绝名单中的主机
 */
public class TrustedHostVerifier implements HostnameVerifier {
    public TrustedHostVerifier() {
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // A null or empty hostname is refused without any further check.
        if (TextUtils.isEmpty(hostname)) {
            return false;
        } else {
            // The block list is matched by exact, case-sensitive string equality, and a host
            // passes only if the default verifier also accepts it.
            return !Arrays.asList(HttpsExecutor.blockedHosts).contains(hostname)
                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
