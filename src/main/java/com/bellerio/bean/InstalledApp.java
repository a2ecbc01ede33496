package com.bellerio.bean;

import java.util.Set;

/**
 * An app installed on the device, as InstalledAppScanner reads it from the package manager.
 */
public class InstalledApp {

    public int uid;
    public String appName;
    public String packageName;
    public String versionName;
    public int versionCode;
    public int flags;
    public long lastUpdateTime;
    /** MD5s of the signing certificates. */
    public Set<String> signatures;
    public long totalFileSize;
    /** totalFileSize formatted for display. */
    public String size;
    public String storeLocation;
    /** 1 when the package is stored outside /system/app and /data/app. */
    public int store;
    /** 1 for a system app, 0 for a user app. */
    public int flag;
    /** The manifest's installLocation, read on demand (isCanMoveGeted). */
    public int canMove;
    /**
     * canMove is only meaningful once this is true, since 0 is also its unread value.
     */
    public boolean isCanMoveGeted;
    /**
     * Set apart from flag, so a system app and one signed with the system key are told apart.
     */
    public boolean isSignedWithSysSignature;
}
