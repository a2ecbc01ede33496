/*
 * Stand-in for S1, the app's API (com/bellerio/http/api/ApiList.kt through com.rj.http, the
 * startup switch of com/bellerio/home/HomeSwitchManager.kt, the H5 pages under /m/). Calls on
 * /api/v2/index are routed by c and m (query, or postController/postMethod); the others by path.
 * Answers are com.rj.http.bean.Response-shaped {code, msg, data} (code 200 on success), except
 * the @Plain/@Fetch calls, which get their bare body. What a user does is kept in Store (sign-in,
 * tasks and merit, orders that stay unpaid, wishes, invited gods, questions, weather cities,
 * messages, relatives, profile, unlocks); what only a real server holds (weather, almanac and
 * fortune texts, switches, ads, tools, catalogues) comes from the data file (Content), and the
 * answers say so in their data where the shape allows ("source": "stand-in data").
 * A call that carries a passid must carry one that the user-center stand-in made at a login.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AppApi implements StandInServer.Handler {
    static final int OK = 200;
    static final int NOT_LOGGED_IN = 401;
    static final int NOT_FOUND = 404;
    static final int BAD_WORD = 2301;
    /** How long a bless board stands (seconds). */
    static final long BOARD_SECONDS = 7 * 24 * 3600;
    private final StandInServer server;
    private final Store store;
    private final Content content;

    AppApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.content = server.content;
    }

    @Override
    public void handle(Req req) throws IOException {
        if (req.path.startsWith("/m/")) {
            page(req);
            return;
        }
        if (req.path.startsWith("/media/")) {
            media(req);
            return;
        }
        String route = req.route();
        if (route.isEmpty()) {
            route = req.path;
        }
        String passId = req.get("passid", "");
        Store.User me = store.user(passId);
        if (me != null && me.token == null) {
            me = null;
        }
        // A user-center cookie ("I=<token>"), where the call carries one, must be that user's.
        String cookie = req.get("cookie", req.header("Cookie") == null ? "" : req.header("Cookie"));
        java.util.regex.Matcher token = java.util.regex.Pattern.compile("(?:^|;\\s*)I=([^;]+)").matcher(cookie);
        if (me != null && token.find() && !me.passId.equals(store.passIdByToken.get(token.group(1)))) {
            me = null;
        }
        if (me == null && needsLogin(route)) {
            fail(req, NOT_LOGGED_IN, "请先登录");
            return;
        }
        synchronized (store) {
            dispatch(req, route, me);
        }
    }

    private static final List<String> LOGIN_ROUTES = Arrays.asList(
            "Sign/Sign", "Sign/SignViaWatchVideo", "reportTaskMerit/reportTaskMerit", "MyTab/getUserMeritInfo",
            "UserGrowthSys/GetUpgradeInfo", "MyCoins/GetCoins", "MyTab/userProperty",
            "MessageCenter/GetDataByPage", "MessageCenter/ReadMessage", "MessageCenter/readAllMsg",
            "MessageCenter/delReadMsg", "MessageCenter/GetUnreadMessageNum", "MessageCenter/CloseMarketingMessage",
            "QuestionAndAnswer/SubmitQuestion", "QuestionAndAnswer/GetMyQuestionList",
            "QuestionAndAnswer/GetMyQuestionDetail", "QuestionAndAnswer/ResetAnswerStatus",
            "MemberCenter/SubmitMemberOrder", "Bless/CreateOrder", "Bless/wish", "Bless/UnlockPrayScene",
            "QueryRelatedUser/QueryRelatedUser",
            "RemoveRelatedUser/RemoveRelatedUser", "savePersonInfo/savePersonInfo", "/api/user/info",
            "/api/wish/inviteGod", "/api/wish/packoffGod", "Fortune/ReportUnlockedDate", "/api/lamp/sync",
            "/api/bless/getBlessBoard");

    private static boolean needsLogin(String route) {
        return LOGIN_ROUTES.contains(route);
    }

    private void dispatch(Req req, String route, Store.User me) throws IOException {
        switch (route) {
            // ---- switches: the data file's values, with the server's own address as the domain
            case "StartSwitch/StartSwitch": {
                JsonObject s = content.obj("api", route);
                s.addProperty("serverDomain", server.baseUrl());
                // the web tabs' pages are this server's
                for (JsonElement t : s.getAsJsonArray("tabs")) {
                    if (t.getAsJsonObject().has("directUrl")) {
                        t.getAsJsonObject().addProperty("directUrl", server.baseUrl() + t.getAsJsonObject().get("directUrl").getAsString());
                    }
                }
                ok(req, s);
                return;
            }
            case "NormalSwitch/NormalSwitch": {
                JsonObject s = content.obj("api", route);
                s.addProperty("serverTime", System.currentTimeMillis() / 1000);
                // the feedback page goes out whole: the app opens customService as it comes, not on its host
                JsonObject urls = s.getAsJsonObject("h5RelativeUrls").getAsJsonObject("data");
                urls.addProperty("customService", server.baseUrl() + urls.get("customService").getAsString());
                ok(req, s);
                return;
            }
            // ---- sign-in, tasks, merit, growth
            case "Sign/Sign":
            case "Sign/SignViaWatchVideo":
                sign(req, me, route.endsWith("Video"));
                return;
            case "Sign/Status": {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("hasSign", me != null && me.signDates.contains(today()) ? 1 : 0);
                m.put("isToday", 1);
                m.put("signDays", me == null ? 0 : signDays(me));
                m.put("taskTotalMerit", me == null ? 0 : todayTaskMerit(me));
                ok(req, m);
                return;
            }
            case "TaskCenter/TaskCenter":
                ok(req, taskCenter(me));
                return;
            case "reportTaskMerit/reportTaskMerit":
                reportTask(req, me);
                return;
            case "MyTab/getUserMeritInfo": {
                // UserGrowthInfo's merit sits in its userMeritInfo, as the task centre's
                Map<String, Object> g = growth(me);
                g.put("userMeritInfo", taskCenter(me).get("userMeritInfo"));
                ok(req, g);
                return;
            }
            case "UserGrowthSys/GetUpgradeInfo": {
                Map<String, Object> g = growth(me);
                int level = (Integer) g.get("curLevel");
                int last = Integer.parseInt(me.profile.getOrDefault("_lastLevel", "1"));
                g.put("lastLevel", last);
                g.put("isUpgrade", level > last ? 1 : 0);
                me.profile.put("_lastLevel", String.valueOf(level));
                // the app shows a level-up dialog for any data it gets here: data only on a level-up
                // and it shows it only with the level's page (url), like the merit home of the switches
                g.put("urlType", 1);
                g.put("url", server.baseUrl() + "/m/merit-tree/?immersiveTitle=1");
                g.put("privileges", new ArrayList<>());
                // the mine tab's level-up dialog: the level's name, its growth value and the user's merit
                g.put("rankTitle", g.get("curLevelName"));
                for (JsonElement e : content.get("tasks", "levels").getAsJsonArray()) {
                    if (e.getAsJsonObject().get("level").getAsInt() == level) {
                        g.put("levelVlue", e.getAsJsonObject().get("merit").getAsString());
                    }
                }
                g.put("meritValue", String.valueOf(g.get("merit")));
                ok(req, level > last ? g : null);
                return;
            }
            case "MyCoins/GetCoins":
                ok(req, map("coins", me.coins));
                return;
            case "MyTab/userProperty":
                ok(req, property(me));
                return;
            case "MyTab/Home": {
                JsonObject tab = content.obj("api", route);
                tab.add("cardUserProperty", StandInServer.GSON.toJsonTree(me == null ? null : property(me)));
                tab.add("userMeritInfo", StandInServer.GSON.toJsonTree(me == null ? null : taskCenter(me).get("userMeritInfo")));
                int open = 0;
                for (JsonElement e : content.get("tasks", "list").getAsJsonArray()) {
                    open += done(me, e.getAsJsonObject()) ? 0 : 1;
                }
                tab.addProperty("taskNum", open);
                Map<String, Object> card = map2("vipLevel", me != null && me.vipUntil > System.currentTimeMillis() ? 1 : 0,
                        "vipDueDate", me == null ? 0 : me.vipUntil / 1000);
                tab.add("cardMemberInfo", verData(StandInServer.GSON.toJsonTree(me == null ? null : card)));
                // the merit centre card shows its first entry's title and text: the text is the user's merit
                JsonArray meritCards = content.get("tasks", "meritCenterCards").getAsJsonArray();
                if (me != null) {
                    meritCards.get(0).getAsJsonObject().addProperty("desc", "我的功德 " + me.merit);
                }
                tab.add("cardMeritCenter", verData(meritCards));
                tab.addProperty("taskTotalMerit", me == null ? 0 : todayTaskMerit(me));
                tab.addProperty("isToday", 1);
                ok(req, tab);
                return;
            }
            // ---- message center
            case "MessageCenter/GetDataByPage":
                messages(req, me);
                return;
            case "MessageCenter/ReadMessage": {
                for (Map<String, Object> m : me.messages) {
                    if (m.get("id").equals(req.get("id"))) {
                        m.put("readStatus", 1);
                        ok(req, map("status", 1));
                        return;
                    }
                }
                ok(req, map("status", 0));
                return;
            }
            case "MessageCenter/readAllMsg":
                me.messages.forEach(m -> m.put("readStatus", 1));
                messagesPage(req, me, 1, 20);
                return;
            case "MessageCenter/delReadMsg":
                me.messages.removeIf(m -> Integer.valueOf(1).equals(m.get("readStatus")));
                messagesPage(req, me, 1, 20);
                return;
            case "MessageCenter/GetUnreadMessageNum": {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("messageCenterSwitch", 1);
                m.put("unreadMessageNumber", unread(me));
                ok(req, m);
                return;
            }
            case "MessageCenter/CloseMarketingMessage":
                me.marketingOff = true;
                me.messages.removeIf(m -> Integer.valueOf(2).equals(m.get("type")));
                ok(req, map("status", 1));
                return;
            // ---- questions and answers
            case "QuestionAndAnswer/GetTabDataList": {
                // Each tab carries its first page of questions and its total (QuestionTabAndDataEntity).
                JsonObject tabs = content.obj("api", route);
                for (JsonElement t : tabs.getAsJsonArray("tabList")) {
                    JsonArray first = new JsonArray();
                    int total = 0;
                    for (JsonObject q : questions()) {
                        if (q.get("tabId").getAsInt() == t.getAsJsonObject().get("tabId").getAsInt()) {
                            if (total++ < 20) {
                                first.add(q);
                            }
                        }
                    }
                    t.getAsJsonObject().add("questions", first);
                    t.getAsJsonObject().addProperty("totalItemCount", total);
                }
                ok(req, tabs);
                return;
            }
            case "QuestionAndAnswer/GetListByTabId": {
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject q : questions()) {
                    if (q.get("tabId").getAsInt() == req.getInt("tabId", -1)) {
                        hits.add(q);
                    }
                }
                ok(req, page(hits, req.getInt("pageNum", 1), req.getInt("pageSize", 10)));
                return;
            }
            case "QuestionAndAnswer/refresh": {
                // Each refresh shows the next few questions of the catalogue.
                List<JsonObject> all = questions();
                int n = Math.min(3, all.size());
                // The catalogue is only the data file's, walked three at a time from a position
                // kept under "_qa_refresh". With 5 questions the calls give 0, 1, 2, then 3, 4, 0.
                // An empty catalogue gives an empty list and never reaches the modulo.
                int start = store.praises.merge("_qa_refresh", n, Integer::sum) - n;
                List<JsonObject> out = new ArrayList<>();
                for (int i = 0; i < n; i++) {
                    out.add(all.get((start + i) % all.size()));
                }
                ok(req, out);
                return;
            }
            case "QuestionAndAnswer/GetQuestionDataById": {
                JsonObject q = question(req.getInt("questionId", -1));
                if (q == null) {
                    fail(req, NOT_FOUND, "问题不存在");
                } else {
                    ok(req, q);
                }
                return;
            }
            case "QuestionAndAnswer/SubmitQuestion":
                submitQuestion(req, me);
                return;
            case "QuestionAndAnswer/GetMyQuestionList": {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("totalSize", me.questions.size());
                m.put("list", page(me.questions, req.getInt("pageNum", 1), req.getInt("pageSize", 10)));
                ok(req, m);
                return;
            }
            case "QuestionAndAnswer/GetMyQuestionDetail": {
                for (Map<String, Object> q : me.questions) {
                    if (q.get("questionId").equals(req.getInt("questionId", -1))) {
                        ok(req, q);
                        return;
                    }
                }
                fail(req, NOT_FOUND, "提问不存在");
                return;
            }
            case "QuestionAndAnswer/ResetAnswerStatus":
                me.questions.forEach(q -> q.put("hasNewAnswer", 0));
                ok(req, null);
                return;
            // ---- orders: stored, always unpaid until a test marks one paid
            case "CreateOrder/Index": {
                JsonObject price = content.obj("orders", req.get("orderSource", ""));
                if (!price.has("amount")) {
                    fail(req, NOT_FOUND, "未知的订单来源");
                    return;
                }
                ok(req, order(me, req.get("orderSource"), req.getInt("payMode", 0), price.get("amount").getAsString()));
                return;
            }
            case "MemberCenter/SubmitMemberOrder": {
                JsonObject plan = find(content.get("api", "MemberCenter/MemberCenter").getAsJsonObject()
                        .getAsJsonObject("monthlyPriceList").getAsJsonArray("data"), "id", req.get("id", ""));
                if (plan == null) {
                    fail(req, NOT_FOUND, "会员套餐不存在");
                    return;
                }
                ok(req, order(me, "member", req.getInt("payMode", 0), plan.get("price").getAsString()));
                return;
            }
            case "Bless/CreateOrder": {
                JsonObject cfg = find(content.get("bless", "orderList").getAsJsonArray(), "configId", req.get("configId", ""));
                if (cfg == null) {
                    fail(req, NOT_FOUND, "祈福套餐不存在");
                    return;
                }
                int payMode = req.getInt("payMode", 0);
                int coins = cfg.get("blessCoin").getAsInt();
                if (payMode == 3 && me.coins < coins) {
                    fail(req, 3004, "福币不足");
                    return;
                }
                Map<String, Object> o = order(me, "bless:" + req.get("godId", ""), payMode, cfg.get("currentPrice").getAsString());
                o.put("givenVip", 0);
                o.put("msgTitle", cfg.get("refill").getAsString());
                // the incense and offering chosen at PrayOrderConfig burn for the option's days
                JsonObject incense = find(content.get("bless", "incenses").getAsJsonArray(), "id", me.profile.getOrDefault("_prayIncense", "1"));
                JsonObject pkg = find(content.get("bless", "offeringsPkgs").getAsJsonArray(), "id", me.profile.getOrDefault("_prayOfferings", "1"));
                JsonObject god = find(content.get("bless", "gods").getAsJsonArray(), "godId", req.get("godId", ""));
                long start = System.currentTimeMillis() / 1000;
                long end = start + cfg.get("days").getAsLong() * 24 * 3600;
                int merit = cfg.get("merit").getAsInt();
                o.put("msgContent", "已为" + (god == null ? "神明" : god.get("name").getAsString()) + "供奉" + incense.get("name").getAsString()
                        + "与" + pkg.get("name").getAsString() + "，获得" + merit + "功德");
                o.put("incenseTime", "香火将燃至" + LocalDateTime.now().plusDays(cfg.get("days").getAsLong())
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
                o.put("actionText", "我知道了");
                // modes 0 (all free) and 3 (coins) need no payment: the incense burns now
                if (payMode == 0 || payMode == 3) {
                    me.coins -= payMode == 3 ? coins : 0;
                    me.merit += merit;
                    Map<String, Object> burner = new LinkedHashMap<>();
                    burner.put("incenseId", incense.get("id").getAsInt());
                    burner.put("offeringsPkgId", pkg.get("id").getAsInt());
                    burner.put("burnedEndTime", end);
                    burner.put("incenseIntroduce", incense.get("name").getAsString());
                    burner.put("flowerIntroduce", pkg.get("name").getAsString());
                    burner.put("startTime", start);
                    me.burns.put(req.get("godId", ""), burner);
                }
                // With payMode 1 or 2 the answer is only an order that stays unpaid here, so
                // nothing burns and no merit is added.
                ok(req, o);
                return;
            }
            case "Bless/PrayOrderConfig": {
                JsonObject incense = find(content.get("bless", "incenses").getAsJsonArray(), "id", req.get("incenseId", ""));
                JsonObject pkg = find(content.get("bless", "offeringsPkgs").getAsJsonArray(), "id", req.get("offeringsPkgId", ""));
                if (incense == null || pkg == null) {
                    fail(req, NOT_FOUND, "香或供品不存在");
                    return;
                }
                if (me != null) {
                    me.profile.put("_prayIncense", incense.get("id").getAsString());
                    me.profile.put("_prayOfferings", pkg.get("id").getAsString());
                }
                double total = incense.get("price").getAsDouble() + pkg.get("price").getAsDouble();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("incense", incense);
                m.put("offeringsPkg", pkg);
                m.put("totalPrice", String.format("%.2f", total));
                JsonArray list = content.get("bless", "orderList").getAsJsonArray();
                for (JsonElement e : list) {
                    e.getAsJsonObject().addProperty("coinTotal", me == null ? 0 : me.coins);
                    e.getAsJsonObject().addProperty("isCoinEnough", me != null && me.coins >= e.getAsJsonObject().get("blessCoin").getAsInt());
                }
                m.put("supportPayMode", Arrays.asList(1, 2));
                m.put("orderList", list);
                ok(req, m);
                return;
            }
            // ---- wishes and gods
            case "Bless/wish":
                wish(req, me);
                return;
            case "Bless/GetWishes": {
                Map<String, Object> w = new LinkedHashMap<>();
                w.put("fastWishes", content.get("bless", "fastWishes"));
                Map<String, Object> last = null;
                boolean any = false;
                if (me != null) {
                    for (Map<String, Object> x : me.wishes) {
                        any = true;
                        if (x.get("godId").equals(req.get("godId", ""))) {
                            last = x;
                            break;
                        }
                    }
                }
                w.put("lastWish", last);
                w.put("hasMadeFirstWish", any ? 1 : -1);
                JsonObject range = content.obj("bless", "newYearRange");
                String t = today();
                w.put("inDateRange", t.compareTo(range.get("from").getAsString()) >= 0
                        && t.compareTo(range.get("to").getAsString()) <= 0 ? 1 : 0);
                ok(req, w);
                return;
            }
            case "Bless/Bless": {
                JsonObject tab = content.obj("api", route);
                // the tab reads its lists as versioned data {ver, data}
                for (JsonElement e : tab.getAsJsonArray("bgMusics")) {
                    e.getAsJsonObject().addProperty("url", server.baseUrl() + e.getAsJsonObject().get("url").getAsString());
                }
                tab.add("bgMusics", verData(tab.get("bgMusics")));
                tab.add("incenses", verData(content.get("bless", "incenses")));
                tab.add("offerings", verData(content.get("bless", "offeringsPkgs")));
                tab.addProperty("totalMerit", me == null ? 0 : me.merit);
                tab.addProperty("serverTime", System.currentTimeMillis() / 1000);
                List<Map<String, Object>> prayList = new ArrayList<>();
                if (me != null) {
                    long now = System.currentTimeMillis() / 1000;
                    for (Map.Entry<String, Integer> g : me.gods.entrySet()) {
                        // an invited god's incense burns (2) until its end time, then is over (3)
                        Map<String, Object> burner = me.burns.get(g.getKey());
                        long end = burner == null ? 0 : (Long) burner.get("burnedEndTime");
                        Map<String, Object> pray = map2("godId", g.getKey(), "godStatus", burner == null ? g.getValue() : now < end ? 2 : 3);
                        pray.put("totalPrayTime", burner == null ? 0 : Math.min(now, end) - (Long) burner.get("startTime"));
                        pray.put("burner", burner == null ? new ArrayList<>() : List.of(burner));
                        // a board got on the 禄位 page stands until its time is up
                        Long board = me.boards.get(g.getKey());
                        if (board != null && now < board + BOARD_SECONDS) {
                            Map<String, Object> b = map2("prayName", me.profile.getOrDefault("name", me.nickName), "haveTime", now - board);
                            b.put("surplusTime", board + BOARD_SECONDS - now);
                            b.put("endTime", board + BOARD_SECONDS);
                            pray.put("hasBlessBoard", 1);
                            pray.put("blessBoard", b);
                        }
                        prayList.add(pray);
                    }
                }
                tab.add("prayList", StandInServer.GSON.toJsonTree(prayList));
                tab.add("currentPrayScene", currentScene(me));
                // the latest wishes of everyone, newest first
                List<Map<String, Object>> recent = new ArrayList<>();
                for (Store.User u : store.usersByPassId.values()) {
                    for (Map<String, Object> w : u.wishes) {
                        recent.add(map2("userName", w.get("userName"), "content", w.get("content")));
                    }
                }
                tab.add("wishDynamic", StandInServer.GSON.toJsonTree(recent.subList(0, Math.min(10, recent.size()))));
                ok(req, tab);
                return;
            }
            case "Bless/GetSceneByPage": {
                List<JsonObject> scenes = new ArrayList<>();
                for (JsonElement e : content.get("bless", "scenes").getAsJsonArray()) {
                    JsonObject s = e.getAsJsonObject();
                    int id = s.get("sceneId").getAsInt();
                    boolean owned = s.get("unlockMerit").getAsInt() == 0 || (me != null && me.scenes.contains(id));
                    s.addProperty("isUnlock", owned ? 1 : 0);
                    // the flags the scene list reads: owned 1/-1, canUnlock with enough merit, isUsing
                    s.addProperty("owned", owned ? 1 : -1);
                    s.addProperty("canUnlock", !owned && me != null && me.merit >= s.get("unlockMerit").getAsInt() ? 1 : 0);
                    s.addProperty("isUsing", id == currentScene(me).get("sceneId").getAsInt() ? 1 : 0);
                    scenes.add(s);
                }
                ok(req, page(scenes, req.getInt("pageNum", 1), req.getInt("pageSize", 10)));
                return;
            }
            case "Bless/UnlockPrayScene": {
                JsonObject s = find(content.get("bless", "scenes").getAsJsonArray(), "sceneId", req.get("sceneId", ""));
                if (s == null) {
                    fail(req, NOT_FOUND, "场景不存在");
                    return;
                }
                int id = s.get("sceneId").getAsInt();
                int cost = s.get("unlockMerit").getAsInt();
                Map<String, Object> m = new LinkedHashMap<>();
                if (!me.scenes.contains(id)) {
                    if (me.merit < cost) {
                        m.put("status", 0);
                        m.put("msg", "功德不足");
                        m.put("merit", me.merit);
                        ok(req, m);
                        return;
                    }
                    me.merit -= cost;
                    me.scenes.add(id);
                }
                me.profile.put("_scene", String.valueOf(id));
                m.put("status", 1);
                m.put("sceneId", id);
                m.put("merit", me.merit);
                ok(req, m);
                return;
            }
            case "/api/wish/inviteGod":
                for (String g : ids(req, "godIdList")) {
                    me.gods.put(g, 1);
                }
                ok(req, null);
                return;
            case "/api/wish/packoffGod":
                me.gods.remove(req.get("godId", ""));
                me.burns.remove(req.get("godId", ""));
                ok(req, null);
                return;
            case "/api/bless/getBlessBoard": {
                // the 禄位 page's (/m/salary-rank/) request: a board for the god, from now for BOARD_SECONDS
                long now = System.currentTimeMillis() / 1000;
                me.boards.put(req.get("godId", ""), now);
                ok(req, map2("godId", req.get("godId", ""), "endTime", now + BOARD_SECONDS));
                return;
            }
            case "/frame/api/wish/godQuery": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (String g : ids(req, "godId")) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("godId", g);
                    m.put("godStatus", me != null && me.gods.containsKey(g) ? 1 : 0);
                    out.add(m);
                }
                ok(req, out);
                return;
            }
            case "/api/wish/popular": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (JsonElement e : content.get("bless", "gods").getAsJsonArray()) {
                    String g = e.getAsJsonObject().get("godId").getAsString();
                    int n = 0;
                    // The count covers only this server's users, so a god nobody here invited
                    // shows 0.
                    for (Store.User u : store.usersByPassId.values()) {
                        n += u.gods.containsKey(g) ? 1 : 0;
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("godId", g);
                    m.put("invited", n);
                    out.add(m);
                }
                ok(req, out);
                return;
            }
            // ---- profile and relatives
            case "savePersonInfo/savePersonInfo":
                for (Map.Entry<String, String> e : req.fields.entrySet()) {
                    if (PROFILE_KEYS.contains(e.getKey())) {
                        me.profile.put(e.getKey(), e.getValue());
                    }
                }
                addTaskOnce(me, "20", me.profile.containsKey("name"));
                ok(req, map2("status", 1, "userInfo", userInformation(me)));
                return;
            case "/api/user/info":
                ok(req, map("userInfo", userInformation(me)));
                return;
            case "OpenRelatedFortune/OpenRelatedFortune": {
                int id = req.getInt("relatedId", 0);
                Map<String, Object> r = null;
                // Without a login the app keeps the one person itself; the server only answers.
                List<Map<String, Object>> relatives = me == null ? new ArrayList<>() : me.relatives;
                for (Map<String, Object> x : relatives) {
                    if (x.get("relatedId").equals(id)) {
                        r = x;
                    }
                }
                if (r == null) {
                    if (relatives.size() >= content.obj("api", "limits").get("maxRelatives").getAsInt()) {
                        fail(req, 3001, "关联亲友已达上限");
                        return;
                    }
                    r = new LinkedHashMap<>();
                    r.put("relatedId", (int) store.ids.incrementAndGet());
                    relatives.add(r);
                }
                for (String k : new String[]{"name", "gender", "bornYear", "bornMonth", "bornDay", "bornHour", "bornMinute"}) {
                    if (req.get(k) != null) {
                        r.put(k, k.startsWith("born") ? (Object) req.getInt(k, 0) : req.get(k));
                    }
                }
                r.put("isOpen", 1);
                r.put("passId", me == null ? "" : me.passId);
                ok(req, r);
                return;
            }
            case "QueryRelatedUser/QueryRelatedUser": {
                // the owner heads the list as relatedId 0 (the fortune switcher's 本人), then the relatives
                Map<String, Object> owner = userInformation(me);
                owner.put("relatedId", 0);
                owner.put("isOpen", 1);
                List<Map<String, Object>> all = new ArrayList<>();
                all.add(owner);
                all.addAll(me.relatives);
                ok(req, all);
                return;
            }
            case "RemoveRelatedUser/RemoveRelatedUser": {
                boolean removed = me.relatives.removeIf(x -> String.valueOf(x.get("relatedId")).equals(req.get("relatedId")));
                ok(req, map2("status", removed ? 1 : 0, "relatedId", req.get("relatedId")));
                return;
            }
            // ---- fortune
            case "Fortune/GetFortune":
                fortune(req, me);
                return;
            case "Fortune/Fortune":
                fortuneIndex(req, me);
                return;
            case "Fortune/FortuneTab":
                ok(req, fortuneTab(me));
                return;
            case "Fortune/ReportUnlockedDate": {
                String key = fortuneKey(req);
                if (!me.fortuneUnlocks.contains(key)) {
                    me.fortuneUnlocks.add(key);
                }
                ok(req, null);
                return;
            }
            case "Fortune/reportParticipant": {
                // The count covers only the reports this server has had for the infoId, starting
                // from 1.
                int n = store.praises.merge("participant:" + req.get("infoId", ""), 1, Integer::sum);
                ok(req, String.valueOf(n));
                return;
            }
            // ---- weather cities
            case "Weather/AddCity":
                addCity(req, me);
                return;
            case "Weather/EditCity": {
                List<Map<String, Object>> cities = cities(req, me);
                List<Map<String, Object>> kept = new ArrayList<>();
                for (String id : req.get("cities", "").split(",")) {
                    for (Map<String, Object> c : cities) {
                        if (c.get("cityId").equals(id.trim())) {
                            kept.add(c);
                        }
                    }
                }
                cities.clear();
                cities.addAll(kept);
                ok(req, map2("status", 1, "msg", "success"));
                return;
            }
            case "Weather/GetCity":
                ok(req, map("cities", managerInfo(req, me)));
                return;
            case "Weather/WeatherList": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> c : cities(req, me)) {
                    Map<String, Object> w = map("cityId", c.get("cityId"));
                    JsonObject city = content.obj("weather", (String) c.get("cityId"));
                    if (city.has("now")) {
                        JsonObject n = city.getAsJsonObject("now");
                        w.put("weather", n.get("weather").getAsString());
                        w.put("currTemp", n.get("temp").getAsString());
                        w.put("lowTemp", n.get("lowTemp").getAsString());
                        w.put("highTemp", n.get("highTemp").getAsString());
                        w.put("imgCode", n.get("weatherIcon").getAsString());
                    }
                    out.add(w);
                }
                ok(req, map2("cities", managerInfo(req, me), "weathers", map("items", out)));
                return;
            }
            case "Weather/Index": {
                JsonObject w = content.obj("weather", req.get("cityId", ""));
                if (w.size() == 0) {
                    fail(req, NOT_FOUND, "暂无该城市天气");
                } else {
                    ok(req, map("weatherInfo", weatherInfo(req.get("cityId"), w)));
                }
                return;
            }
            // ---- words, motto, share, reports
            case "checkWord/checkWord":
            case "/api/checkWord": {
                // The word list is only the data file's sensitiveWords, matched as plain
                // substrings. An empty text never matches.
                String bad = badWord(req.get("word", ""));
                if (bad != null) {
                    fail(req, BAD_WORD, "内容包含敏感词：" + bad);
                } else if (route.equals("/api/checkWord")) {
                    // the edit-event pages read code 0 as "passed" on this path (?c=checkWord reads 200)
                    fail(req, 0, "success");
                } else {
                    ok(req, null);
                }
                return;
            }
            case "OneSentenceDay/Praise": {
                String day = req.get("day", today());
                String mine = "praise:" + day + ":" + req.get("passid", req.get("deviceId", ""));
                // Each day takes one praise per passid, else per deviceId, and the day's count
                // holds only this server's praises. Callers with neither share the empty key, so
                // only the first of them counts.
                boolean first = !store.praises.containsKey(mine);
                if (first) {
                    store.praises.put(mine, 1);
                    store.praises.merge("praise:" + day, 1, Integer::sum);
                }
                ok(req, map2("praiseStatus", 1, "praiseNum", store.praises.getOrDefault("praise:" + day, 0)));
                return;
            }
            case "Share/Activated": {
                String key = req.get("shareKey", "");
                int visits = store.shareActivations.getOrDefault(key, 0);
                if (visits == 0) {
                    fail(req, NOT_FOUND, "分享未被打开");
                    return;
                }
                // the welcome the app's ShareActivatedDialog shows (ShareActivatedEntity)
                JsonObject welcome = content.obj("share", "activated");
                welcome.addProperty("activated", 1);
                welcome.addProperty("activatedCount", visits);
                ok(req, welcome);
                return;
            }
            case "UploadMobPushTag/UploadMobPushTag":
            case "UserTagCollect/UserTagCollect":
            case "HijackInfoUp/HijackInfoUp":
            case "/api/lamp/sync": {
                Map<String, String> rec = new LinkedHashMap<>(req.fields);
                rec.put("_route", route);
                store.reports.add(rec);
                if (route.equals("/api/lamp/sync")) {
                    me.lamp.putAll(req.fields);
                }
                ok(req, null);
                return;
            }
            case "WebShare/WebShare": {
                JsonElement img = content.obj("api", route).get(req.get("actid", ""));
                if (img == null) {
                    fail(req, NOT_FOUND, "活动不存在");
                } else {
                    ok(req, img.getAsString());
                }
                return;
            }
            case "/api/GetCalendarWeek": {
                // the festival details are fetched from the address this answer names
                JsonObject week = content.get("raw", route).getAsJsonObject();
                week.getAsJsonObject("allFestivalDetailUrl").addProperty("data", server.baseUrl() + "/api/festivalDetailAll");
                StandInServer.json(req, week);
                return;
            }
            case "OneSentenceDay/index": {
                // the data file's sentences for today and the days before it, newest first
                JsonObject days = content.obj("api", route);
                LocalDate day = LocalDate.now();
                for (JsonElement e : days.getAsJsonArray("data")) {
                    e.getAsJsonObject().addProperty("img", server.baseUrl() + "/media/motto-" + e.getAsJsonObject().get("id").getAsInt() + ".png");
                    dateMotto(e.getAsJsonObject(), day);
                    e.getAsJsonObject().addProperty("praiseShow", 1);
                    day = day.minusDays(1);
                }
                ok(req, days);
                return;
            }
            case "OneSentenceDay/Other": {
                // the praise count of each day that index answers, and whether this user praised it
                JsonArray praise = new JsonArray();
                String who = req.get("passid", req.get("deviceId", ""));
                LocalDate day = LocalDate.now();
                for (int i = content.obj("api", "OneSentenceDay/index").getAsJsonArray("data").size(); i > 0; i--) {
                    Map<String, Object> one = map2("date", day.toString(),
                            "praiseNum", String.valueOf(store.praises.getOrDefault("praise:" + day, 0)));
                    one.put("praiseStatus", store.praises.containsKey("praise:" + day + ":" + who) ? 1 : 0);
                    praise.add(StandInServer.GSON.toJsonTree(one));
                    day = day.minusDays(1);
                }
                JsonObject other = new JsonObject();
                other.add("praiseData", praise);
                ok(req, other);
                return;
            }
            case "/api/getHoliday": {
                // the data file's days in the next year and this one, the latest first (the app shows the first)
                JsonObject h = content.get("raw", route).getAsJsonObject();
                JsonObject holiday = h.getAsJsonObject("holiday");
                JsonObject template = holiday.getAsJsonArray("data").get(0).getAsJsonObject();
                JsonArray years = new JsonArray();
                int year = LocalDate.now().getYear();
                for (int y = year + 1; y >= year; y--) {
                    // The holidays themselves never move. Each year is the template's text with
                    // every occurrence of its year's digits replaced, dates included.
                    years.add(com.google.gson.JsonParser.parseString(template.toString().replace(
                            String.valueOf(template.get("year").getAsInt()), String.valueOf(y))));
                }
                holiday.addProperty("ver", year + ".1");
                holiday.add("data", years);
                StandInServer.json(req, h);
                return;
            }
            case "/api/festivalDetailAll": {
                // a page for each festival the app lists, the data file's own texts first
                JsonArray all = content.get("raw", route).getAsJsonArray();
                for (Map.Entry<String, JsonElement> f : content.obj("festivals", "names").entrySet()) {
                    if (find(all, "festivalId", f.getKey()) == null) {
                        JsonObject card = new JsonObject();
                        card.addProperty("type", 0);
                        card.addProperty("title", "节日简介");
                        // A festival that the data file has no text for gets a one-card sample
                        // marked （示例）.
                        card.addProperty("detail", "（示例）" + f.getValue().getAsString() + "的由来与习俗。");
                        JsonObject d = new JsonObject();
                        d.addProperty("festivalId", Integer.parseInt(f.getKey()));
                        d.addProperty("name", f.getValue().getAsString());
                        d.addProperty("showDate", "");
                        JsonArray cards = new JsonArray();
                        cards.add(card);
                        d.add("displayCard", cards);
                        all.add(d);
                    }
                }
                StandInServer.json(req, all);
                return;
            }
            case "/api/getDream": {
                JsonObject d = find(content.get("raw", "/api/getDream").getAsJsonArray(), "id", req.get("id", ""));
                if (d == null && req.get("word") != null) {
                    d = find(content.get("raw", "/api/getDream").getAsJsonArray(), "name", req.get("word"));
                }
                StandInServer.json(req, map("data", d));
                return;
            }
            default:
                break;
        }
        JsonElement raw = content.get("raw", route);
        if (raw != null) {
            StandInServer.json(req, raw);
            return;
        }
        JsonElement data = content.get("api", route);
        if (data != null) {
            ok(req, data);
        } else if (req.route().isEmpty()) {
            // a path it doesn't hold (a file, a page): not found, as a web server answers
            StandInServer.text(req, 404, "text/plain", "not found: " + route);
        } else {
            answer(req, map2("code", NOT_FOUND, "msg", "stand-in has no call " + route));
        }
    }

    /** A motto's date, weekday and lunar date (the app's own lunar calendar, where it is on the class path). */
    private static void dateMotto(JsonObject motto, LocalDate day) {
        motto.addProperty("date", day.toString());
        motto.addProperty("week", "星期" + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1));
        try {
            java.util.Calendar cal = java.util.Calendar.getInstance();
            cal.clear();
            cal.set(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
            String lunar = (String) Class.forName("com.bellerio.lunar.LunarCalendarHelper")
                    .getMethod("formatLunarDate", java.util.Calendar.class, Boolean.class).invoke(null, cal, Boolean.TRUE);
            int year = lunar.indexOf('年') + 1;
            motto.addProperty("lunarYear", lunar.substring(0, year));
            motto.addProperty("lunarDate", lunar.substring(year));
        } catch (ReflectiveOperationException absent) {
            motto.remove("lunarYear");
            motto.remove("lunarDate");
        }
    }

    /** The scene in use: the one last unlocked or chosen, else the first free one. */
    private JsonObject currentScene(Store.User me) {
        JsonArray scenes = content.get("bless", "scenes").getAsJsonArray();
        String chosen = me == null ? null : me.profile.get("_scene");
        JsonObject scene = chosen == null ? null : find(scenes, "sceneId", chosen);
        for (int i = 0; scene == null && i < scenes.size(); i++) {
            if (scenes.get(i).getAsJsonObject().get("unlockMerit").getAsInt() == 0) {
                scene = scenes.get(i).getAsJsonObject();
            }
        }
        return scene;
    }

    // ------------------------------------------------------------------ sign-in and tasks

    private void sign(Req req, Store.User me, boolean video) throws IOException {
        String t = today();
        if (me.signDates.contains(t)) {
            fail(req, 2001, "今日已签到");
            return;
        }
        me.signDates.add(t);
        int days = signDays(me);
        JsonArray merits = content.get("tasks", "signMerits").getAsJsonArray();
        // No cash is ever given here ("0.00"). Merit cycles through the data file's signMerits:
        // with 7 entries, day 9 of a streak earns entry 1, doubled after a video.
        int merit = merits.get((days - 1) % merits.size()).getAsInt() * (video ? 2 : 1);
        me.merit += merit;
        me.doneTasks.put("6", t);
        store.message(me, 3, "签到成功", "连续签到" + days + "天，获得" + merit + "功德");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("signMerit", merit);
        m.put("merit", me.merit);
        m.put("signDays", days);
        m.put("cash", "0.00");
        m.put("hasSign", 1);
        ok(req, m);
    }

    private int signDays(Store.User me) {
        int n = 0;
        LocalDate d = LocalDate.now();
        if (!me.signDates.contains(d.toString())) {
            d = d.minusDays(1);
        }
        while (me.signDates.contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private int todayTaskMerit(Store.User me) {
        int sum = 0;
        for (Map.Entry<String, String> e : me.doneTasks.entrySet()) {
            JsonObject task = task(e.getKey());
            if (task != null && e.getValue().equals(today())) {
                sum += task.get("merit").getAsInt();
            }
        }
        return sum;
    }

    private JsonObject task(String id) {
        return find(content.get("tasks", "list").getAsJsonArray(), "taskId", id);
    }

    private boolean done(Store.User me, JsonObject task) {
        String when = me == null ? null : me.doneTasks.get(task.get("taskId").getAsString());
        if (when == null) {
            return false;
        }
        // daily tasks (type 1) come back the next day; the others are done once
        return task.get("type").getAsInt() != 1 || when.equals(today());
    }

    private void reportTask(Req req, Store.User me) throws IOException {
        JsonObject task = task(req.get("taskId", ""));
        if (task == null) {
            fail(req, NOT_FOUND, "任务不存在");
            return;
        }
        if (done(me, task) && !task.get("isResidentTask").getAsBoolean()) {
            fail(req, 2002, "任务已完成");
            return;
        }
        int merit = task.get("merit").getAsInt();
        me.merit += merit;
        me.doneTasks.put(task.get("taskId").getAsString(), today());
        store.message(me, 3, "任务完成", task.get("name").getAsString() + "，获得" + merit + "功德");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("taskId", task.get("taskId").getAsString());
        m.put("taskName", task.get("name").getAsString());
        m.put("merit", merit);
        m.put("totalMerit", me.merit);
        ok(req, m);
    }

    private void addTaskOnce(Store.User me, String taskId, boolean done) {
        JsonObject task = task(taskId);
        if (done && task != null && !me.doneTasks.containsKey(taskId)) {
            me.doneTasks.put(taskId, today());
            me.merit += task.get("merit").getAsInt();
        }
    }

    private Map<String, Object> taskCenter(Store.User me) {
        Map<String, Object> m = new LinkedHashMap<>();
        Map<String, Object> merit = new LinkedHashMap<>();
        merit.put("totalMerit", me == null ? 0 : me.merit);
        // the user's place among all users by merit (0: no place without a login)
        int place = 1;
        for (Store.User u : store.usersByPassId.values()) {
            place += me != null && u.merit > me.merit ? 1 : 0;
        }
        merit.put("meritSort", me == null ? 0 : place);
        merit.put("exchangeAmount", me == null ? "0" : String.valueOf(me.merit / 100));
        m.put("userMeritInfo", merit);
        Map<String, Object> signData = new LinkedHashMap<>();
        int days = me == null ? 0 : signDays(me);
        boolean signedToday = me != null && me.signDates.contains(today());
        JsonArray merits = content.get("tasks", "signMerits").getAsJsonArray();
        List<Map<String, Object>> week = new ArrayList<>();
        // the week of the streak that holds today
        int firstDay = signedToday ? ((days - 1) / 7) * 7 : (days / 7) * 7;
        for (int i = 0; i < 7; i++) {
            Map<String, Object> d = new LinkedHashMap<>();
            int dayNo = firstDay + i + 1;
            d.put("id", String.valueOf(dayNo));
            d.put("day", dayNo);
            d.put("merit", merits.get((dayNo - 1) % merits.size()).getAsInt());
            d.put("cash", "0.00");
            d.put("vipDays", 0);
            d.put("hasSign", dayNo <= days ? 1 : 0);
            d.put("vip", 0);
            d.put("isToday", dayNo == (signedToday ? days : days + 1) ? 1 : 0);
            week.add(d);
        }
        signData.put("signDays", days);
        signData.put("dayData", week);
        signData.put("isNewUser", me == null || me.signDates.isEmpty() ? 1 : 0);
        signData.put("openAppUrl", "");
        m.put("signData", signData);
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonElement e : content.get("tasks", "list").getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            t.addProperty("status", done(me, t) ? 2 : 1);
            tasks.add(t);
        }
        m.put("taskList", tasks);
        m.put("rewardMeritConfig", verData(content.get("tasks", "rewardMeritConfig")));
        m.put("useMerit", content.get("tasks", "useMerit"));
        return m;
    }

    private Map<String, Object> growth(Store.User me) {
        int merit = me == null ? 0 : me.merit;
        JsonObject cur = null;
        JsonObject next = null;
        for (JsonElement e : content.get("tasks", "levels").getAsJsonArray()) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("merit").getAsInt() <= merit) {
                cur = l;
            } else if (next == null) {
                next = l;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("merit", merit);
        m.put("curLevel", cur == null ? 1 : cur.get("level").getAsInt());
        m.put("curLevelName", cur == null ? "" : cur.get("name").getAsString());
        m.put("nextLevelMerit", next == null ? merit : next.get("merit").getAsInt());
        return m;
    }

    private Map<String, Object> property(Store.User me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalMerit", me.merit);
        m.put("coin", me.coins);
        m.put("isVip", me.vipUntil > System.currentTimeMillis() ? 1 : 0);
        m.put("unreadMessageNumber", unread(me));
        m.put("orderUrl", "");
        return m;
    }

    // ------------------------------------------------------------------ messages

    private int unread(Store.User me) {
        int n = 0;
        for (Map<String, Object> m : me.messages) {
            n += Integer.valueOf(1).equals(m.get("readStatus")) ? 0 : 1;
        }
        return n;
    }

    private void messages(Req req, Store.User me) throws IOException {
        messagesPage(req, me, req.getInt("pageNum", 1), req.getInt("pageSize", 20));
    }

    private void messagesPage(Req req, Store.User me, int pageNum, int pageSize) throws IOException {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalSize", me.messages.size());
        m.put("unreadMessageNumber", unread(me));
        m.put("messageList", page(me.messages, pageNum, pageSize));
        JsonObject marketing = content.obj("api", "marketingMessage");
        m.put("marketingMessage", me.marketingOff || marketing.size() == 0 ? null : marketing);
        ok(req, m);
    }

    // ------------------------------------------------------------------ questions

    private List<JsonObject> questions() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : content.get("questions", "list").getAsJsonArray()) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject question(int id) {
        for (JsonObject q : questions()) {
            if (q.get("questionId").getAsInt() == id) {
                return q;
            }
        }
        return null;
    }

    private void submitQuestion(Req req, Store.User me) throws IOException {
        JsonObject q = question(req.getInt("questionId", -1));
        if (q == null) {
            fail(req, NOT_FOUND, "问题不存在");
            return;
        }
        if (req.get("questionerName", "").isEmpty() || req.get("birthday", "").isEmpty()) {
            fail(req, 3002, "请填写提问人信息");
            return;
        }
        int payMode = req.getInt("payMode", -1);
        int cost = q.get("coinCost").getAsInt();
        boolean free = cost == 0 || q.get("isFree").getAsInt() == 1;
        Map<String, Object> o;
        String payStatus;
        if (payMode == 3) {
            if (!free) {
                fail(req, 3003, "该问题需要付费");
                return;
            }
            o = map2("orderNo", "", "orderInfo", null);
            payStatus = "free";
        } else if (payMode == 0) {
            if (me.coins < cost) {
                fail(req, 3004, "咒语币不足");
                return;
            }
            me.coins -= cost;
            o = map2("orderNo", "", "orderInfo", null);
            payStatus = "coins";
        } else {
            o = order(me, "question:" + q.get("questionId").getAsInt(), payMode, q.get("cashPrice").getAsString());
            payStatus = "unpaid";
        }
        Map<String, Object> mine = new LinkedHashMap<>();
        mine.put("questionId", q.get("questionId").getAsInt());
        mine.put("title", q.get("title").getAsString());
        for (String k : new String[]{"relationship", "questionerName", "birthday", "gender"}) {
            mine.put(k, req.get(k, ""));
        }
        mine.put("orderNo", o.get("orderNo"));
        mine.put("payStatus", payStatus);
        // Nothing in this class answers a question, so a submitted one stays at answerStatus 0
        // with an empty answer.
        mine.put("answerStatus", 0);
        mine.put("answer", "");
        mine.put("hasNewAnswer", 0);
        mine.put("createTime", now());
        me.questions.add(0, mine);
        store.message(me, 3, "提问已提交", q.get("title").getAsString());
        ok(req, o);
    }

    // ------------------------------------------------------------------ orders

    private Map<String, Object> order(Store.User me, String kind, int payMode, String amount) {
        Store.Order o = store.order(me == null ? null : me.passId, kind.contains("member") ? "member" : kind, payMode, amount);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("orderNo", o.orderNo);
        info.put("amount", amount);
        info.put("payMode", payMode);
        info.put("subject", kind);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", o.orderNo);
        // the app reads orderInfo as an object holding each pay platform's order string (ThirdPayInfo)
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("wechatInfo", StandInServer.GSON.toJson(info));
        pay.put("alipayInfo", StandInServer.GSON.toJson(info));
        m.put("orderInfo", pay);
        m.put("payMode", payMode);
        m.put("amount", amount);
        m.put("payStatus", 0);
        if (me != null) {
            store.message(me, 3, "订单待支付", kind + " " + amount + "元");
        }
        return m;
    }

    // ------------------------------------------------------------------ wishes

    private void wish(Req req, Store.User me) throws IOException {
        String text = req.get("wishContent", "").trim();
        if (text.isEmpty()) {
            fail(req, 2300, "心愿内容不能为空");
            return;
        }
        if (badWord(text) != null || badWord(req.get("userName", "")) != null) {
            fail(req, BAD_WORD, "心愿内容不规范");
            return;
        }
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("id", store.newId("w"));
        w.put("status", 1);
        w.put("userName", req.get("userName", me.nickName));
        w.put("wishType", "god");
        w.put("godId", req.get("godId", ""));
        w.put("content", text);
        w.put("createTime", now());
        w.put("describe", "");
        me.wishes.add(0, w);
        store.message(me, 3, "心愿已送达", text);
        ok(req, w);
    }

    private String badWord(String text) {
        for (JsonElement e : content.get("api", "sensitiveWords").getAsJsonArray()) {
            if (!text.isEmpty() && text.contains(e.getAsString())) {
                return e.getAsString();
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ fortune

    private static String fortuneKey(Req req) {
        return req.get("type", "") + ":" + req.get("year", "") + "-" + req.get("month", "") + "-"
                + req.get("week", "") + "-" + req.get("day", "");
    }

    private void fortune(Req req, Store.User me) throws IOException {
        String type = req.get("type", "1");
        JsonObject page = fortunePage(type, req.get("name", "") + req.get("bir", ""), fortuneKey(req));
        if (page == null) {
            fail(req, NOT_FOUND, "运势类型不存在");
            return;
        }
        boolean current = req.get("year", "").equals(String.valueOf(LocalDate.now().getYear()))
                && (req.get("day") == null || req.get("day", "").equals(String.valueOf(LocalDate.now().getDayOfMonth())));
        boolean unlocked = current || (me != null && (me.fortuneUnlocks.contains(fortuneKey(req)) || me.vipUntil > System.currentTimeMillis()));
        page.addProperty("isUnlock", unlocked ? 1 : 0);
        ok(req, page);
    }

    private static int num(String s) {
        return s.matches("\\d+") ? Integer.parseInt(s) : 0;
    }

    /** A FortunePage {whole, index, tips} from the data: the same person on the same date reads the same one. */
    private JsonObject fortunePage(String type, String person, String key) {
        JsonArray texts = content.obj("fortune", "texts").getAsJsonArray(type);
        if (texts == null || texts.size() == 0) {
            return null;
        }
        // The data file's texts, picked by a hash, take the place of a real fortune. floorMod
        // keeps a negative hashCode in range: -7 over 5 texts gives 3.
        JsonObject page = texts.get(Math.floorMod((person + key).hashCode(), texts.size())).getAsJsonObject();
        JsonObject tips = page.getAsJsonObject("tips");
        if (tips != null && tips.has("thing")) {
            // the lucky thing's picture (made under /media/) and where a tap on it leads
            JsonObject thing = new JsonObject();
            thing.addProperty("title", tips.getAsJsonObject("thing").get("title").getAsString());
            thing.addProperty("imgUrl", "/media/fortune-thing.png");
            thing.addProperty("urlType", 1);
            thing.addProperty("url", "/m/lamp/bless/?immersiveTitle=1");
            linkHere(thing);
            tips.add("thingAd", thing);
        }
        return page;
    }

    /** Fortune/FortuneTab (FortuneTabEntity): the data's bless card and bless events, with what the users joined. */
    private JsonObject fortuneTab(Store.User me) {
        JsonObject tab = content.obj("api", "Fortune/FortuneTab");
        JsonObject card = content.obj("bless", "card");
        for (JsonElement e : card.getAsJsonArray("items")) {
            linkHere(e.getAsJsonObject());
            if (e.getAsJsonObject().get("tag").getAsString().equals("wish")) {
                // the "first incense" label until the user has burnt one
                e.getAsJsonObject().addProperty("firstIncenseLabelSwitch", me == null || me.burns.isEmpty() ? 1 : 0);
            }
        }
        tab.add("cardBless", verData(card));
        JsonObject events = content.obj("bless", "events");
        int joined = 0;
        for (JsonElement e : events.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            linkHere(item);
            String tag = item.get("tag").getAsString();
            int users = 0;
            for (Store.User u : store.usersByPassId.values()) {
                users += joined(u, tag) ? 1 : 0;
            }
            item.addProperty("participants", String.valueOf(item.get("participants").getAsInt() + users));
            item.addProperty("desc2", item.get("participants").getAsString() + "人参与");
            joined += me != null && joined(me, tag) ? 1 : 0;
        }
        events.addProperty("joinedEventCount", joined);
        tab.add("cardInfoFlow", events);
        return tab;
    }

    /** Whether the user took part in a bless event: made a wish, or lit a lamp. */
    private static boolean joined(Store.User u, String tag) {
        return tag.equals("wish") ? !u.wishes.isEmpty() : tag.equals("lamp") && !u.lamp.isEmpty();
    }

    /** The data's addresses on this server ("/m/...", "/media/...") made whole. */
    private void linkHere(JsonObject item) {
        for (String k : new String[]{"url", "imgUrl"}) {
            if (item.has(k) && item.get(k).getAsString().startsWith("/")) {
                item.addProperty(k, server.baseUrl() + item.get(k).getAsString());
            }
        }
    }

    /** Fortune/Fortune (FortuneEntity): this day's, week's and month's pages, the sample and the unlocked periods. */
    private void fortuneIndex(Req req, Store.User me) throws IOException {
        LocalDate now = LocalDate.now();
        int week = now.get(java.time.temporal.WeekFields.ISO.weekOfWeekBasedYear());
        String person = req.get("name", "") + req.get("bir", "");
        Map<String, Object> m = new LinkedHashMap<>();
        if (!req.get("bir", "").isEmpty()) {
            m.put("day", fortunePage("1", person, "1:" + now.getYear() + "-" + now.getMonthValue() + "--" + now.getDayOfMonth()));
            m.put("week", fortunePage("2", person, "2:" + now.getYear() + "-" + now.getMonthValue() + "-" + week + "-"));
            m.put("month", fortunePage("3", person, "3:" + now.getYear() + "-" + now.getMonthValue() + "--"));
        }
        m.put("demo", content.obj("fortune", "demo"));
        List<Map<String, Object>> days = new ArrayList<>();
        List<Map<String, Object>> weeks = new ArrayList<>();
        List<Map<String, Object>> months = new ArrayList<>();
        for (String k : me == null ? new ArrayList<String>() : me.fortuneUnlocks) {
            String[] t = k.split(":", 2);
            String[] p = t[1].split("-", -1);
            if (t[0].equals("1")) {
                Map<String, Object> d = map2("year", num(p[0]), "month", num(p[1]));
                d.put("day", num(p[3]));
                days.add(d);
            } else if (t[0].equals("2")) {
                weeks.add(map2("year", num(p[0]), "week", num(p[2])));
            } else if (t[0].equals("3")) {
                months.add(map2("year", num(p[0]), "month", num(p[1])));
            }
        }
        m.put("unlockedDays", days);
        m.put("unlockedWeeks", weeks);
        m.put("unlockedMonths", months);
        m.put("serverTime", System.currentTimeMillis() / 1000);
        m.put("lockSwitch", content.get("fortune", "lockSwitch").getAsInt());
        ok(req, m);
    }

    // ------------------------------------------------------------------ weather cities

    private List<Map<String, Object>> cities(Req req, Store.User me) {
        if (me != null) {
            return me.cities;
        }
        return store.deviceCities.computeIfAbsent(req.get("deviceId", "anonymous"), k -> new ArrayList<>());
    }

    /** GetCity's {homeId, items[{cityId, cityName, order, location}]} (WeatherCityMgrEntity.ManagerInfo). */
    private Map<String, Object> managerInfo(Req req, Store.User me) {
        String homeId = "0";
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> c : cities(req, me)) {
            boolean location = Integer.valueOf(1).equals(c.get("isLocation"));
            if (location) {
                homeId = (String) c.get("cityId");
            }
            Map<String, Object> item = map2("cityId", c.get("cityId"), "cityName", c.get("cityName"));
            item.put("order", items.size());
            item.put("location", location);
            items.add(item);
        }
        return map2("homeId", homeId, "items", items);
    }

    /** Weather/Index's weatherInfo: the city's data with the days dated from today and the hours from this hour. */
    private static JsonObject weatherInfo(String cityId, JsonObject w) {
        JsonObject info = new JsonObject();
        info.addProperty("cityId", cityId);
        info.add("now", w.get("now"));
        info.add("tomorrow", w.get("tomorrow"));
        JsonArray days = new JsonArray();
        // Only the dates move, so the data file's forecast for a city reads the same on every day
        // it is asked.
        LocalDate date = LocalDate.now();
        for (JsonElement e : w.getAsJsonArray("daily")) {
            JsonObject d = e.getAsJsonObject();
            d.addProperty("time", date.toString());
            d.addProperty("tempRange", d.get("nightTemp").getAsString() + "~" + d.get("dayTemp").getAsString() + "°");
            days.add(d);
            date = date.plusDays(1);
        }
        info.add("weather", days);
        JsonArray hours = new JsonArray();
        java.time.LocalDateTime hour = java.time.LocalDateTime.now().withMinute(0).withSecond(0).withNano(0);
        for (JsonElement e : w.getAsJsonArray("hourly")) {
            JsonObject h = e.getAsJsonObject();
            h.addProperty("time", hour.toLocalDate() + " " + String.format("%02d:00", hour.getHour()));
            hours.add(h);
            hour = hour.plusHours(1);
        }
        info.add("hourlyWeathers", hours);
        info.addProperty("showHourlyCondition", 1);
        JsonObject life = new JsonObject();
        life.addProperty("time", LocalDate.now().toString());
        life.add("data", w.get("lifestyle"));
        JsonArray lifestyle = new JsonArray();
        lifestyle.add(life);
        info.add("lifestyle", lifestyle);
        return info;
    }

    private void addCity(Req req, Store.User me) throws IOException {
        String id = req.get("cities", "");
        JsonObject w = content.obj("weather", id);
        if (id.isEmpty() || w.size() == 0) {
            ok(req, map2("status", 0, "msg", "城市不存在"));
            return;
        }
        List<Map<String, Object>> cities = cities(req, me);
        for (Map<String, Object> c : cities) {
            if (c.get("cityId").equals(id)) {
                ok(req, map2("status", 0, "msg", "城市已添加"));
                return;
            }
        }
        int max = content.obj("api", "limits").get("maxCities").getAsInt();
        if (cities.size() >= max) {
            ok(req, map2("status", 0, "msg", "最多添加" + max + "个城市"));
            return;
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("cityId", id);
        c.put("cityName", w.get("cityName").getAsString());
        c.put("areaType", req.getInt("areaType", 0));
        c.put("isLocation", id.equals(req.get("homeCityId")) ? 1 : 0);
        cities.add(c);
        ok(req, map2("status", 1, "msg", "添加成功"));
    }

    // ------------------------------------------------------------------ profile

    private static final List<String> PROFILE_KEYS = Arrays.asList("name", "gender", "bir", "bornYear",
            "bornMonth", "bornDay", "bornHour", "bornMinute", "lunarType", "profession", "marriage",
            "marriageState", "pictureUrl", "avatar", "nameTag");

    private Map<String, Object> userInformation(Store.User me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("passId", me.passId);
        m.put("phone", me.phone.startsWith("carrier:") ? "" : me.phone);
        m.put("name", me.profile.getOrDefault("name", me.nickName));
        for (Map.Entry<String, String> e : me.profile.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                m.put(e.getKey(), e.getValue());
            }
        }
        String bir = me.profile.get("bir");
        if (bir != null && bir.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
            String[] p = bir.split("[- :]");
            m.put("bornYear", Integer.parseInt(p[0]));
            m.put("bornMonth", Integer.parseInt(p[1]));
            m.put("bornDay", Integer.parseInt(p[2]));
        }
        if (me.profile.containsKey("marriage")) {
            m.put("marriageState", me.profile.get("marriage"));
        }
        m.put("vipLevel", me.vipUntil > System.currentTimeMillis() ? 1 : 0);
        m.put("vipDueDate", me.vipUntil / 1000);
        return m;
    }

    // ------------------------------------------------------------------ H5 pages

    private void page(Req req) throws IOException {
        // An H5 page here is only the data file's title and body in bare HTML. A path it lacks
        // gets a 404.
        JsonObject p = content.obj("h5", req.path);
        if (p.size() == 0) {
            StandInServer.text(req, 404, "text/html; charset=utf-8", "<html><body>404</body></html>");
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p.get("title").getAsString()
                + "</title></head><body><h1>" + p.get("title").getAsString() + "</h1><p>" + p.get("body").getAsString()
                + "</p></body></html>";
        StandInServer.text(req, 200, "text/html; charset=utf-8", html);
    }

    /** Placeholder media made here: a PNG of one solid colour, or a second of silent WAV sound. */
    private static void media(Req req) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Every path ending in .png gets the same 90×160 picture, whatever its name.
        if (req.path.endsWith(".png")) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(90, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new java.awt.Color(0x8A6D3B));
            g.fillRect(0, 0, 90, 160);
            g.dispose();
            javax.imageio.ImageIO.write(image, "png", out);
            StandInServer.send(req.exchange, 200, "image/png", out.toByteArray());
        } else if (req.path.endsWith(".wav")) {
            // Signed 8-bit samples make the zero bytes silence. 8000 frames at 8000 Hz last one
            // second.
            javax.sound.sampled.AudioFormat format = new javax.sound.sampled.AudioFormat(8000, 8, 1, true, false);
            javax.sound.sampled.AudioSystem.write(new javax.sound.sampled.AudioInputStream(
                    new java.io.ByteArrayInputStream(new byte[8000]), format, 8000), javax.sound.sampled.AudioFileFormat.Type.WAVE, out);
            StandInServer.send(req.exchange, 200, "audio/wav", out.toByteArray());
        } else {
            StandInServer.text(req, 404, "text/plain", "no such media");
        }
    }

    // ------------------------------------------------------------------ helpers

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static List<String> ids(Req req, String key) {
        List<String> out = new ArrayList<>();
        String v = req.get(key, "");
        for (String s : v.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        if (array == null || value == null) {
            return null;
        }
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o.deepCopy();
            }
        }
        return null;
    }

    private static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * Math.max(1, pageSize));
        int to = Math.min(all.size(), from + Math.max(1, pageSize));
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, to));
    }

    private static JsonObject verData(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("ver", "1");
        o.add("data", data);
        return o;
    }

    private static Map<String, Object> map(String k, Object v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(k, v);
        return m;
    }

    private static Map<String, Object> map2(String k, Object v, String k2, Object v2) {
        Map<String, Object> m = map(k, v);
        m.put(k2, v2);
        return m;
    }

    private static void ok(Req req, Object data) throws IOException {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", OK);
        m.put("msg", "success");
        m.put("data", data instanceof JsonElement ? data : StandInServer.GSON.toJsonTree(data));
        answer(req, m);
    }

    private static void fail(Req req, int code, String msg) throws IOException {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", null);
        answer(req, m);
    }

    /** An encoded call (com.rj.http's "data"/"version" form) is answered with the client's codec. */
    private static void answer(Req req, Object body) throws IOException {
        String json = StandInServer.GSON.toJson(body);
        StandInServer.json(req, req.encoded ? Codec.encodeAnswer(Codec.APP_API, "encryptString", json) : json);
    }
}
