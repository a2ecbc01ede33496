/*
 * Holds a latitude, longitude and radius, with -1 in a field meaning unset. It converts from and
 * to JSON under the keys "lat", "lon" and "radius", to a three-element array, and to a readable
 * string. hasValue tells whether any field has left the -1 default.
 */
package app.location;

import app.text.TextBuilder;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoLocation {
    private double latitude = -1;
    private double longitude = -1;
    private double radius = -1;

    /**
     * 得到 json，解析出 GeoLocation
     */
    public static GeoLocation fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return new GeoLocation();
        }
        GeoLocation location = new GeoLocation();
        // optDouble gives NaN for a missing or non-numeric key, so JSON without "lat" leaves
        // latitude as NaN, not -1, and hasValue then reports true.
        location.setLatitude(jsonObject.optDouble("lat"));
        location.setLongitude(jsonObject.optDouble("lon"));
        location.setRadius(jsonObject.optDouble("radius"));
        return location;
    }

    @NonNull
    public double[] toArray() {
        // The order is fixed as index 0 latitude, 1 longitude, 2 radius, so a default instance
        // gives {-1, -1, -1}.
        double[] location = new double[3];
        location[0] = latitude;
        location[1] = longitude;
        location[2] = radius;
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getRadius() {
        return radius;
    }

    public boolean hasValue() {
        // This is true as soon as one field differs from -1. For example (0, -1, -1) gives true,
        // and only (-1, -1, -1) gives false.
        return (Double.compare(latitude, -1) != 0) || (Double.compare(longitude, -1) != 0) || (Double.compare(radius, -1) != 0);
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Android's org.json throws JSONException for a NaN or infinite number. That exception
            // is caught here, so any keys after the failing one are left out of the returned
            // object.
            jsonObject.putOpt("lat", latitude);
            jsonObject.putOpt("lon", longitude);
            jsonObject.putOpt("radius", radius);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return TextBuilder.newBuilder("JADLocation{lat=")
                .append(latitude).append(", lon=")
                .append(longitude).append(", radius=")
                .append(radius)
                .append('}')
                .toString();
    }

    public GeoLocation() {
    }

    public GeoLocation(double latitude, double longitude, double radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }
}
