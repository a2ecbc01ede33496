package adsdk.core.internal.base.impl;

import OooO0Oo.OooO0o.OooO00o.OooO00o.executor.ThreadPools;
import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.ad.sdk.config.AdInfoCache;
import com.jd.ad.sdk.dl.error.JADError;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.fdt.imageloader.OnImageLoadListener;
import com.jd.ad.sdk.model.SortableItem;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Per-placement values from the SDK config, and image loading over HTTP. Image results are
 * delivered on the main thread.
 */
public class FoundationServiceImpl implements com.jd.ad.sdk.mdt.service.JADFoundationService {

    /**
     * Every listener call, success or failure, is posted to the main thread through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void createDefaultAdInstance(@Nullable JADSlot slot) {
        if (slot != null) {
            Logger.logDebug("【load】ad instance for " + slot.getPlacementId());
        }
    }

    // ds: the placement's data switch
    @Override
    public int getDs(@Nullable String placementId) {
        // When the config has no entry for the placement, each of these getters returns 0.
        SortableItem item = AdInfoCache.getAdInfo(placementId);
        return item != null ? item.weight : 0;
    }

    // r: the placement's retry count
    @Override
    public int getR(@Nullable String placementId) {
        SortableItem item = AdInfoCache.getAdInfo(placementId);
        return item != null ? item.order : 0;
    }

    // sen: the placement's strategy
    @Override
    public int getSen(@Nullable String placementId) {
        SortableItem item = AdInfoCache.getAdInfo(placementId);
        return item != null ? item.priority : 0;
    }

    @Override
    public void loadImage(@Nullable final Context context, @Nullable final String url, @NonNull final OnImageLoadListener listener) {
        if (context == null || TextUtils.isEmpty(url)) {
            // Even this immediate failure is posted, so the listener always runs later, on the
            // main thread.
            fail(listener, JADError.RENDER_IMAGE_URL_IS_NULL_ERROR, null);
            return;
        }
        ThreadPools.gatewayPool.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and reading get five seconds each. A timeout lands in the catch
                    // and is reported as a load failure.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    InputStream in = connection.getInputStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // decodeStream returns null for data it cannot decode. That is reported as a
                    // failure with the detail "decode".
                    if (bitmap == null) {
                        fail(listener, JADError.RENDER_IMAGE_LOAD_FAIL_ERROR, "decode");
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The drawable is built on the main thread, using the context's
                            // resources.
                            listener.onLoadSuccess(new BitmapDrawable(context.getResources(), bitmap));
                        }
                    });
                } catch (Exception e) {
                    fail(listener, JADError.RENDER_IMAGE_LOAD_FAIL_ERROR, e.getMessage());
                } finally {
                    if (connection != null) {
                        // This runs after success, after failure and after the early return on a
                        // null bitmap.
                        connection.disconnect();
                    }
                }
            }
        });
    }

    private void fail(@NonNull final OnImageLoadListener listener, @NonNull final JADError error, @Nullable final String detail) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadFailed(error.getCode(), error.getMessage(detail), null);
            }
        });
    }
}
