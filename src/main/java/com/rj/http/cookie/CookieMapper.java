package com.rj.http.cookie;

import java.util.List;

/**
 * Used like type factory, transform other cookie-like object into {@link CookieWrapper}.
 *
 * @param <T> A cookie-like type.
 */
public interface CookieMapper<T> {

    /**
     * Transform a Cookie to CookieWrapper.
     * @param cookie the cookie to be transformed.
     */
    CookieWrapper transform2Wrapper(T cookie);

    /**
     * Transform a cookie list to CookieWrapper list.
     */
    List<CookieWrapper> transform2WrapperList(List<T> cookies);

    /**
     * Transform from CookieWrapper to another cookie object.
     */
    T transform(CookieWrapper cookieWrapper);

    /**
     * Transform a CookieWrapper list to a list of another cookie object.
     */
    List<T> transformList(List<CookieWrapper> cookieWrapper);
}
