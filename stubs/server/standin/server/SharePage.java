/*
 * Stand-in for S5, the share page (com/bellerio/share/ShareHelper.java SHARE_URL,
 * /frame/sundry/calendarAPPDownload): the page a shared text links to. It answers a small
 * HTML page naming the app, with a link to the newest release package that the upgrade
 * stand-in offers, and counts the visits per share key (the "shareKey" query field) so that
 * the app API's Share/Activated call can report them. Texts come from the data file.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

final class SharePage implements StandInServer.Handler {
    private final StandInServer server;

    SharePage(StandInServer server) {
        this.server = server;
    }

    @Override
    public void handle(Req req) throws IOException {
        if (!req.path.equals("/frame/sundry/calendarAPPDownload")) {
            StandInServer.text(req, 404, "text/plain", "no such page");
            return;
        }
        String key = req.get("shareKey", "");
        if (!key.isEmpty()) {
            server.store.shareActivations.merge(key, 1, Integer::sum);
        }
        JsonObject page = server.content.obj("share", "downloadPage");
        JsonObject newest = null;
        for (JsonElement e : server.content.get("upgrade", "releases").getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            if (newest == null || r.get("version").getAsInt() > newest.get("version").getAsInt()) {
                newest = r;
            }
        }
        String link = newest == null ? "" : server.baseUrl() + "/server/download/"
                + newest.get("packname").getAsString() + "-" + newest.get("version").getAsInt() + ".apk";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(page, "title")
                + "</title></head><body><h1>" + esc(page, "title") + "</h1><p>" + esc(page, "text")
                + "</p><a id=\"download\" href=\"" + link + "\">" + esc(page, "button") + "</a></body></html>";
        StandInServer.text(req, 200, "text/html; charset=utf-8", html);
    }

    private static String esc(JsonObject o, String k) {
        String s = o.has(k) ? o.get(k).getAsString() : "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
