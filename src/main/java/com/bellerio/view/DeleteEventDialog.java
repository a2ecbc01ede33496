package com.bellerio.view;

import android.content.Context;

/**
 * Asks whether to delete the calendar event written for the sign reminder. The caller wires
 * tv_cancel and tv_confirm; the dialog closes only through them, so each close runs a callback.
 */
public class DeleteEventDialog extends MarginDialog {

    public DeleteEventDialog(Context context, int theme, int contentView) {
        super(context, theme, contentView);
        // With both off, neither BACK nor an outside tap can close it, so a callback always runs.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
