/*
 * Stand-in for S2, the user center (com/rj/usercenter/http/RequestURL.kt, paths under
 * /usercenter). Logs in by phone + SMS code, by the carrier one-click token or by a WeChat
 * code, binds and unbinds, removes the account. A login makes (or finds) the user and a token;
 * the app API stand-in checks later calls against the users made here. The SMS itself is sent by
 * the SMS SDK, not this server: the stand-in keeps the code it expects per phone (its SMS log),
 * which a test reads through StandInServer.smsCodeFor. Answers are Response<UserInfo>-shaped
 * {code, msg, data}, encoded with the client's own codec when it is on the class path.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

final class UserCenter implements StandInServer.Handler {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final StandInServer server;

    UserCenter(StandInServer server) {
        this.server = server;
    }

    String codeFor(String phone) {
        return server.store.smsLog.computeIfAbsent(phone, p -> String.format("%06d", RANDOM.nextInt(1000000)));
    }

    private boolean codeOk(String phone, String code) {
        String expected = server.store.smsLog.get(phone);
        return expected != null && expected.equals(code) && server.store.smsLog.remove(phone, expected);
    }

    @Override
    public void handle(Req req) throws IOException {
        Store store = server.store;
        String op = req.path.substring(req.path.lastIndexOf('/') + 1);
        String phone = req.get("phone", "");
        String code = req.get("verifyCode", req.get("code", ""));
        Store.User u;
        switch (op) {
            case "loginByVerifyCode":
                if (!phone.matches("1\\d{10}")) {
                    reply(req, 3001, "手机号码格式不正确", null);
                } else if (!codeOk(phone, code)) {
                    reply(req, 3002, "验证码错误", null);
                } else {
                    u = store.userByPhone(phone);
                    store.login(u);
                    reply(req, 200, "success", u);
                }
                return;
            case "loginByFastVerify": {
                JsonObject fast = req.json("mobFastVerify");
                String token = fast == null || !fast.has("token") ? "" : fast.get("token").getAsString();
                String op2 = fast == null || !fast.has("opToken") ? "" : fast.get("opToken").getAsString();
                if (token.isEmpty() || op2.isEmpty()) {
                    reply(req, 3003, "一键登录校验失败", null);
                    return;
                }
                // The carrier token stands for the SIM's number, which only the carrier knows.
                u = store.userByPhone(fast.has("phone") ? fast.get("phone").getAsString() : "carrier:" + token);
                store.login(u);
                reply(req, 200, "success", u);
                return;
            }
            case "loginByWechat":
                if (code.isEmpty()) {
                    reply(req, 3004, "微信授权失败", null);
                    return;
                }
                u = store.userByWechat(code);
                // A WeChat account with no phone yet must bind one first; it gets its token then.
                if (!u.phone.isEmpty()) {
                    store.login(u);
                }
                reply(req, u.phone.isEmpty() ? 3101 : 200, u.phone.isEmpty() ? "Need bind phone" : "success", u);
                return;
            case "bindPhoneByCode":
            case "bindPhoneByFastVerify": {
                u = store.user(req.get("passId"));
                if (u == null && req.get("unionId") != null) {
                    // the client names the WeChat user by its unionId (no passId)
                    u = store.user(store.passIdByWechat.get(req.get("unionId")));
                }
                if (u == null) {
                    reply(req, 3005, "用户不存在", null);
                    return;
                }
                if (op.equals("bindPhoneByCode") && !codeOk(phone, code)) {
                    reply(req, 3002, "验证码错误", null);
                    return;
                }
                if (op.equals("bindPhoneByFastVerify")) {
                    JsonObject fast = req.json("mobFastVerify");
                    if (fast == null || !fast.has("token")) {
                        reply(req, 3003, "一键登录校验失败", null);
                        return;
                    }
                    phone = fast.has("phone") ? fast.get("phone").getAsString() : "carrier:" + fast.get("token").getAsString();
                }
                String owner = store.passIdByPhone.get(phone);
                if (owner != null && !owner.equals(u.passId)) {
                    reply(req, 3102, "当前手机号已绑定", null);
                    return;
                }
                u.phone = phone;
                store.passIdByPhone.put(phone, u.passId);
                if (req.get("nickname") != null) {
                    u.nickName = req.get("nickname");
                }
                store.login(u);
                reply(req, 200, "success", u);
                return;
            }
            case "bindWechat":
                u = store.user(req.get("passId"));
                if (u == null || code.isEmpty()) {
                    reply(req, u == null ? 3005 : 3004, u == null ? "用户不存在" : "微信授权失败", null);
                    return;
                }
                if (store.passIdByWechat.containsKey(code) && !store.passIdByWechat.get(code).equals(u.passId)) {
                    reply(req, 3103, "该微信已绑定其他账号", null);
                    return;
                }
                u.wechat = code;
                store.passIdByWechat.put(code, u.passId);
                reply(req, 200, "success", u);
                return;
            case "unbindWechat":
                u = store.user(req.get("passId"));
                if (u == null) {
                    reply(req, 3005, "用户不存在", null);
                    return;
                }
                store.passIdByWechat.remove(u.wechat);
                u.wechat = "";
                reply(req, 200, "success", u);
                return;
            case "removeAccount":
                u = store.user(req.get("passId"));
                if (u == null || !u.phone.equals(phone)) {
                    reply(req, 3005, "用户不存在", null);
                } else if (!codeOk(phone, code)) {
                    reply(req, 3002, "验证码错误", null);
                } else {
                    store.remove(u);
                    reply(req, 200, "success", null);
                }
                return;
            default:
                StandInServer.text(req, 404, "text/plain", "no such user-center call: " + op);
        }
    }

    private void reply(Req req, int code, String msg, Store.User u) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", u == null ? null : userInfo(u));
        String json = StandInServer.GSON.toJson(body);
        StandInServer.text(req, 200, "text/plain; charset=utf-8", Codec.encodeAnswer(Codec.USER_CENTER, "encrypt", json));
    }

    static Map<String, Object> userInfo(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("passId", u.passId);
        m.put("name", u.nickName);
        m.put("nickName", u.nickName);
        m.put("phone", u.phone.startsWith("carrier:") ? "" : u.phone);
        m.put("avatar", "");
        m.put("gender", -1);
        m.put("bindWechat", u.wechat.isEmpty() ? 0 : 1);
        m.put("I", u.token);
        m.put("token", u.token);
        if (!u.wechat.isEmpty()) {
            // the WeChat account (the stand-in knows it by its code), as the client's WechatInfo reads it
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("unionId", u.wechat);
            wx.put("nickname", u.nickName);
            wx.put("avatar", "");
            wx.put("gender", -1);
            m.put("wechatInfo", wx);
        }
        return m;
    }
}
