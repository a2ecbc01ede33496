package com.rj.http.cookie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Wrapper to provide hashCode and equals function.
 */
class CookieIdentity {

    private CookieWrapper wrapper;

    CookieIdentity(CookieWrapper wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * Create a CookieIdentity list from CookieWrapper list.
     */
    static List<CookieIdentity> wrapAll(Collection<CookieWrapper> wrappers) {
        // One identity per wrapper, in input order; duplicates are kept here.
        List<CookieIdentity> identityList = new ArrayList<CookieIdentity>(wrappers.size());

        for (CookieWrapper wrapper: wrappers) {
            identityList.add(new CookieIdentity(wrapper));
        }
        return identityList;
    }

    /**
     * Retrieve cookie wrapper from this Identity. Equal to the wrapper used to create the identity.
     * @return a wrapper.
     */
    CookieWrapper getWrapper() {
        return wrapper;
    }


    // Cookie Identity Check

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CookieIdentity)) {
            return false;
        }

        CookieIdentity otherIdentity = (CookieIdentity) other;

        // Identity is name, domain, path, secure and hostOnly. Value, expiresAt, httpOnly and
        // persistent are ignored, so a newer value can replace an older cookie.
        return otherIdentity.wrapper.name().equals(wrapper.name()) &&
                otherIdentity.wrapper.domain().equals(wrapper.domain()) &&
                otherIdentity.wrapper.path().equals(wrapper.path()) &&
                otherIdentity.wrapper.secure() == wrapper.secure() &&
                otherIdentity.wrapper.hostOnly() == wrapper.hostOnly();
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + wrapper.name().hashCode();
        hash = 31 * hash + wrapper.domain().hashCode();
        hash = 31 * hash + wrapper.path().hashCode();
        // Booleans become 0 or 1, so hashCode covers the same five fields as equals.
        hash = 31 * hash + (wrapper.secure() ? 0 : 1);
        hash = 31 * hash + (wrapper.hostOnly() ? 0 : 1);
        return hash;
    }
}
