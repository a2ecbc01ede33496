package com.jaltetor.upgradecore.archive;

/** Applies a diff to an old file, writing the new file. */
public interface IPatch {
    /**
     * Failure is reported only by throwing, and the declared Exception lets an implementation pass
     * any error up.
     */
    void patch(String oldFilePath, String diffFilePath, String newFilePath) throws Exception;
}
