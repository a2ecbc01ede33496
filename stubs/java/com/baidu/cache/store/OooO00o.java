// Stand-in for the Baidu device-id SDK (com.baidu.cache.store): a source of a device id that another app
// stored. The names are the SDK's obfuscated ones, as app/identity/id/IdentityManager.java calls them.
package com.baidu.cache.store;

import android.content.Context;

import app.identity.id.IdentityManager;

import java.util.Comparator;

public abstract class OooO00o {
    /** Orders the sources by priority, highest first. */
    public static final Comparator<OooO00o> OooO0o0 = new Comparator<OooO00o>() {
        @Override
        public int compare(OooO00o a, OooO00o b) {
            return Integer.compare(b.priority, a.priority);
        }
    };

    /** The shared environment: the app context and the store. */
    public static class OooO00o_2 {
        public Context OooO00o;
        public Object OooO0O0;
    }

    /** The session that the sources share. */
    public static class OooO0OO_2 {
    }

    /** Lookup options: OooO00o asks for the full id. */
    public static class OooO0o_2 {
        public boolean OooO00o;
    }

    /** A lookup result; OooO0Oo() answers whether an id was found. */
    public static class OooO {
        public IdentityManager.IdInfo OooO00o;

        public boolean OooO0Oo() {
            return OooO00o != null;
        }
    }

    protected int priority;
    protected OooO00o_2 env;
    protected OooO0OO_2 session;

    public void OooO0OO(OooO00o_2 env) {
        this.env = env;
    }

    public void OooO0Oo(OooO0OO_2 session) {
        this.session = session;
    }

    /** Looks up the id that the given package stored in this source. */
    public abstract OooO OooO00o(String packageName, OooO0o_2 options);
}
