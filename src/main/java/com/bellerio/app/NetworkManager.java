/*
 * Lazily builds one process-wide holder for a Volley request queue, a disk-backed image loader and
 * a download controller. Callers reach these only through static calls that each take a Context.
 * The first call creates the instance under double-checked locking, and the Context passed to
 * later calls is ignored. The download controller is built only when a download method first needs
 * it. cancelAllRequests stops every queued Volley request and, if the controller exists, its
 * downloads.
 */
package com.bellerio.app;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.bellerio.cache.BitmapDiskCache;
import com.bellerio.dm.DownloadController;
import com.bellerio.dm.KiiDownloadRequest;
import com.bellerio.utils.AppUtils;

public class NetworkManager {

    /**
     * Volatile so that, under double-checked locking, other threads never see a partly constructed
     * instance.
     */
    private volatile static NetworkManager instance;

    private RequestQueue requestQueue;
    private BitmapDiskCache imageCache;
    private ImageLoader imageLoader;

    private DownloadController downloadManager;

    /**
     * The queue must be built first because the ImageLoader is given requestQueue; with a null
     * context both the queue and the cache stay null.
     */
    private NetworkManager(Context context) {
        initRequestQueue(context);
        initImageLoader(context);
    }

    public static void init(Context context) {
        getInstance(context);
    }

    public static void startDownload(Context context, KiiDownloadRequest request) {
        getInstance(context).enqueueDownload(context, request);
    }

    /**
     * A null request is ignored before the controller is created.
     */
    private <T> void enqueueDownload(Context context, KiiDownloadRequest request) {
        if (request == null) {
            return;
        }
        getDownloadManager().start(request);
    }

    /**
     * Despite its name, this asks whether the controller contains fileUrl; a null or empty URL
     * returns false without creating the controller.
     */
    public static boolean isDownloading(Context context, String fileUrl) {
        return getInstance(context).isDownloaded(fileUrl);
    }

    public static void cancelAllRequests(Context context) {
        getInstance(context).cancelAll();
    }

    /**
     * The unlocked check skips the lock once the controller exists, and initDownloadManager checks
     * again inside the lock, so only one controller is made.
     */
    private DownloadController getDownloadManager() {
        if (downloadManager == null) {
            synchronized (NetworkManager.class) {
                initDownloadManager();
            }
        }
        return downloadManager;
    }

    private void cancelAll() {
        if (requestQueue != null) {
            // A predicate that always returns true matches every queued request.
            requestQueue.cancelAll(request -> true);
        }
        // Without the null check this would fail when no download has run yet; the getter is not
        // used here, so cancelling never creates a controller.
        if (downloadManager != null) {
            downloadManager.cancel();
        }
    }

    private static NetworkManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager(context);
                }
            }
        }
        return instance;
    }

    private <T> boolean isDownloaded(String fileUrl) {
        if (TextUtils.isEmpty(fileUrl)) {
            return false;
        }
        return getDownloadManager().contains(fileUrl);
    }

    private void initDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new DownloadController();
        }
    }

    private void initImageCache(Context context) {
        if (imageCache == null && context != null) {
            // The cache lives in an "image" subdirectory resolved by AppUtils from the application
            // context, so the singleton keeps no reference to an Activity.
            imageCache = new BitmapDiskCache(AppUtils.getCacheSubDir(context.getApplicationContext(), "image"));
        }
    }

    private void initImageLoader(Context context) {
        if (imageLoader == null) {
            initImageCache(context);
            imageLoader = new ImageLoader(requestQueue, imageCache);
        }
    }

    private void initRequestQueue(Context context) {
        if (requestQueue == null && context != null) {
            // Uses the application context for the same reason, since this queue lives as long as
            // the process.
            requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context.getApplicationContext());
        }
    }

}
