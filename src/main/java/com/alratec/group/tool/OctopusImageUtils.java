package com.alratec.group.tool;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads an image by URL into a view (with(context).load(url).into(view)), through Glide.
 */
public class OctopusImageUtils {
    private final RequestManager requestManager;

    private OctopusImageUtils(Context context) {
        // Glide.with is called once here, so every load made through this helper follows that
        // context's lifecycle.
        this.requestManager = Glide.with(context);
    }

    public static OctopusImageUtils with(Context context) {
        return new OctopusImageUtils(context);
    }

    public Request load(String url) {
        return new Request(url);
    }

    /**
     * An inner class, so each Request loads through the RequestManager of the helper that made it.
     */
    public class Request {
        private final String url;

        private Request(String url) {
            this.url = url;
        }

        public void into(ImageView view) {
            requestManager.load(url).into(view);
        }
    }
}
