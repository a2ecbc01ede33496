/*
 * Receives a loaded image, keeps it in the renderer's drawable field and shows it in the given
 * ImageView.
 */
package app.feed.listener;

import android.graphics.drawable.Drawable;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import com.jd.ad.sdk.feed.FeedImageRenderer;

public class FeedImageValueCallback implements ValueCallback {
    public final ImageView imageView;
    public final FeedImageRenderer feedAd;

    public FeedImageValueCallback(FeedImageRenderer feedImageRenderer, ImageView imageView) {
        feedAd = feedImageRenderer;
        this.imageView = imageView;
    }

    @Override
    public void onReceiveValue(Object value) {
        feedAd.drawable = (Drawable) value;
        imageView.setImageDrawable((Drawable) value);
    }
}
