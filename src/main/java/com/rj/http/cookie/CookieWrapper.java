package com.rj.http.cookie;

/**
 * Slim wrapper for more powerful cookie objects which carries more attributes.
 */
public interface CookieWrapper {

    /**
     * @return name
     */
    String name();

    /**
     * @return value
     */
    String value();

    long expiresAt();

    /**
     * CookieIdentity calls equals and hashCode on name, domain and path, so none may be null.
     */
    public String domain();

    public String path();

    public boolean secure();

    public boolean httpOnly();

    public boolean hostOnly();

    public boolean persistent();
}
