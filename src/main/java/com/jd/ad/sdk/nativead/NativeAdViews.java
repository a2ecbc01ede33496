/*
 * Static helpers for the ad logo. Two decode bundled drawables into Bitmaps through the context's
 * Resources, and two build logo Views from the internal logo view classes. They keep no state, so
 * each call decodes or builds again.
 */
package com.jd.ad.sdk.nativead;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.multi.R;
import com.jd.ad.sdk.nativeinternal.AdLogoView;
import com.jd.ad.sdk.nativeinternal.NormalAdLogoView;

public class NativeAdViews {
    @NonNull
    public static Bitmap getLogoBitmap(@NonNull Context context) {
        Resources res = context.getResources();
        return BitmapFactory.decodeResource(res, R.drawable.jad_logo_normal);
    }

    public static View createNormalLogoView(Context context) {
        return new NormalAdLogoView(context).getView();
    }

    public static View createLogoView(Context context) {
        return new AdLogoView(context).getView();
    }

    @NonNull
    public static Bitmap getNoIconLogoBitmap(@NonNull Context context) {
        Resources res = context.getResources();
        return BitmapFactory.decodeResource(res, R.drawable.jad_logo_no_ic);
    }
}
