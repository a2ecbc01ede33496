/*
 * Builds a proxy for the annotated EchoApi with HttpProxyFactory, sends its calls to a JDK
 * HttpServer on a free local port, and checks where fields, params and URL queries end up on the
 * wire. The /echo handler returns the request's method, raw query and body inside a
 * Response-shaped JSON object, so each assertion reads what the server actually received. A last
 * test checks that HttpRequest.RequestBuilder2 files a File list under getFiles().
 */
package com.rj.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rj.http.annotation.Fetch;
import com.rj.http.annotation.Field;
import com.rj.http.annotation.FormUrlEncoded;
import com.rj.http.annotation.Url;
import com.rj.http.annotation.Params;
import com.rj.http.annotation.Plain;
import com.rj.http.bean.Response;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import app.init.AppContextHolder;

/**
 * The annotated interface becomes a request sent through okhttp, and the JSON answer is parsed into
 * Response of the declared type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContextHolder.class)
public class HttpClientTest {

    /**
     * The three fields match the keys the echo handler writes under data.
     */
    public static class Echo {
        public String method;
        public String query;
        public String body;
    }

    interface EchoApi {
        @Plain
        @FormUrlEncoded
        Call<Response<Echo>> post(@Field("passid") String passId, @Params java.util.Map<String, String> params,
                                  @Url String url);

        @Fetch
        Call<Response<Echo>> get(@Field("word") String word, @Url String url);
    }

    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        // Port 0 on the loopback address picks a free port; the chosen port is read back into url
        // after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream is = exchange.getRequestBody()) {
                // The whole body is read before replying so that the POST's form data can be
                // echoed.
                is.transferTo(in);
            }
            // getRawQuery keeps percent-escapes as sent, which lets the ampersand test see %26
            // rather than a decoded ampersand.
            String json = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"method\":\"" + exchange.getRequestMethod()
                    + "\",\"query\":\"" + exchange.getRequestURI().getRawQuery()
                    + "\",\"body\":\"" + in.toString("UTF-8") + "\"}}";
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Declaring the exact byte length sends a fixed-length body rather than a chunked one.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
    }

    @After
    public void stopServer() {
        // Delay 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void annotatedCallsGoThroughOkHttpAndParse() throws Exception {
        EchoApi api = new HttpProxyFactory.ProxyFactoryBuilder().build().createProxy(EchoApi.class);

        // The URL already carries c=Weather&m=Index; the assertions show that query stays
        // unchanged while passid and city go into the body.
        Response<Echo> posted = api.post("p1", Collections.singletonMap("city", "beijing"), url + "?c=Weather&m=Index").execute();
        assertTrue(HttpProxyFactory.isSuccess(posted));
        assertEquals("POST", posted.getData().method);
        assertEquals("c=Weather&m=Index", posted.getData().query);
        assertTrue(posted.getData().body.contains("passid=p1"));
        assertTrue(posted.getData().body.contains("city=beijing"));

        Response<Echo> fetched = api.get("hello", url).execute();
        assertEquals("ok", fetched.getMsg());
        assertEquals("GET", fetched.getData().method);
        assertEquals("word=hello", fetched.getData().query);
    }

    @Test
    public void fetchedFieldWithAmpersandStaysOneParam() throws Exception {
        EchoApi api = new HttpProxyFactory.ProxyFactoryBuilder().build().createProxy(EchoApi.class);

        // A space becomes %20 and the ampersand becomes %26, so the server sees one param, word,
        // instead of word=rock%20 plus a separate stray param.
        Response<Echo> fetched = api.get("rock & roll", url).execute();
        assertEquals("word=rock%20%26%20roll", fetched.getData().query);
    }

    @Test
    public void fieldListOfAnyKindIsKeptAsFiles() {
        java.util.List<java.io.File> files = Collections.singletonList(new java.io.File("a.zip"));
        // addField with a List of File stores it under getFiles() keyed by the field name, and an
        // equal list comes back.
        HttpRequest request = new HttpRequest.RequestBuilder2().addField("file", files).build();
        assertEquals(files, request.getFiles().get("file"));
    }
}
