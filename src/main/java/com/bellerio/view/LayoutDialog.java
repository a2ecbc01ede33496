package com.bellerio.view;

import android.content.Context;

/**
 * A centred dialog that shows the given layout; the caller wires its views through findViewById.
 */
public class LayoutDialog extends MarginDialog {

    public LayoutDialog(Context context, int theme, int contentView) {
        super(context, theme, contentView);
    }
}
