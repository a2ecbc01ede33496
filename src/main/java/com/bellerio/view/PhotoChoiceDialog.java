package com.bellerio.view;

import android.content.Context;

/**
 * Bottom sheet to pick an avatar source (camera, gallery, cancel). Unlike BottomDialog it may be
 * closed by BACK or a touch outside, since cancelling it changes nothing.
 */
public class PhotoChoiceDialog extends BottomDialog {

    public PhotoChoiceDialog(Context context, int theme, int contentView) {
        super(context, theme, contentView);
        // Set after super, so these values replace whatever BottomDialog's constructor chose.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }
}
