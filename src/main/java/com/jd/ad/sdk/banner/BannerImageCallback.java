/*
 * Gets the loaded drawable from BannerAd2.loadImage2, stores it on the banner and shows it in the
 * given ImageView.
 */
package com.jd.ad.sdk.banner;

import android.graphics.drawable.Drawable;
import android.webkit.ValueCallback;
import android.widget.ImageView;

public class BannerImageCallback implements ValueCallback {

    public final BannerAd2 banner;

    public final ImageView imageView;

    public BannerImageCallback(BannerAd2 banner, ImageView imageView) {
        this.banner = banner;
        this.imageView = imageView;
    }

    @Override
    public void onReceiveValue(Object value) {
        // Stores the drawable before showing it, so banner.imageDrawable matches what the
        // ImageView displays.
        banner.imageDrawable = (Drawable) value;
        imageView.setImageDrawable(banner.imageDrawable);
    }

}
