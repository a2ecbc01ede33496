package com.bellerio.platformTopon.advertise.view;

import android.view.View;

import com.bellerio.advertise.IMobATView;

/**
 * A TopOn native ad view: which layout it renders (1 big image, 4 text link, else image and text),
 * the self-rendered view with its close button, and its visibility.
 */
public interface ITopOnATView extends IMobATView {
    int getAdType();

    View getSelfRenderView();

    /**
     * The view that closes the ad; it may not be the close icon the user sees first.
     */
    View getCloseView();

    /** Inflates the self-rendered layout again before a new ad is rendered into it. */
    void reinitialize();

    void setAdVisibility(int visibility);

    /**
     * Shows or hides the close-guide mask over the ad.
     */
    void setMaskViewVisible(int visibility);
}
