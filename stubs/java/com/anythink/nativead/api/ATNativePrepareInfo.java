// Stand-in for the TopOn (com.anythink) ad SDK: which views of a self-rendered native ad show what
// and take clicks.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class ATNativePrepareInfo {
    private View titleView;
    private View descView;
    private View iconView;
    private View adLogoView;
    private View mainImageView;
    private View closeView;
    private List<View> clickViewList;
    private FrameLayout.LayoutParams choiceViewLayoutParams;

    public View getTitleView() {
        return titleView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public View getDescView() {
        return descView;
    }

    public void setDescView(View descView) {
        this.descView = descView;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public View getAdLogoView() {
        return adLogoView;
    }

    public void setAdLogoView(View adLogoView) {
        this.adLogoView = adLogoView;
    }

    public View getMainImageView() {
        return mainImageView;
    }

    public void setMainImageView(View mainImageView) {
        this.mainImageView = mainImageView;
    }

    public View getCloseView() {
        return closeView;
    }

    public void setCloseView(View closeView) {
        this.closeView = closeView;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }

    public void setClickViewList(List<View> clickViewList) {
        this.clickViewList = clickViewList;
    }

    public FrameLayout.LayoutParams getChoiceViewLayoutParams() {
        return choiceViewLayoutParams;
    }

    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams choiceViewLayoutParams) {
        this.choiceViewLayoutParams = choiceViewLayoutParams;
    }
}
