/*
 * Extends ImageView so it loads its picture from a URL through ImageLoader while toggling two
 * optional sibling views, one for loading and one for failure. Callers register those views with
 * setLoadingAndFailedViews, then call setImageUrl. That call shows the loading view, hides the
 * failed view and starts loadImage. An empty URL shows the default image at once; a load result
 * hides the loading view, and on failure also shows the failed view and the error image if one is
 * set.
 */
package com.welvalor.sdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.welvalor.sdk.util.ImageLoader;

/**
 * 网络图片控件
 */
@SuppressLint("AppCompatCustomView")
public class NetworkImageView extends ImageView {

    private String imageUrl;
    private int errorImageResId;
    private int defaultImageResId;
    private View failedView;
    private View loadingView;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public NetworkImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * The visibility changes are posted to the view's queue, while the image is set immediately. A
     * resource id of 0 means no default image, so the bitmap is cleared instead.
     */
    private void showDefaultImage() {
        post(new Runnable() {
            @Override
            public void run() {
                if (failedView != null) {
                    failedView.setVisibility(VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(GONE);
                }
            }
        });
        if (defaultImageResId != 0) {
            setImageResource(defaultImageResId);
        } else {
            setImageBitmap(null);
        }
    }

    public void setLoadingAndFailedViews(View loadingView, View failedView) {
        this.loadingView = loadingView;
        this.failedView = failedView;
    }

    /**
     * 加载图片，地址为空时显示默认图片
     */
    @SuppressLint("CheckResult")
    void loadImage(boolean isInLayoutPass) {
        // Both null and "" count as empty here, so neither reaches ImageLoader.
        if (TextUtils.isEmpty(imageUrl)) {
            showDefaultImage();
            return;
        }
        // This view is passed as the target, so ImageLoader is expected to set the drawable
        // itself. The callback only adjusts the sibling views.
        ImageLoader.loadImageWithCallback(getContext(), imageUrl, null, this,
                new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onLoadSuccess() {
                        // View.post runs the visibility changes on the UI thread, whichever thread
                        // delivers the callback.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (failedView != null) {
                                    failedView.setVisibility(GONE);
                                }
                                if (loadingView != null) {
                                    loadingView.setVisibility(GONE);
                                }
                            }
                        });

                    }

                    @Override
                    public void onLoadFailed2() {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (failedView != null) {
                                    failedView.setVisibility(VISIBLE);
                                }
                                if (loadingView != null) {
                                    loadingView.setVisibility(GONE);
                                }
                            }
                        });
                        // An id of 0 means no error image is configured, so whatever ImageLoader
                        // left in the view is kept.
                        if (errorImageResId != 0) {
                            setImageResource(errorImageResId);
                        }
                    }
                });
    }

    public String getImageURL() {
        return imageUrl;
    }


    public void setDefaultImageResId(int defaultImage) {
        this.defaultImageResId = defaultImage;
    }

    public void setErrorImageResId(int errorImage) {
        this.errorImageResId = errorImage;
    }

    /**
     * Every call resets the sibling views to the loading state before starting a new load, so
     * reusing the view with a new URL starts from a clean indicator.
     */
    public void setImageUrl(String url) {
        this.imageUrl = url;
        if (failedView != null) {
            failedView.setVisibility(GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
        }
        loadImage(false);
    }

}
