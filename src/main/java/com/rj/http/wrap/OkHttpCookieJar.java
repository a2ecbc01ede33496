/*
 * Stores cookies from responses in a CookieCache and returns the unexpired ones that match each
 * request URL, converting through OkHttpCookieMapper in both directions. Save, load and clear are
 * synchronized on the jar, so calls from concurrent requests never change the shared cache at the
 * same time.
 */
package com.rj.http.wrap;

import com.rj.http.cookie.CookieCache;
import com.rj.http.cookie.CookieCacheImpl;
import com.rj.http.cookie.CookieWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class OkHttpCookieJar implements CookieJar {

    private CookieCache cookieCache;
    private OkHttpCookieMapper cookieMapper;

    public OkHttpCookieJar() {
        this.cookieCache = new CookieCacheImpl();
        this.cookieMapper = new OkHttpCookieMapper();
    }

    public OkHttpCookieJar(CookieCache cookieCache) {
        this.cookieCache = cookieCache;
        this.cookieMapper = new OkHttpCookieMapper();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieCache.addAll(cookieMapper.transform2WrapperList(cookies));
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        // Loading also prunes the cache: a cookie with expiresAt 1000 checked at time 2000 is
        // removed through the iterator and never returned.
        Iterator<CookieWrapper> iterator = cookieCache.iterator();
        while (iterator.hasNext()) {
            CookieWrapper cookie = iterator.next();
            Cookie okHttpCookie = cookieMapper.transform(cookie);
            if (isExpired(okHttpCookie)) {
                iterator.remove();
            } else if (okHttpCookie.matches(url)) {
                cookies.add(okHttpCookie);
            }
        }
        return cookies;
    }

    private boolean isExpired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    public synchronized void clearCookies() {
        cookieCache.clear();
    }
}
