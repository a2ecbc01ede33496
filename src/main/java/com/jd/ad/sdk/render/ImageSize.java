package com.jd.ad.sdk.render;

/**
 * The size an image is wanted at.
 */
public class ImageSize {
    public final int width;
    public final int height;

    /**
     * Stored as given, with no range check.
     */
    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
