package com.bellerio.view.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view shown by the guide next to its target: where it anchors to the target, how it lines up
 * with it, and its offsets.
 */
public interface Component {

    /**
     * The view to show next to the target, inflated with the given inflater.
     */
    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
