package com.alratec.group.model;

/**
 * Device identifiers sent with ad requests. IMEI and MAC are not readable by apps on current
 * Android, so they stay empty.
 */
public class DevInfo {
    /**
     * Empty rather than null; no setter exists for imei or mac, so they stay that way.
     */
    private String imei = "";
    private String androidID = "";
    private String mac = "";

    public String getImei() {
        return imei;
    }

    public String getAndroidID() {
        return androidID;
    }

    public void setAndroidID(String androidID) {
        this.androidID = androidID;
    }

    public String getMac() {
        return mac;
    }
}
