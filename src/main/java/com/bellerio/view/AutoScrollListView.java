package com.bellerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list base of PinnedHeaderListView. A selection set from code is brought to the screen with
 * the list's own scrolling.
 */
public class AutoScrollListView extends ListView {

    public AutoScrollListView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor. Without it, the view cannot be used in
     * XML.
     */
    public AutoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
