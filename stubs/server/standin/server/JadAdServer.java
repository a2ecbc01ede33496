/*
 * Stand-in for the JD ad SDK's ad server (gateway) and its ad's other addresses: answers every load
 * with one ad in the shape the SDK's AdResponse reads (title, image, click URL, exposure and click
 * tracking URLs), serves that image (a PNG drawn in memory), the landing page and the tracking
 * calls, and keeps the paths it was asked for. The SDK's HTTP client speaks HTTPS only, so the
 * gateway runs on HTTPS with a certificate for 127.0.0.1 made by the JDK's keytool, which this JVM
 * is told to trust; the rest is plain HTTP. The SDK is pointed at it with Endpoint.setGateway(gatewayUrl()).
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class JadAdServer {
    public static final String TITLE = "Stand-in ad (示例)";
    private static final String PASS = "standin";

    /** "METHOD path" of every call, in order; a POST to the gateway adds its body after a space. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    private final HttpsServer gateway;
    private final HttpServer http;

    private JadAdServer() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        File keys = File.createTempFile("jad-standin", ".p12");
        keys.delete();
        keys.deleteOnExit();
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", PASS, "-keypass", PASS).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, PASS.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        // The SDK's client uses the platform's trust store: let it hold this certificate.
        System.setProperty("javax.net.ssl.trustStore", keys.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        gateway = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        gateway.setHttpsConfigurator(new HttpsConfigurator(tls));
        gateway.createContext("/", this::load);
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", this::serve);
    }

    public static JadAdServer start() throws Exception {
        JadAdServer s = new JadAdServer();
        s.gateway.start();
        s.http.start();
        return s;
    }

    public void stop() {
        gateway.stop(0);
        http.stop(0);
    }

    public String gatewayUrl() {
        return "https://127.0.0.1:" + gateway.getAddress().getPort() + "/gw";
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Whether a call whose "METHOD path" starts with the given text came in. */
    public boolean received(String prefix) {
        for (String c : calls) {
            if (c.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private void load(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        calls.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + body);
        String base = baseUrl();
        String ad = "{\"id\":\"standin\",\"seatbid\":{\"bid\":[{\"id\":\"b1\",\"impid\":\"1\",\"adid\":\"a1\","
                + "\"price\":1.0,\"adm\":{\"templateStyleId\":11,\"items\":[{\"id\":\"a1\",\"title\":\"" + TITLE + "\","
                + "\"desc\":\"stand-in\",\"img\":\"" + base + "/img.png\",\"click_url\":\"" + base + "/landing\","
                + "\"landing_type\":\"1\",\"exposal_urls\":[\"" + base + "/track/exposure\"],"
                + "\"click_monitor_urls\":[\"" + base + "/track/click\"]}]}}]}}";
        send(ex, "application/json", ad.getBytes(StandardCharsets.UTF_8));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        calls.add(ex.getRequestMethod() + " " + path);
        if (path.equals("/img.png")) {
            BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0xE5, 0x39, 0x35));
            g.fillRect(0, 0, 64, 36);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(ex, "image/png", png.toByteArray());
        } else if (path.equals("/landing")) {
            send(ex, "text/html; charset=utf-8",
                    "<html><body>stand-in landing page</body></html>".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
