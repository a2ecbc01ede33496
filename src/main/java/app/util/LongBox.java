/*
 * Wraps one private long, zero unless given to the constructor.
 */
package app.util;

public class LongBox {
    private long value;

    public LongBox() {
        this(0);
    }

    public LongBox(long value) {
        this.value = value;
    }
}
