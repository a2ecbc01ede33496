/*
 * Glide target that delivers a loaded bitmap by scaling it to the requested width and height and
 * writing the result into slot 0 of a caller-supplied array. Failed and cleared loads do nothing,
 * so the slot keeps whatever it held before.
 */
package dynamic.render.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.ad.sdk.render.ImageSize;
import adsdk.core.internal.base.render.Row;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class BitmapTarget extends CustomTarget<Bitmap> {
    public final ImageSize options;
    /**
     * Output holder shared with the caller; only index 0 is written, so it needs at least one
     * element.
     */
    public final Bitmap[] bitmaps;

    public BitmapTarget(RenderParams param, ImageSize options, Bitmap[] bitmaps) {
        this.options = options;
        this.bitmaps = bitmaps;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource,
                        @Nullable Transition<? super Bitmap> transition) {

        // Scales the decoded resource to options.width by options.height before storing it.
        var item = Row.scaleBitmap(resource, options.width, options.height);
        bitmaps[0] = item;
    }
}
