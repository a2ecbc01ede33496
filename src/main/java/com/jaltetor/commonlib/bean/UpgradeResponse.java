package com.jaltetor.commonlib.bean;

import java.io.Serializable;

/**
 * The update offer as handed to the host app's callbacks.
 */
public class UpgradeResponse implements Serializable {
    /**
     * The fields are final, so an instance never changes once built. Being Serializable, it can be
     * put into a Bundle or Intent.
     */
    private final boolean newVersion;
    private final String packname;
    private final String updatelog;
    private final String version;
    private final String userVersion;
    private final String downurl;
    private final String filesize;
    private final String newChannel;

    /**
     * Values are stored exactly as given, with no checks or defaults, so any getter may return
     * null.
     */
    public UpgradeResponse(boolean newVersion, String packname, String updatelog, String version,
                           String userVersion, String downurl, String filesize, String newChannel) {
        this.newVersion = newVersion;
        this.packname = packname;
        this.updatelog = updatelog;
        this.version = version;
        this.userVersion = userVersion;
        this.downurl = downurl;
        this.filesize = filesize;
        this.newChannel = newChannel;
    }

    /** True for a forced upgrade. */
    public boolean isNewVersion() {
        return newVersion;
    }

    public String getPackname() {
        return packname;
    }

    public String getUpdatelog() {
        return updatelog;
    }

    public String getVersion() {
        return version;
    }

    public String getUserVersion() {
        return userVersion;
    }

    public String getDownurl() {
        return downurl;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getNewChannel() {
        return newChannel;
    }
}
