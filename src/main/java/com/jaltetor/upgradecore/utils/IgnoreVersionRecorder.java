package com.jaltetor.upgradecore.utils;

import com.jaltetor.commonlib.utils.SPUtil;

/**
 * Versions the user chose to ignore (recordIgnoreVersion / isVersionIgnored), and versions whose
 * background download was already tried once (setIgnored / isIgnored).
 */
public class IgnoreVersionRecorder {
    /**
     * The two prefixes keep the two records apart when both are stored for the same version name.
     */
    private static final String IGNORE_VERSION_PREFIX = "ignore_version_";
    private static final String DOWNLOAD_TRIED_PREFIX = "download_tried_version_";

    public static void recordIgnoreVersion(String versionName, Boolean ignored) {
        // A null ignored is stored as false instead of failing to unbox.
        SPUtil.setValue(IGNORE_VERSION_PREFIX + versionName, Boolean.TRUE.equals(ignored));
    }

    public static boolean isVersionIgnored(String versionName) {
        return SPUtil.getValue(IGNORE_VERSION_PREFIX + versionName, false);
    }

    public static void setIgnored(String versionName, boolean ignored) {
        SPUtil.setValue(DOWNLOAD_TRIED_PREFIX + versionName, ignored);
    }

    public static boolean isIgnored(String versionName) {
        return SPUtil.getValue(DOWNLOAD_TRIED_PREFIX + versionName, false);
    }
}
