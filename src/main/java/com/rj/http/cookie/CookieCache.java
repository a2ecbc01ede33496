package com.rj.http.cookie;

import java.util.Collection;

/**
 * Cookie container.
 */
public interface CookieCache extends Iterable<CookieWrapper> {

    /**
     * Add(replace) all cookies into this container
     * @param cookies cookies to be added.
     */
    void addAll(Collection<CookieWrapper> cookies);

    /**
     * Clear all cookies in this container.
     */
    void clear();
}
