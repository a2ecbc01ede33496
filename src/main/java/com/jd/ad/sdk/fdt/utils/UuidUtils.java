/*
 * Makes a random UUID string as 32 hex characters by removing its hyphens.
 */
package com.jd.ad.sdk.fdt.utils;

import java.util.UUID;

/**
 * Uuid相关工具
 *
 */
public class UuidUtils {

    public static String randomUuid() {
        String uuid = UUID.randomUUID().toString();
        return uuid.replace("-", "");
    }
}
