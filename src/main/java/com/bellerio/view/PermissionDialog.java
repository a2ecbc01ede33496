package com.bellerio.view;

import android.content.Context;

/**
 * Guides the user to the system permission page. The caller wires iv_close, tv_cancel and
 * tv_confirm; the dialog closes only through them, so each close runs a callback.
 */
public class PermissionDialog extends MarginDialog {

    public PermissionDialog(Context context, int theme, int contentView) {
        super(context, theme, contentView);
        // Neither an outside touch nor BACK closes it, so every close goes through the wired
        // views.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
