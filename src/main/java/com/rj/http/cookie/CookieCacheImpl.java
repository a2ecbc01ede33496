/*
 * Keeps cookies in memory in a hash set of CookieIdentity, so cookies with equal name, domain,
 * path, secure and hostOnly flags share one slot. Adding a batch wraps each cookie and swaps out
 * any stored entry with the same identity. Iteration unwraps each identity back to its
 * CookieWrapper, and removing through the iterator deletes from the same set.
 */
package com.rj.http.cookie;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Simple in-memory CookieCache implementation.
 */
public class CookieCacheImpl implements CookieCache {

    private Set<CookieIdentity> cookies;

    public CookieCacheImpl() {
        cookies = new HashSet<CookieIdentity>();
    }

    @Override
    public void addAll(Collection<CookieWrapper> cookieWrapperList) {
        List<CookieIdentity> identities = CookieIdentity.wrapAll(cookieWrapperList);
        replaceAll(identities);
    }

    @Override
    public void clear() {
        cookies.clear();
    }

    @Override
    public Iterator<CookieWrapper> iterator() {
        return new CookieWrapperIterator();
    }

    /**
     * Replace the items in the set with all new ones.
     */
    private void replaceAll(Collection<CookieIdentity> identityCollection) {
        // Remove first so that equal identities are replaced by the new ones.
        cookies.removeAll(identityCollection);
        // When a single batch holds two cookies with equal identity, the set keeps the earlier
        // one, because a HashSet ignores the later duplicate add.
        cookies.addAll(identityCollection);
    }

    private class CookieWrapperIterator implements Iterator<CookieWrapper> {

        private Iterator<CookieIdentity> delegate;

        public CookieWrapperIterator() {
            // The iterator walks the live set, so adding or clearing cookies while it is in use
            // makes the HashSet iterator fail on its next step.
            this.delegate = cookies.iterator();
        }

        @Override
        public CookieWrapper next() {
            return delegate.next().getWrapper();
        }

        @Override
        public boolean hasNext() {
            return delegate.hasNext();
        }

        @Override
        public void remove() {
            delegate.remove();
        }
    }

}
