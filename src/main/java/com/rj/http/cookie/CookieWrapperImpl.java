/*
 * Holds one cookie's attributes in final fields copied once from a CookieWrapperBuilder by the
 * private constructor, which is the only way to create an instance. A new builder starts with an
 * empty name, value and domain, path "/", the default far expiry and every flag false. Each setter
 * changes the builder and returns that same builder, so calls can be chained. build() reads the
 * builder's current state, so one builder can produce several cookies, and later setter calls
 * leave cookies already built unchanged.
 */
package com.rj.http.cookie;

/**
 * Plain CookieWrapper, made through CookieWrapperBuilder. The path defaults to "/" and a cookie with
 * no expiry never expires and is not persistent, as in OkHttp.
 */
public class CookieWrapperImpl implements CookieWrapper {
    private final String name;
    private final String value;
    private final long expiresAt;
    private final String domain;
    private final String path;
    private final boolean secure;
    private final boolean httpOnly;
    private final boolean hostOnly;
    /**
     * The builder has no setter for this flag; it is true only when expiresAt(...) was called.
     */
    private final boolean persistent;

    private CookieWrapperImpl(CookieWrapperBuilder builder) {
        this.name = builder.name;
        this.value = builder.value;
        this.expiresAt = builder.expiresAt;
        this.domain = builder.domain;
        this.path = builder.path;
        this.secure = builder.secure;
        this.httpOnly = builder.httpOnly;
        this.hostOnly = builder.hostOnly;
        this.persistent = builder.persistent;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String value() {
        return value;
    }

    @Override
    public long expiresAt() {
        return expiresAt;
    }

    @Override
    public String domain() {
        return domain;
    }

    @Override
    public String path() {
        return path;
    }

    @Override
    public boolean secure() {
        return secure;
    }

    @Override
    public boolean httpOnly() {
        return httpOnly;
    }

    @Override
    public boolean hostOnly() {
        return hostOnly;
    }

    @Override
    public boolean persistent() {
        return persistent;
    }

    public static class CookieWrapperBuilder {
        private String name = "";
        private String value = "";
        /**
         * This value stays when expiresAt is never called; persistent then stays false, giving the
         * non-persistent, never-expiring case.
         */
        private long expiresAt = 253402300799999L;
        private String domain = "";
        private String path = "/";
        private boolean secure;
        private boolean httpOnly;
        private boolean hostOnly;
        private boolean persistent;

        public CookieWrapperBuilder name(String name) {
            this.name = name;
            return this;
        }

        public CookieWrapperBuilder value(String value) {
            this.value = value;
            return this;
        }

        public CookieWrapperBuilder expiresAt(long expiresAt) {
            this.expiresAt = expiresAt;
            // Any call marks the cookie persistent, even one that passes the default value. For
            // example, expiresAt(253402300799999L) gives persistent true, while a builder that
            // never calls it gives false for the same expiry.
            this.persistent = true;
            return this;
        }

        public CookieWrapperBuilder domain(String domain) {
            this.domain = domain;
            return this;
        }

        public CookieWrapperBuilder path(String path) {
            this.path = path;
            return this;
        }

        /**
         * These flag setters only switch a flag on; a flag that is on can be turned off only by
         * starting a new builder.
         */
        public CookieWrapperBuilder secure() {
            this.secure = true;
            return this;
        }

        public CookieWrapperBuilder httpOnly() {
            this.httpOnly = true;
            return this;
        }

        public CookieWrapperBuilder hostOnly() {
            this.hostOnly = true;
            return this;
        }

        /**
         * Each call makes a new object from the builder's fields as they are now.
         */
        public CookieWrapperImpl build() {
            return new CookieWrapperImpl(this);
        }
    }
}
