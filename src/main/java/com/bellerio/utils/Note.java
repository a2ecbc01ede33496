/*
 * Turns a picture URL into a shown image by handing Glide's load chain the caller's view for each
 * of the selector's four load kinds. Only the preview load branches, and it uses the optional
 * callback. When the long-image view is showing, it decodes a bitmap for that view. Otherwise it
 * loads into the plain ImageView and watches the result through a listener. The loading indicator
 * goes up first and comes down when the load succeeds or fails.
 */
package com.bellerio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The picture selector's image loader (its imageEngine is required): every picture, preview,
 * folder cover and grid cell is loaded with Glide.
 */
public class Note {

    /**
     * Returns a fresh engine on each call; the engine has no fields, so any instance behaves the
     * same.
     */
    public static ImageEngine createImageEngine() {
        return new GlideImageEngine();
    }

    private static class GlideImageEngine implements ImageEngine {

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        /** The preview: the loading state shows until Glide has the picture or gives up. */
        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // The indicator goes up before the branch so either path's hide calls close it; a null
            // callback skips every indicator call.
            if (callback != null) {
                callback.onShowLoading();
            }
            // The subsampling view is not a Glide view target, so the image is decoded as a Bitmap
            // into a CustomTarget and handed over through ImageSource.cachedBitmap; if that view
            // is null or not visible, the ImageView path below runs instead.
            if (longImageView != null && longImageView.getVisibility() == View.VISIBLE) {
                Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            // The indicator comes down before the large image is set.
                            callback.onHideLoading();
                        }
                        longImageView.setImage(ImageSource.cachedBitmap(resource));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
                // Without this return, the same URL would also be loaded into the plain ImageView.
                return;
            }
            Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                                            @NonNull Target<Drawable> target, boolean isFirstResource) {
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                    // Returning false lets Glide go on to its normal failure handling for
                    // imageView; true would mark the event as consumed.
                    return false;
                }

                @Override
                public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model,
                                               Target<Drawable> target, @NonNull DataSource dataSource,
                                               boolean isFirstResource) {
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                    // Returning false lets Glide still put the drawable into imageView; the
                    // listener only observes the result.
                    return false;
                }
            }).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // asBitmap decodes one still image, so an animated GIF cover shows a single frame;
            // centerCrop fills the folder thumbnail.
            Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            // Grid cells load as drawables, unlike folder covers, and are cropped to fill the
            // cell.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
