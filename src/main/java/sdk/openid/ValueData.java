/*
 * A value and result code, stamped on creation to expire 24 hours later.
 */
package sdk.openid;

class ValueData {

    public int code;
    public String value;
    public long expiresAt;

    public ValueData(String value, int code) {
        this.value = value;
        this.code = code;
        // 24*60*60*1000 = 86,400,000 ms, well inside int range, so the int product does not
        // overflow before it is widened to long.
        this.expiresAt = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
    }

    @Override
    public String toString() {
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expiresAt +
                '}';
    }

}
