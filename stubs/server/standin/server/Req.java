/*
 * Stand-in servers (S1..S5) for the app's own back ends: one incoming request, read once.
 * The JDK's com.sun.net.httpserver does the HTTP part; this class only gathers the call's
 * fields from the places the app's clients put them: the query string, a form body, a
 * multipart body, a JSON body, and the wrappers the clients add around their fields
 * (com.rj.http: commonParamJson/extraParamJson and postController/postMethod; the user
 * center and upgrade clients: an encoded "data" field, see Codec).
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    final String method;
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    /** Every field, query first, then body, then the unwrapped inner fields. */
    final Map<String, String> fields = new LinkedHashMap<>();
    /** Uploaded file parts by field name. */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final HttpExchange exchange;
    String rawBody = "";
    /** True when the fields came in the client's encoded "data" field, so the answer goes back encoded. */
    boolean encoded;

    Req(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getPath();
        String q = exchange.getRequestURI().getRawQuery();
        if (q != null) {
            parseForm(q, query);
        }
        fields.putAll(query);
        byte[] body = readAll(exchange.getRequestBody());
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type);
        } else {
            rawBody = new String(body, StandardCharsets.UTF_8);
            if (type.contains("json") || rawBody.trim().startsWith("{")) {
                mergeJson(rawBody);
            } else if (!rawBody.isEmpty()) {
                parseForm(rawBody, fields);
            }
        }
        unwrap();
        // com.rj.http sends a call's @Body map as headers
        for (String key : new String[]{"passid", "cookie"}) {
            if (!fields.containsKey(key) && header(key) != null) {
                fields.put(key, header(key));
            }
        }
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    String get(String key) {
        return fields.get(key);
    }

    String get(String key, String def) {
        String v = fields.get(key);
        return v == null || v.isEmpty() ? def : v;
    }

    int getInt(String key, int def) {
        try {
            return Integer.parseInt(fields.get(key).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** The com.rj.http route: c and m from the query, else postController and postMethod. */
    String route() {
        String c = get("c", get("postController", ""));
        String m = get("m", get("postMethod", ""));
        return c.isEmpty() ? "" : c + "/" + m;
    }

    private void unwrap() {
        // An encoded "data" field (com.rj.http encrypted mode, the user center, the upgrade
        // client) is opened with the app's own codec when it is on the class path.
        String data = fields.get("data");
        if (data != null && !data.isEmpty() && !data.trim().startsWith("[")) {
            String plain = Codec.decodeRequest(path, data);
            if (plain != null && plain.trim().startsWith("{")) {
                encoded = !data.trim().startsWith("{");
                mergeJson(plain);
            }
        }
        for (String key : new String[]{"extraParamJson", "extra", "common", "commonParamJson"}) {
            String inner = fields.get(key);
            if (inner != null && inner.trim().startsWith("{")) {
                mergeJsonKeepExisting(inner, !key.startsWith("common"));
            }
        }
    }

    private void mergeJson(String json) {
        mergeJsonKeepExisting(json, true);
    }

    private void mergeJsonKeepExisting(String json, boolean overwrite) {
        try {
            JsonElement el = JsonParser.parseString(json);
            if (!el.isJsonObject()) {
                return;
            }
            for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                String s = v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
                if (overwrite || !fields.containsKey(e.getKey())) {
                    fields.put(e.getKey(), s);
                }
            }
        } catch (Exception ignored) {
            // not JSON: left as it is
        }
    }

    JsonObject json(String key) {
        try {
            return JsonParser.parseString(fields.get(key)).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            // the com.rj.http GET builder appends values unencoded
            return s;
        }
    }

    /** Splits a multipart/form-data body on its boundary; text parts become fields. */
    private void parseMultipart(byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) {
                continue;
            }
            String head = part.substring(0, sep);
            String content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attr(head, "name");
            if (name == null) {
                continue;
            }
            if (attr(head, "filename") != null) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    List<String> headerList(String name) {
        return exchange.getRequestHeaders().get(name);
    }
}
