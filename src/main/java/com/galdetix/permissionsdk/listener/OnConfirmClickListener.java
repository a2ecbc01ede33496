package com.galdetix.permissionsdk.listener;

import android.view.View;

/** The two buttons of a permission dialog. */
public interface OnConfirmClickListener {
    /**
     * v is the button that was clicked.
     */
    void onPositiveClick(View v);

    void onNegativeClick(View v);
}
