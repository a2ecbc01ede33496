package app.sdk.core.api.settings.config;

import app.sdk.core.api.location.model.GeoLocation;

/**
 * What the media lets the ad SDK read. Each answer defaults to "not allowed" or empty.
 */
public abstract class PrivacyController {

    /**
     * Empty strings mean no value, so callers get "" rather than null.
     */
    public String getIP() {
        return "";
    }

    public boolean isCanUseIP() {
        return false;
    }

    public String getOaid() {
        return "";
    }

    public boolean isCanUseLocation() {
        return false;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getImei() {
        return "";
    }

    /**
     * Null, not a 0,0 GeoLocation, means no location is given.
     */
    public GeoLocation getLocation() {
        return null;
    }
}
