/*
 * Stand-in servers (S1..S5): what the stand-in keeps, in memory, for the life of one server.
 * Users and their login tokens (made by the user-center stand-in, checked by the app API), and
 * per user: merit, coins, sign-ins, finished tasks, orders (always unpaid unless a test marks
 * one paid), wishes, invited gods and their incense, questions, weather cities, messages,
 * relatives, profile, unlocked fortune dates, prayer scenes and bless boards. Feedback entries and share
 * activations too.
 */
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class Store {
    final AtomicLong ids = new AtomicLong(1000);
    final Map<String, User> usersByPassId = new ConcurrentHashMap<>();
    final Map<String, String> passIdByPhone = new ConcurrentHashMap<>();
    final Map<String, String> passIdByWechat = new ConcurrentHashMap<>();
    final Map<String, String> passIdByToken = new ConcurrentHashMap<>();
    final Map<String, Order> orders = new ConcurrentHashMap<>();
    /** Weather cities of callers that are not logged in, by device. */
    final Map<String, List<Map<String, Object>>> deviceCities = new ConcurrentHashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, Integer> shareActivations = new ConcurrentHashMap<>();
    final Map<String, Integer> praises = new ConcurrentHashMap<>();
    final List<Map<String, String>> reports = new ArrayList<>();
    /** The SMS codes the user center expects, by phone (what the SMS SDK would have sent). */
    final Map<String, String> smsLog = new ConcurrentHashMap<>();

    static final class User {
        String passId;
        String phone = "";
        String wechat = "";
        String nickName = "";
        String token;
        int merit;
        int coins;
        long vipUntil;
        final List<String> signDates = new ArrayList<>();
        final Map<String, String> doneTasks = new LinkedHashMap<>();
        final List<Map<String, Object>> wishes = new ArrayList<>();
        final Map<String, Integer> gods = new LinkedHashMap<>();
        /** The incense burning before each god: its BurningIncense fields and startTime. */
        final Map<String, Map<String, Object>> burns = new LinkedHashMap<>();
        /** The bless board got for each god on the 禄位 page: when (server seconds); it stands AppApi.BOARD_SECONDS. */
        final Map<String, Long> boards = new LinkedHashMap<>();
        final List<Map<String, Object>> questions = new ArrayList<>();
        final List<Map<String, Object>> cities = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final List<Map<String, Object>> relatives = new ArrayList<>();
        final Map<String, String> profile = new LinkedHashMap<>();
        final List<String> fortuneUnlocks = new ArrayList<>();
        final List<Integer> scenes = new ArrayList<>();
        final Map<String, String> lamp = new LinkedHashMap<>();
        boolean marketingOff;
    }

    static final class Order {
        String orderNo;
        String passId;
        String kind;
        int payMode;
        String detail;
        long createTime;
        boolean paid;
    }

    String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    synchronized User userByPhone(String phone) {
        String passId = passIdByPhone.get(phone);
        if (passId != null) {
            return usersByPassId.get(passId);
        }
        User u = newUser();
        u.phone = phone;
        u.nickName = "用户" + (phone.startsWith("carrier:") ? u.passId : phone.substring(Math.max(0, phone.length() - 4)));
        passIdByPhone.put(phone, u.passId);
        return u;
    }

    synchronized User userByWechat(String code) {
        String passId = passIdByWechat.get(code);
        if (passId != null) {
            return usersByPassId.get(passId);
        }
        User u = newUser();
        u.wechat = code;
        u.nickName = "微信用户" + u.passId;
        passIdByWechat.put(code, u.passId);
        return u;
    }

    private User newUser() {
        User u = new User();
        u.passId = String.valueOf(ids.incrementAndGet());
        usersByPassId.put(u.passId, u);
        return u;
    }

    /** A fresh token for each login; earlier tokens of the same user stay valid. */
    String login(User u) {
        u.token = java.util.UUID.randomUUID().toString().replace("-", "");
        passIdByToken.put(u.token, u.passId);
        return u.token;
    }

    User user(String passId) {
        return passId == null ? null : usersByPassId.get(passId);
    }

    synchronized void remove(User u) {
        usersByPassId.remove(u.passId);
        passIdByPhone.values().remove(u.passId);
        passIdByWechat.values().remove(u.passId);
        passIdByToken.values().removeIf(p -> p.equals(u.passId));
    }

    synchronized Order order(String passId, String kind, int payMode, String detail) {
        Order o = new Order();
        o.orderNo = "SO" + System.currentTimeMillis() + ids.incrementAndGet();
        o.passId = passId;
        o.kind = kind;
        o.payMode = payMode;
        o.detail = detail;
        o.createTime = System.currentTimeMillis();
        orders.put(o.orderNo, o);
        return o;
    }

    /** Puts a message in the user's inbox (the message center lists these). */
    synchronized void message(User u, int type, String title, String content) {
        if (u == null || (type == 2 && u.marketingOff)) {
            return;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", newId("msg"));
        m.put("type", type);
        m.put("title", title);
        m.put("content", content);
        m.put("readStatus", -1);
        m.put("time", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        m.put("jumpText", "");
        m.put("url", "");
        u.messages.add(0, m);
    }
}
