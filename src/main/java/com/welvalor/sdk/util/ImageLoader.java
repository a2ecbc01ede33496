/*
 * Builds one Glide request per call. The path is loaded with Glide.with(context), the caller's
 * RequestOptions are applied if given, and an optional callback is bridged through a
 * RequestListener before the request is attached to the ImageView. loadImage is the same call with
 * no callback.
 */
package com.welvalor.sdk.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Loads local paths and URLs into image views through Glide.
 */
public class ImageLoader {

    /**
     * Only success and failure are reported; neither method receives the drawable or the
     * exception.
     */
    public interface ImageLoadCallback {
        void onLoadSuccess();

        void onLoadFailed2();
    }

    public static void loadImage(Context context, String path, RequestOptions options, ImageView imageView) {
        loadImageWithCallback(context, path, options, imageView, null);
    }

    public static void loadImageWithCallback(Context context, String path, RequestOptions options,
                                             ImageView imageView, final ImageLoadCallback callback) {
        // A null context or view makes the call a no-op, and no callback method runs.
        if (context == null || imageView == null) {
            return;
        }
        RequestBuilder<Drawable> builder = Glide.with(context).load(path);
        if (options != null) {
            builder = builder.apply(options);
        }
        if (callback != null) {
            builder = builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                            boolean isFirstResource) {
                    callback.onLoadFailed2();
                    // Returning false lets Glide carry on with its own failure handling, such as
                    // showing the error placeholder, after the callback.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    callback.onLoadSuccess();
                    // False again, so Glide still sets the drawable on the view itself.
                    return false;
                }
            });
        }
        builder.into(imageView);
    }
}
