package com.jaltetor.commonlib.interfacz;

import android.view.View;
import android.widget.TextView;

/**
 * Supplies a layout id. Once bindContentView has run on that layout, it hands out the title view.
 */
public interface IAleartToastMaker {
    int getContentViewId();

    void bindContentView(View contentView);

    TextView getTitleView();
}
