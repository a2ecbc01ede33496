package app.sdk.core.api.location.model;

import androidx.annotation.NonNull;

/**
 * A position the media hands to the ad SDK; 0,0 until set.
 */
public class GeoLocation {
    private double latitude;
    private double longitude;

    /**
     * Both coordinates stay 0, which is also a valid position, so an unset location cannot be told
     * apart from it.
     */
    public GeoLocation() {
    }

    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Latitude comes first, then longitude.
     */
    public double[] toArray() {
        return new double[]{latitude, longitude};
    }

    @NonNull
    @Override
    public String toString() {
        return "GeoLocation{lat=" + latitude + ", lng=" + longitude + '}';
    }
}
