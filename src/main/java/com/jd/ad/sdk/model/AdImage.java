/*
 * Plain holder for one image's id and URL, with a string form for logging.
 */
package com.jd.ad.sdk.model;

import androidx.annotation.NonNull;

public class AdImage {
    // 图片ID
    public String id;
    // 图片链接地址
    public String url;

    @NonNull
    @Override
    public String toString() {
        // A null field prints as null inside the quotes.
        return "JADImage{"
                + "id='" + id + '\''
                + ", url='" + url + '\''
                + '}';
    }
}
