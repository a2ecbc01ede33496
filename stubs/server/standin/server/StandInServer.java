/*
 * Stand-in servers for the app's own back ends, which cannot be had here: S1 the app API
 * (ApiList, the startup switch, the H5 pages), S2 the user center, S3 feedback, S4 upgrade,
 * S5 the share page. One JDK HttpServer on the loopback, one handler per server, shared state
 * in memory (Store) and server-only content from the shipped data file (Content).
 * Start: StandInServer.start(0) in a test, or main() (prints the base URL). The app is pointed
 * at it by the settings the code has: pointAppApi (S1) and pointLibraries (S2..S5).
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class StandInServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final Store store = new Store();
    final Content content = new Content();
    private final HttpServer http;
    private final UserCenter userCenter;
    /** The secret the feedback client xors its "post" field with; the app configures it. */
    volatile String feedbackSecret = "";

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", wrap(new AppApi(this)));
        userCenter = new UserCenter(this);
        http.createContext("/usercenter", wrap(userCenter));
        Feedback feedback = new Feedback(this);
        http.createContext("/feedback", wrap(feedback));
        http.createContext("/FeedbackProblem", wrap(feedback));
        http.createContext("/server/", wrap(new Upgrade(this)));
        http.createContext("/frame/sundry", wrap(new SharePage(this)));
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts on the loopback; port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    /** http://127.0.0.1:port, with no trailing slash. */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void setFeedbackSecret(String secret) {
        feedbackSecret = secret == null ? "" : secret;
    }

    /** Orders answer unpaid; only a test's own call marks one paid. */
    public boolean markPaid(String orderNo) {
        Store.Order o = store.orders.get(orderNo);
        if (o == null) {
            return false;
        }
        o.paid = true;
        Store.User u = store.user(o.passId);
        if (u != null && o.kind.equals("member")) {
            long from = Math.max(System.currentTimeMillis(), u.vipUntil);
            u.vipUntil = from + 31L * 24 * 3600 * 1000;
        }
        return true;
    }

    public boolean isPaid(String orderNo) {
        Store.Order o = store.orders.get(orderNo);
        return o != null && o.paid;
    }

    /** S1's record of the app's report calls (tags, hijack reports, lamp sync), in order: a copy. */
    public List<Map<String, String>> reports() {
        synchronized (store) {
            return new ArrayList<>(store.reports);
        }
    }

    /** How many orders S1 has taken. */
    public int orderCount() {
        return store.orders.size();
    }

    /** The verification code the stand-in user center expects for a phone (its SMS log). */
    public String smsCodeFor(String phone) {
        return userCenter.codeFor(phone);
    }

    /**
     * Points the app's API at this server through the settings ApiList has (its host and API
     * URL overrides; baseUrl/indexUrl too where ApiList has them). Called by reflection so that
     * the stand-in compiles without the app. Returns false when ApiList is not on the class path.
     */
    public boolean pointAppApi() {
        try {
            Class<?> api = Class.forName("com.bellerio.http.api.ApiList", true, StandInServer.class.getClassLoader());
            Object companion = api.getField("Companion").get(null);
            String[][] calls = {{"setHostOverride", baseUrl()}, {"setApiUrlOverride", baseUrl() + "/api/v2/index"},
                    {"setBaseUrl", baseUrl()}, {"setIndexUrl", baseUrl() + "/api/v2/index"}, {"setApiBaseUrl", baseUrl()}};
            for (String[] call : calls) {
                try {
                    companion.getClass().getMethod(call[0], String.class).invoke(companion, call[1]);
                } catch (NoSuchMethodException absent) {
                    // that setting is not in this ApiList
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /** The hosts of S2 user center, S3 feedback, S4 upgrade and S5 the share page, as the libraries name them. */
    private static final String[] LIBRARY_HOSTS = {"user.accounts.example", "feedback.service.example",
            "update.app.example", "tools.calendar-share.example"};
    /** The server that pointed the libraries last: a client keeps one redirect, to it. */
    private static volatile StandInServer pointed;
    private static final Interceptor TO_POINTED = chain -> new HostRedirect(pointed, LIBRARY_HOSTS).intercept(chain);

    /**
     * Points S2..S5 at this server through each library's own client setting (by reflection, as
     * pointAppApi): the user center's OkHttp builder, OkGo's client (feedback), the upgrade
     * library's OkHttpUtils.initClient, again once its own set-up thread has built its client
     * (HttpManager's latch), and ShareHelper's share link; S3 takes FeedbackLauncher's key as its
     * feedback secret. The start and the tests call it.
     */
    public void pointLibraries() {
        pointed = this;
        try {
            Object uc = Class.forName("com.rj.usercenter.http.OKHttpClientManager").getMethod("getInstance").invoke(null);
            OkHttpClient.Builder builder = (OkHttpClient.Builder) uc.getClass().getMethod("getBuilder").invoke(uc);
            if (!builder.interceptors().contains(TO_POINTED)) {
                builder.addInterceptor(TO_POINTED);
            }
            Field share = Class.forName("com.bellerio.share.ShareHelper").getDeclaredField("SHARE_URL");
            share.setAccessible(true);
            share.set(null, baseUrl() + "/frame/sundry/calendarAPPDownload");
        } catch (ReflectiveOperationException absent) {
            // that library is not in this build
        }
        try {
            // S3 knows the app's feedback key, as the service that issued it does
            Field key = Class.forName("com.bellerio.feedback.FeedbackLauncher").getDeclaredField("SECRET_KEY");
            key.setAccessible(true);
            setFeedbackSecret((String) key.get(null));
        } catch (ReflectiveOperationException absent) {
            // the feedback launcher is not in this build
        }
        pointOkHttpClients();
        try {
            Field latch = Class.forName("com.jaltetor.commonlib.http.HttpManager").getDeclaredField("initLatch");
            latch.setAccessible(true);
            CountDownLatch setUp = (CountDownLatch) latch.get(null);
            if (setUp.getCount() > 0) {
                Thread wait = new Thread(() -> {
                    try {
                        setUp.await();
                        pointOkHttpClients();
                    } catch (InterruptedException ignored) {
                        // the process ends
                    }
                }, "stand-in-point-upgrade");
                wait.setDaemon(true);
                wait.start();
            }
        } catch (ReflectiveOperationException absent) {
            // the upgrade library is not in this build
        }
    }

    /** OkGo's client and the upgrade library's client, each with the redirect added once. */
    private static void pointOkHttpClients() {
        String[][] holders = {{"com.lzy.okgo.OkGo", "setOkHttpClient"},
                {"com.jaltetor.commonlib.okhttplib.OkHttpUtils", "initClient"}};
        for (String[] h : holders) {
            try {
                Class<?> cls = Class.forName(h[0]);
                Object holder = cls.getMethod("getInstance").invoke(null);
                OkHttpClient client = (OkHttpClient) cls.getMethod("getOkHttpClient").invoke(holder);
                if (!client.interceptors().contains(TO_POINTED)) {
                    cls.getMethod(h[1], OkHttpClient.class).invoke(holder, client.newBuilder().addInterceptor(TO_POINTED).build());
                }
            } catch (ReflectiveOperationException absent) {
                // that library is not in this build
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer s = start(port);
        System.out.println(s.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    interface Handler {
        void handle(Req req) throws IOException;
    }

    private static HttpHandler wrap(Handler h) {
        return ex -> {
            try {
                h.handle(new Req(ex));
            } catch (Throwable t) {
                send(ex, 500, "text/plain", ("stand-in error: " + t).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        };
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static void json(Req req, Object body) throws IOException {
        String s = body instanceof String ? (String) body : GSON.toJson(body);
        send(req.exchange, 200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static void text(Req req, int status, String type, String body) throws IOException {
        send(req.exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }
}
