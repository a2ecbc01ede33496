/*
 * Opens HTTPS connections for HttpExecutor. Before connecting it applies the request's timeouts,
 * redirect setting, method and headers, a custom SSL socket factory and a hostname verifier. The
 * opened connection is kept in connection2, which execute reads for the status and disconnect
 * later closes.
 */
package com.jd.ad.sdk.http;

import android.os.Build;
import android.text.TextUtils;

import adsdk.core.common.base.ssl.HttpsInitializer;
import dynamic.render.widget.IndexUtils;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpsExecutor extends HttpExecutor {
    // 主机名校验时拒绝的主机
    public static String[] blockedHosts = new String[]{};
    /**
     * Set by openConnection and used by disconnect and by HttpExecutor.execute to read the status
     * code.
     */
    public HttpsURLConnection connection2;

    @Override
    public URLConnection openConnection(HttpRequest request) {
        try {
            URL httpsURL = new URL(request.url);
            connection2 = (HttpsURLConnection) httpsURL.openConnection();
            connection2.setConnectTimeout(request.connectTimeout);
            connection2.setReadTimeout(request.readTimeout);
            connection2.setInstanceFollowRedirects(request.followRedirects);

            int method = request.method;

            // Only codes 1 and 2 are accepted here; any other code throws from toMethodName before
            // a connection is made.
            connection2.setRequestMethod(HttpMethods.toMethodName(method));
            connection2.setDoInput(true);
            // Output is enabled only for the POST code, which execute uses as the only method that
            // writes a body.
            connection2.setDoOutput(IndexUtils.isSameValue(method, 2));
            connection2.setUseCaches(false);

            Headers headers = request.headers;
            if (null != headers) {
                List<String> _connections = headers.map.get("Connection");

                // Above API level 19 the Connection header keeps only its first value, so
                // ["keep-alive", "close"] becomes "keep-alive".
                if (Build.VERSION.SDK_INT > 19 && null != _connections && !_connections.isEmpty()) {
                    headers.set("Connection", _connections.get(0));
                }
                // Several values for one header are joined into a single request property, so
                // Accept ["a", "b"] is sent as "a; b". The LinkedHashMap keeps the sorted order of
                // Headers.
                LinkedHashMap<String, String> params_map = new LinkedHashMap<>();

                Map<String, List<String>> params = headers.map;
                Set<Map.Entry<String, List<String>>> paramsEntrys = params.entrySet();

                for (Map.Entry entry : paramsEntrys) {
                    String key = (String) entry.getKey();
                    List<String> paramValue = (List<String>) entry.getValue();

                    params_map.put(key, TextUtils.join("; ", paramValue));

                }
                Set<Map.Entry<String, String>> connection_param_map = params_map.entrySet();

                for (Map.Entry<String, String> paramValue : connection_param_map) {
                    connection2.setRequestProperty(paramValue.getKey(), paramValue.getValue());
                }
            }

            HttpsInitializer sdk = new HttpsInitializer();
            connection2.setSSLSocketFactory(sdk);
            // Hostnames are checked by TrustedHostVerifier, which applies the blockedHosts list
            // before the platform default verifier.
            connection2.setHostnameVerifier(new TrustedHostVerifier());
            // Connects before returning, so execute can write the body or read the status at once.
            connection2.connect();
            return connection2;

        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }


    @Override
    public void disconnect() {
        // Does nothing if no connection was opened. Otherwise it closes the input stream first,
        // and the finally block disconnects even when getInputStream throws, for example on an
        // error status, after which that exception is rethrown.
        try {
            if (null == connection2) {
                return;
            }
            try {
                InputStream inputStream = connection2.getInputStream();

                if (null != inputStream) {
                    inputStream.close();
                }
            } finally {
                connection2.disconnect();
            }

        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * The erased cast rethrows any throwable unchanged, checked ones included.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
