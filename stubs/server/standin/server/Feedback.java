/*
 * Stand-in for S3, feedback (com/welvalor/sdk/feedback/FeedbackRequests.java): add feedback
 * and problem reports, list all / mine, upload images, problem types, mark a reply helpful.
 * The client sends appid, platform, sdk_version and "post", its fields as JSON xor-ed with the
 * app's configured secret and Base64-encoded (StandInServer.setFeedbackSecret). Answers are
 * {ret, msg, ...} with ret 200 on success, as com.welvalor.sdk.model.BaseResponse reads them.
 * The problem types come from the data file.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Feedback implements StandInServer.Handler {
    private final StandInServer server;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    Feedback(StandInServer server) {
        this.server = server;
    }

    @Override
    public void handle(Req req) throws IOException {
        if (req.path.startsWith("/feedback/image/")) {
            byte[] img = images.get(req.path.substring("/feedback/image/".length()));
            if (img == null) {
                StandInServer.text(req, 404, "text/plain", "no image");
            } else {
                StandInServer.send(req.exchange, 200, "image/jpeg", img);
            }
            return;
        }
        if (req.get("appid", "").isEmpty()) {
            answer(req, 400, "appid missing", null);
            return;
        }
        JsonObject post = null;
        if (req.get("post") != null) {
            String plain = Codec.xorBase64Decode(req.get("post"), server.feedbackSecret);
            try {
                post = JsonParser.parseString(plain).getAsJsonObject();
            } catch (Exception e) {
                answer(req, 401, "post invalid", null);
                return;
            }
        }
        if (post == null) {
            post = new JsonObject();
        }
        List<Map<String, Object>> all = server.store.feedback;
        switch (req.path) {
            case "/feedback/add":
            case "/FeedbackProblem/addFeedback": {
                String text = str(post, "feedback");
                if (text.trim().isEmpty()) {
                    answer(req, 402, "反馈内容不能为空", null);
                    return;
                }
                Map<String, Object> rec = new LinkedHashMap<>();
                rec.put("id", server.store.newId(""));
                rec.put("feedback", text);
                rec.put("feedback_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                rec.put("reply", "");
                rec.put("reply_time", "");
                rec.put("sts", "0");
                rec.put("mobileid", str(post, "mobileid"));
                rec.put("passid", str(post, "passid"));
                rec.put("contact", str(post, "contact"));
                rec.put("memo", str(post, "memo"));
                rec.put("from", str(post, "from"));
                rec.put("appid", req.get("appid"));
                rec.put("problem_type_id", post.has("problem_type_id") ? post.get("problem_type_id").getAsInt() : -1);
                rec.put("replier", "");
                rec.put("username", str(post, "contact"));
                rec.put("isHelp", -1);
                List<String> urls = new ArrayList<>();
                for (String id : str(post, "img_ids").split(",")) {
                    if (images.containsKey(id.trim())) {
                        urls.add(server.baseUrl() + "/feedback/image/" + id.trim());
                    }
                }
                rec.put("big_url", urls);
                rec.put("small_url", urls);
                synchronized (all) {
                    all.add(0, rec);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", rec.get("id"));
                answer(req, 200, "提交成功", m -> m.put("data", data));
                return;
            }
            case "/feedback/list":
            case "/feedback/list/my":
            case "/FeedbackProblem/List": {
                boolean mine = !req.path.equals("/feedback/list");
                boolean problems = req.path.startsWith("/FeedbackProblem");
                String mobileId = str(post, "mobileid");
                String passId = str(post, "passid");
                int start = intOf(post, "startindex", 0);
                int num = Math.max(1, intOf(post, "reqnum", 10));
                List<Map<String, Object>> hits = new ArrayList<>();
                synchronized (all) {
                    for (Map<String, Object> rec : all) {
                        boolean isProblem = ((Integer) rec.get("problem_type_id")) >= 0;
                        if (isProblem != problems || !req.get("appid").equals(rec.get("appid"))) {
                            continue;
                        }
                        boolean own = (!passId.isEmpty() && passId.equals(rec.get("passid")))
                                || (!mobileId.isEmpty() && mobileId.equals(rec.get("mobileid")));
                        if (!mine || own) {
                            hits.add(rec);
                        }
                    }
                }
                List<Map<String, Object>> page = hits.subList(Math.min(start, hits.size()), Math.min(start + num, hits.size()));
                int next = start + num < hits.size() ? start + num : -1;
                List<Map<String, Object>> copy = new ArrayList<>(page);
                answer(req, 200, "success", m -> {
                    m.put("list", copy);
                    m.put("nextindex", next);
                });
                return;
            }
            case "/feedback/uploadImage": {
                byte[] img = req.files.get("big");
                if (img == null || img.length == 0) {
                    answer(req, 403, "图片为空", null);
                    return;
                }
                String id = server.store.newId("");
                images.put(id, img);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("imgId", Integer.parseInt(id));
                answer(req, 200, "success", m -> m.put("data", data));
                return;
            }
            case "/FeedbackProblem/GetProblemTypeList": {
                JsonElement types = server.content.get("feedback", "problemTypes");
                answer(req, 200, "success", m -> m.put("list", types));
                return;
            }
            case "/FeedbackProblem/UpdateStatus": {
                String id = str(post, "id");
                synchronized (all) {
                    for (Map<String, Object> rec : all) {
                        if (rec.get("id").equals(id)) {
                            rec.put("isHelp", intOf(post, "isHelp", -1));
                            answer(req, 200, "success", null);
                            return;
                        }
                    }
                }
                answer(req, 404, "记录不存在", null);
                return;
            }
            default:
                StandInServer.text(req, 404, "text/plain", "no such feedback call: " + req.path);
        }
    }

    private interface Fill {
        void fill(Map<String, Object> m);
    }

    private static void answer(Req req, int ret, String msg, Fill fill) throws IOException {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ret", ret);
        m.put("msg", msg);
        if (fill != null) {
            fill.fill(m);
        }
        StandInServer.json(req, m);
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int intOf(JsonObject o, String k, int def) {
        try {
            return Integer.parseInt(str(o, k));
        } catch (Exception e) {
            return def;
        }
    }
}
