package adsdk.core.common.base.math;

/**
 * Area arithmetic of the exposure check.
 */
public final class Address {

    private Address() {
    }

    /**
     * part as a whole percentage of total, rounded down; 0 when total is not positive.
     */
    public static int percent(int part, int total) {
        if (total <= 0) {
            return 0;
        }
        // The 100L widens to long so that part * 100 cannot overflow an int. E.g. 3 of 8 gives 37.
        return (int) (part * 100L / total);
    }
}
