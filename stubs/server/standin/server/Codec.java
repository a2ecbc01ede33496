/*
 * Stand-in servers (S1..S5): the wire codecs that the app's clients put around their fields.
 * The server does not carry its own copy of any of them: where a client encodes a field, the
 * server calls that client's own codec class by reflection when it is on the class path (as in
 * the tests and the start, which run in the app's class path), and reads the field as plain
 * JSON otherwise. The feedback client's xor-then-Base64 "post" field uses the secret that the
 * app configures; pointLibraries hands the server the same key (StandInServer.feedbackSecret).
 */
package standin.server;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

final class Codec {
    static final String USER_CENTER = "com.rj.usercenter.utils.AesEncrypter";
    static final String UPGRADE = "com.jaltetor.commonlib.utils.EncodeUtil";
    static final String APP_API = "com.rj.http.security.SecJob";

    private Codec() {
    }

    /** Opens an encoded request "data" field, or returns null. */
    static String decodeRequest(String path, String data) {
        if (data.trim().startsWith("{")) {
            return data;
        }
        String out;
        if (path.startsWith("/usercenter")) {
            out = call(USER_CENTER, "decrypt", data);
        } else if (path.startsWith("/server/")) {
            out = call(UPGRADE, "dateDecode", data);
        } else {
            out = call(APP_API, "decryptString", data);
        }
        return out == null || out.isEmpty() ? null : out;
    }

    /** Encodes a whole answer the way the client's codec expects, plain when it is absent. */
    static String encodeAnswer(String codecClass, String method, String json) {
        String out = call(codecClass, method, json);
        return out == null || out.isEmpty() ? json : out;
    }

    private static String call(String className, String methodName, String arg) {
        try {
            Class<?> c = Class.forName(className, true, Codec.class.getClassLoader());
            for (Method m : c.getMethods()) {
                if (m.getName().equals(methodName) && m.getParameterCount() == 1
                        && java.lang.reflect.Modifier.isStatic(m.getModifiers())) {
                    Class<?> p = m.getParameterTypes()[0];
                    Object r;
                    if (p == String.class || p == Object.class) {
                        r = m.invoke(null, arg);
                    } else if (Map.class.isAssignableFrom(p)) {
                        r = m.invoke(null, new com.google.gson.Gson().fromJson(arg, Map.class));
                    } else {
                        continue;
                    }
                    return r == null ? null : r.toString();
                }
            }
        } catch (Throwable ignored) {
            // codec not on the class path, or it needs what this JVM lacks (a native library)
        }
        return null;
    }

    static final String FEEDBACK = "com.welvalor.sdk.util.CommonUtil2";

    /**
     * Reads the feedback client's "post" field: with the client's own decoder where it has one
     * (CommonUtil2.xorBase64Decode), else Base64, then xor with the configured secret.
     */
    static String xorBase64Decode(String value, String secret) {
        try {
            Class<?> c = Class.forName(FEEDBACK, true, Codec.class.getClassLoader());
            Object r = c.getMethod("xorBase64Decode", String.class, String.class).invoke(null, value, secret);
            if (r != null) {
                return r.toString();
            }
        } catch (Throwable ignored) {
            // no decoder in the client: the plain reading below
        }
        try {
            byte[] raw = Base64.getDecoder().decode(value.trim().replace(' ', '+'));
            return new String(xor(raw, secret), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] xor(byte[] data, String secret) {
        if (secret == null || secret.isEmpty()) {
            return data;
        }
        byte[] key = secret.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }
}
