package com.bellerio.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image loading for the info-flow cards; the work is done by ImageLoader2.
 */
public class ImageLoader {

    /** Rounded corners of the given radius in dp. */
    public static void loadRoundedImage(Context context, String url, ImageView imageView, int radiusDp) {
        // The radius is turned into pixels there and never goes below 1 px.
        ImageLoader2.loadRoundImage(context, url, imageView, radiusDp);
    }
}
