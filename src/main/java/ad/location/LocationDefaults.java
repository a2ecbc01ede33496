package ad.location;

/**
 * The position used when the media has handed none: lat 0, lon 0.
 */
public final class LocationDefaults {

    /**
     * Index 0 is latitude and index 1 is longitude.
     */
    public static final double[] DEFAULT_COORDINATES = new double[]{0.0d, 0.0d};

    private LocationDefaults() {
    }
}
