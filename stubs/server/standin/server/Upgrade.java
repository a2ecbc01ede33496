/*
 * Stand-in for S4, upgrade (com/jaltetor/upgradecore/update/UpdateNetHelper.java,
 * POST /server/api3/NormalDiffApiV3 with authkey and the encoded "data" property map). It
 * compares the caller's version code with the releases listed in the data file for the
 * caller's appkey/package and answers {code, msg, data} (code 200 with the newest release, or
 * 204 when the caller is up to date), encoded with the client's own codec when present. The
 * release package it offers is a placeholder file served from /server/download/, with its real
 * size and MD5.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

final class Upgrade implements StandInServer.Handler {
    private final StandInServer server;

    Upgrade(StandInServer server) {
        this.server = server;
    }

    @Override
    public void handle(Req req) throws IOException {
        if (req.path.startsWith("/server/download/")) {
            StandInServer.send(req.exchange, 200, "application/vnd.android.package-archive", packageBytes(req.path));
            return;
        }
        if (!req.path.equals("/server/api3/NormalDiffApiV3")) {
            StandInServer.text(req, 404, "text/plain", "no such upgrade call");
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        if (req.get("authkey", "").isEmpty() || req.get("version") == null) {
            body.put("code", 400);
            body.put("msg", "参数错误");
            body.put("data", null);
        } else {
            int version = req.getInt("version", 0);
            String app = req.get("appkey", "");
            String pkg = req.get("package_name", "");
            JsonObject best = null;
            for (JsonElement e : server.content.get("upgrade", "releases").getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                boolean mine = r.get("appkey").getAsString().equals(app) || r.get("packname").getAsString().equals(pkg);
                if (mine && r.get("version").getAsInt() > version
                        && (best == null || r.get("version").getAsInt() > best.get("version").getAsInt())) {
                    best = r;
                }
            }
            if (best == null) {
                body.put("code", 204);
                body.put("msg", "已是最新版本");
                body.put("data", null);
            } else {
                String file = "/server/download/" + best.get("packname").getAsString() + "-" + best.get("version").getAsInt() + ".apk";
                byte[] bytes = packageBytes(file);
                best.addProperty("need_update", 1);
                best.addProperty("downurl", server.baseUrl() + file);
                best.addProperty("filesize", bytes.length);
                best.addProperty("md5", md5(bytes));
                best.addProperty("new_channel", req.get("channel", ""));
                body.put("code", 200);
                body.put("msg", "success");
                body.put("data", best);
            }
        }
        String json = StandInServer.GSON.toJson(body);
        StandInServer.text(req, 200, "text/plain; charset=utf-8", Codec.encodeAnswer(Codec.UPGRADE, "dateEncode", json));
    }

    /** The placeholder package: a ZIP (so the app can write its channel into it) holding a short
     *  text naming the release, not an installable app. */
    private static byte[] packageBytes(String path) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry("release.txt");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(("stand-in release package " + path).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
