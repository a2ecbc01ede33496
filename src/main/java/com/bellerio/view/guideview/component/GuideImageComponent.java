/*
 * Supplies one guide overlay piece that shows a single image: the anchor, fit position and x/y
 * offsets given to the constructor are stored and handed back unchanged through the Component
 * getters, and getView builds the image view on request.
 */
package com.bellerio.view.guideview.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bellerio.R;
import com.bellerio.view.guideview.Component;

/**
 * Describe : a component which describe some description of your target.
 */
public class GuideImageComponent implements Component {
    private int imageResId;

    private int xOffset;
    private int yOffset;
    private int anchor;
    private int fitPosition;


    public GuideImageComponent( int imageResId, int xOffset, int yOffset, int anchor, int fitPosition) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.imageResId  =imageResId;
        this.anchor = anchor;
        this.fitPosition = fitPosition;
    }

    @Override
    public int getAnchor() {
        return anchor;
    }

    @Override
    public int getFitPosition() {
        return fitPosition;
    }

    @Override
    public int getXOffset() {
        return xOffset;
    }

    @Override
    public int getYOffset() {
        return yOffset;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Without an inflater no view can be built, so the caller gets null instead.
        if (inflater == null) {
            return null;
        }
        // Inflated with no parent, so the layout root's own params are not applied here; the
        // returned layout is left for the caller to attach.
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.view_component, null);
        ImageView imageView = (ImageView) ll.findViewById(R.id.iv_image);
        imageView.setImageResource(imageResId);
        return ll;
    }
}
