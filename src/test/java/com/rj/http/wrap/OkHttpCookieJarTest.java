package com.rj.http.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** A cookie set without a Domain attribute goes back only to the host that set it. */
public class OkHttpCookieJarTest {

    @Test
    public void hostOnlyCookieStaysOnItsHost() {
        OkHttpCookieJar jar = new OkHttpCookieJar();
        HttpUrl host = HttpUrl.get("http://example.com/");
        jar.saveFromResponse(host, Collections.singletonList(Cookie.parse(host, "sid=1")));

        List<Cookie> same = jar.loadForRequest(host);
        assertEquals(1, same.size());
        assertTrue(same.get(0).hostOnly());
        assertTrue(jar.loadForRequest(HttpUrl.get("http://sub.example.com/")).isEmpty());
    }
}
