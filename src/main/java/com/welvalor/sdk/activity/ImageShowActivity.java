package com.welvalor.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvalor.sdk.base.BaseActivity;
import com.welvalor.sdk.widget.ImageViewerDialog;

import java.util.ArrayList;

/**
 * Shows a feedback record's big pictures in ImageViewerDialog, from the tapped one; closing the
 * viewer closes this page.
 */
public class ImageShowActivity extends BaseActivity {

    private static final String EXTRA_IMAGE_URLS = "extra_image_urls";
    private static final String EXTRA_IMAGE_INDEX = "extra_image_index";

    private ImageViewerDialog viewerDialog;
    private boolean viewerShown;

    public static void start(Context context, ArrayList<String> imageUrls, int index) {
        // A null context or an empty or null URL list opens nothing, so the viewer never gets an
        // empty list.
        if (context == null || imageUrls == null || imageUrls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImageShowActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGE_URLS, imageUrls);
        intent.putExtra(EXTRA_IMAGE_INDEX, index);
        // NEW_TASK lets callers pass a context that is not an activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewerDialog = new ImageViewerDialog(this);
        viewerDialog.setImageUrls(getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS));
        // The first picture is used when no index extra was passed.
        viewerDialog.setInitialPosition(getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0));
    }

    /**
     * The viewer opens once this page has focus; the page gets focus back only when the viewer
     * is closed, and then finishes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            return;
        }
        // viewerShown tells the first focus gain, which shows the viewer, from a later one, which
        // means the viewer has closed and the page should finish.
        if (!viewerShown) {
            viewerShown = true;
            viewerDialog.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // This runs before super.onDestroy, while the activity still exists.
        viewerDialog.dismiss3();
        super.onDestroy();
    }
}
