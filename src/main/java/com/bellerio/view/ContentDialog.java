package com.bellerio.view;

import android.content.Context;

/**
 * A centred dialog that shows the given layout; the caller wires its buttons through findViewById.
 */
public class ContentDialog extends MarginDialog {

    /**
     * Adds nothing to MarginDialog; theme and layout pass straight through.
     */
    public ContentDialog(Context context, int theme, int contentView) {
        super(context, theme, contentView);
    }
}
