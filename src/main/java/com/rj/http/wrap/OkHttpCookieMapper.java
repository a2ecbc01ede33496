/*
 * Copies cookies field by field between OkHttp's Cookie and the program's CookieWrapper, in both
 * directions and for whole lists. OkHttpCookieJar uses it on every save and load, so a cookie has
 * to survive the round trip unchanged.
 */
package com.rj.http.wrap;

import com.rj.http.cookie.CookieMapper;
import com.rj.http.cookie.CookieWrapper;
import com.rj.http.cookie.CookieWrapperImpl.CookieWrapperBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

public class OkHttpCookieMapper implements CookieMapper<Cookie> {

    @Override
    public Cookie transform(CookieWrapper cookie) {
        Cookie.Builder ok = new Cookie.Builder();
        // With a null wrapper, no field is set before build().
        if (cookie != null) {
            ok.name(cookie.name()).value(cookie.value()).path(cookie.path()).expiresAt(cookie.expiresAt());

            // hostOnlyDomain matches only the exact host, while domain also matches subdomains.
            // Choosing between them keeps the host-only flag through a round trip.
            if (cookie.hostOnly()) {
                ok.hostOnlyDomain(cookie.domain());
            } else {
                ok.domain(cookie.domain());
            }

            if (cookie.httpOnly()) {
                ok.httpOnly();
            }

            if (cookie.secure()) {
                ok.secure();
            }
        }
        return ok.build();
    }

    @Override
    public CookieWrapper transform2Wrapper(Cookie cookie) {
        CookieWrapperBuilder wb = new CookieWrapperBuilder();
        // Flags are set only when true. A null cookie leaves the builder untouched.
        if (cookie != null) {
            wb.name(cookie.name()).value(cookie.value()).domain(cookie.domain()).path(cookie.path())
                    .expiresAt(cookie.expiresAt());

            if (cookie.httpOnly()) {
                wb.httpOnly();
            }

            if (cookie.secure()) {
                wb.secure();
            }

            if (cookie.hostOnly()) {
                wb.hostOnly();
            }
        }
        return wb.build();
    }

    @Override
    public List<CookieWrapper> transform2WrapperList(List<Cookie> ok) {
        List<CookieWrapper> cookieWrappers = new ArrayList<>();
        // A null list gives an empty list; otherwise one wrapper per cookie, in the same order.
        if (ok != null) {
            for (Cookie cookie : ok) {
                cookieWrappers.add(transform2Wrapper(cookie));
            }
        }
        return cookieWrappers;
    }

    @Override
    public List<Cookie> transformList(List<CookieWrapper> cookieWrappers) {
        List<Cookie> ok = new ArrayList<>();
        // A null list gives an empty list; otherwise one OkHttp cookie per wrapper, in order.
        if (cookieWrappers != null) {
            for (CookieWrapper cookie : cookieWrappers) {
                ok.add(transform(cookie));
            }
        }
        return ok;
    }
}
