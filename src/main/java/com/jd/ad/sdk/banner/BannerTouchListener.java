package com.jd.ad.sdk.banner;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import core.sdk.internal.service.registry.provider.SdkProvider;

public class BannerTouchListener implements View.OnTouchListener {

    public final View view;

    public BannerTouchListener(BannerAd2 banner, View view) {
        this.view = view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SdkProvider.getInstance().getInteractionService().onViewTouch(view, event);
        return false;
    }

}
