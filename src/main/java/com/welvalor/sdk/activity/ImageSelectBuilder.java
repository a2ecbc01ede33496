package com.welvalor.sdk.activity;

import android.app.Activity;
import android.content.Intent;

import com.welvalor.sdk.model.ImageItem;

import java.util.ArrayList;

/**
 * Options of the image picker; start opens ImageSelectActivity, whose result carries the chosen
 * images under "select_result".
 */
public class ImageSelectBuilder {

    static final String EXTRA_SHOW_CAMERA = "extra_show_camera";
    static final String EXTRA_MAX_SELECT = "extra_max_select";
    static final String EXTRA_SINGLE_SELECT = "extra_single_select";
    static final String EXTRA_ORIGIN_LIST = "extra_origin_list";

    private boolean showCamera;
    /**
     * Four pictures are the cap when setMaxSelectCount is never called.
     */
    private int maxSelectCount = 4;
    private boolean singleSelect;
    private ArrayList<ImageItem> originList;

    public static ImageSelectBuilder create() {
        return new ImageSelectBuilder();
    }

    public ImageSelectBuilder setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImageSelectBuilder setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
        return this;
    }

    /**
     * Each tap on a picture closes the picker with it added to the images already chosen.
     */
    public ImageSelectBuilder setSingleSelect() {
        this.singleSelect = true;
        return this;
    }

    public ImageSelectBuilder setOriginList(ArrayList<ImageItem> originList) {
        this.originList = originList;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        // A null activity starts nothing, so no result ever comes back for requestCode.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ImageSelectActivity.class);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_MAX_SELECT, maxSelectCount);
        intent.putExtra(EXTRA_SINGLE_SELECT, singleSelect);
        // Without an origin list the extra is left out rather than sent as null.
        if (originList != null) {
            intent.putParcelableArrayListExtra(EXTRA_ORIGIN_LIST, originList);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
