package com.alratec.group;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A loaded self-rendered native ad: its material, the container it shows in, and the views that
 * take its clicks.
 */
public interface NativeUnifiedAdResponse {
    String getTitle();

    String getDescription();

    String getIconUrl();

    String getImageUrl();

    String getButtonText();

    Bitmap getLogo(Context context);

    View getVideoView();

    ViewGroup getViewContainer();

    /**
     * Only the listed views report clicks for this ad.
     */
    void registerViewForInteraction(List<View> clickViews);
}
