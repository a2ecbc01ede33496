/*
 * Holds one shared, mutable set of location and device values in public fields, reached through
 * InstanceHolder.INSTANCE. Callers write the fields directly, and getCoordinates turns
 * locationData into a coordinate array and logs what it returns.
 */
package ad.location;

import java.util.ArrayList;
import java.util.List;

import app.sdk.core.api.location.model.GeoLocation;
import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;
import app.sdk.core.api.settings.config.PrivacyController;
import app.text.TextBuilder;

public class LocationInfo {
    public PrivacyController geoLocation;
    public String source = "";
    public String address = "";
    public String oaid = "";
    public String ip = "0.0.0.0";
    public GeoLocation locationData = new GeoLocation();
    public boolean gpsEnabled = true;
    public boolean networkEnabled = true;
    public boolean cellEnabled = true;
    public final List<String> tags = new ArrayList<>();

    // Uses the location supplied by the media, falling back to the default coordinates.
    public double[] getCoordinates() {
        if (locationData != null) {
            Logger.logDebug(TextBuilder.newBuilder("【location】获取媒体传入的地理位置: ").append(locationData.toString()).toString());
            // The fallback below runs only if locationData has been set to null, because the field
            // starts as a new GeoLocation.
            return locationData.toArray();
        }
        Logger.logDebug("【location】获取媒体传入的地理位置失败，使用默认值 ");
        return LocationDefaults.DEFAULT_COORDINATES;
    }

    public static class InstanceHolder {
        public static final LocationInfo INSTANCE = new LocationInfo();
    }
}
