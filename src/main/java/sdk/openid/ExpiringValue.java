/*
 * Keyed string with a result code and an absolute expiry in milliseconds; expiresAt starts at 0,
 * so the value is invalid until set.
 */
package sdk.openid;

class ExpiringValue {

    String key;
    String value;
    long expiresAt;
    int code;

    ExpiringValue(String key) {
        this.key = key;
    }

    boolean isValid() {
        // Strict comparison: a value expiring exactly now already counts as invalid.
        return expiresAt > System.currentTimeMillis();
    }

    void setCode(int code) {
        this.code = code;
    }

    void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    void setValue(String value) {
        this.value = value;
    }

    void clearExpiry() {
        expiresAt = 0;
    }

}
