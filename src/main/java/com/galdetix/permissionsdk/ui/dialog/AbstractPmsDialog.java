package com.galdetix.permissionsdk.ui.dialog;

import androidx.fragment.app.DialogFragment;

import com.galdetix.permissionsdk.listener.OnConfirmClickListener;

import app.permission.sdk.ui.config.DialogUiConfig;

/**
 * A permission or privacy dialog shown by PermissionDialogs. A host may hand in its own subclass
 * through a config's owner.
 */
public abstract class AbstractPmsDialog extends DialogFragment {
    /** Receives the dialog's button clicks (an InnerPrivacyCallback for the privacy dialogs). */
    public OnConfirmClickListener legacyClickListener;
    /** The default texts built by PermissionDialogs, for fields the caller's config leaves empty. */
    public DialogUiConfig legacyDialogHelper;
    /**
     * Set by BasePmsDialog only after onViewCreated has wired the buttons. Cleared before
     * super.onDestroyView, so a late click sees the view as gone.
     */
    protected boolean viewReady;

    /** True between the view's creation and its destruction. */
    public boolean isViewReady() {
        return viewReady;
    }

    @Override
    public void onDestroyView() {
        viewReady = false;
        super.onDestroyView();
    }
}
