/*
 * Wraps Glide so every load first passes canLoad, then builds a Glide request on the given
 * context. It then either applies placeholder and error resources through into, or adds its own
 * transform or listener. The load, display, loadUrl, loadWithPlaceholder and loadCropped methods
 * forward their arguments unchanged. Real behaviour differs only among loadImage, loadGif,
 * loadFile and loadRoundImage. No state is kept; Glide.with ties each request to the lifecycle of
 * the context passed in.
 */
package com.bellerio.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * Loads images (URLs, asset URLs such as file:///android_asset/x.gif, files) into image views
 * through Glide. A placeholder shows while loading and, unless an error image is given, on
 * failure; a null placeholder shows none. Nothing is loaded for a missing view or a finished
 * activity.
 */
public class ImageLoader2 {

    /**
     * Glide.with throws for a destroyed activity, so finishing and destroyed activities are
     * filtered out here; other contexts, such as the application, always pass.
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    private static void into(RequestBuilder<Drawable> builder, ImageView imageView, Integer placeholder, Integer error) {
        // Resource id 0 is treated as no image.
        if (placeholder != null && placeholder != 0) {
            builder = builder.placeholder(placeholder);
        }
        // The error image falls back to the placeholder: a placeholder P with no error resource
        // shows P on failure too, and an explicit error resource wins.
        Integer errorImage = error != null ? error : placeholder;
        if (errorImage != null && errorImage != 0) {
            builder = builder.error(errorImage);
        }
        builder.into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, (Integer) null);
    }

    public static void loadImage(Context context, String url, ImageView imageView, Integer placeholder) {
        loadImage(context, url, imageView, placeholder, null);
    }

    public static void loadImage(Context context, String url, ImageView imageView, Integer placeholder, Integer error) {
        if (!canLoad(context, imageView)) {
            return;
        }
        into(Glide.with(context).load(url), imageView, placeholder, error);
    }

    /** Loads with a listener that hears of success and failure (and may handle them). */
    public static void loadImage(Context context, String url, ImageView imageView, RequestListener<Drawable> listener) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // No placeholder or error image is set on this path.
        Glide.with(context).load(url).listener(listener).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void load(Context context, String url, ImageView imageView, Integer placeholder) {
        loadImage(context, url, imageView, placeholder);
    }

    public static void load(Context context, String url, ImageView imageView, Integer placeholder, Integer error) {
        loadImage(context, url, imageView, placeholder, error);
    }

    public static void display(Context context, String url, ImageView imageView, Integer placeholder, Integer error) {
        loadImage(context, url, imageView, placeholder, error);
    }

    public static void loadUrl(Context context, String url, ImageView imageView, Integer placeholder, Integer error) {
        loadImage(context, url, imageView, placeholder, error);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, Integer placeholder) {
        loadImage(context, url, imageView, placeholder);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, Integer placeholder, Integer error) {
        loadImage(context, url, imageView, placeholder, error);
    }

    /** An animated GIF (or any image) from the URL. */
    public static void loadGif(Context context, String url, ImageView imageView, Integer placeholder) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // No placeholder is given to Glide here, and no error image is set.
        Glide.with(context).load(url).into(imageView);
        // Checked right after the load starts. If the view still has no drawable, the placeholder
        // is set by hand, and a successful load replaces it later.
        if (placeholder != null && placeholder != 0 && imageView.getDrawable() == null) {
            imageView.setImageResource(placeholder);
        }
    }

    public static void loadFile(Context context, File file, ImageView imageView) {
        loadFile(context, file, imageView, null);
    }

    public static void loadFile(Context context, File file, ImageView imageView, Integer placeholder) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // With no separate error image passed, a failed file load also shows the placeholder.
        into(Glide.with(context).load(file), imageView, placeholder, null);
    }

    /** Rounded corners of the given radius in dp, image scaled to fill the view. */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int radiusDp) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image. The
        // radius is kept at 1 px or more because RoundedCorners rejects 0, so radiusDp 0 still
        // gives 1 px corners.
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, DimenUtils.dpToPx(context, radiusDp))))
                .into(imageView);
    }

    public static void loadCropped(Context context, String url, ImageView imageView, int radiusDp) {
        loadRoundImage(context, url, imageView, radiusDp);
    }
}
