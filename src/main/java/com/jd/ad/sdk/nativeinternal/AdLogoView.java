package com.jd.ad.sdk.nativeinternal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jd.ad.sdk.multi.R;

/**
 * The ad mark shown on a native ad.
 */
public class AdLogoView {
    private final ImageView view;

    /**
     * The same as NormalAdLogoView except for the drawable, jad_logo_normal.
     */
    public AdLogoView(Context context) {
        view = new ImageView(context);
        view.setImageResource(R.drawable.jad_logo_normal);
        // FIT_CENTER keeps the mark's aspect ratio at whatever size the parent gives.
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public View getView() {
        return view;
    }
}
