package app.feed.listener;

import android.graphics.drawable.Drawable;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import com.jd.ad.sdk.feed.jad_f_an;

/**
 * Stores the loaded drawable on the ad before showing it, so the ad keeps a reference to the image
 * it displays.
 */
public class FeedImageValueCallback implements ValueCallback {
    public final ImageView imageView;
    public final jad_f_an feedAd;

    public FeedImageValueCallback(jad_f_an feedImageRenderer, ImageView imageView) {
        feedAd = feedImageRenderer;
        this.imageView = imageView;
    }

    @Override
    public void onReceiveValue(Object value) {
        feedAd.OooO0Oo_3 = (Drawable) value;
        imageView.setImageDrawable((Drawable) value);
    }
}
