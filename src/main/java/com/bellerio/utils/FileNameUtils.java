package com.bellerio.utils;

import android.net.Uri;
import android.text.TextUtils;

public class FileNameUtils {

    /**
     * A file name for what a URL points at: its last path segment (query left out), or the URL's
     * MD5 when the path has none; null for an empty URL.
     */
    public static String fromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The query is not part of the path, so ".../a.png?x=1" and ".../a.png?x=2" both give
        // "a.png".
        String segment = Uri.parse(url).getLastPathSegment();
        if (!TextUtils.isEmpty(segment)) {
            return segment;
        }
        return CityNameUtils.hashString(url);
    }
}
