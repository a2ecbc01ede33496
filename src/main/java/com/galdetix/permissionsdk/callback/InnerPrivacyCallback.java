package com.galdetix.permissionsdk.callback;

import com.galdetix.permissionsdk.listener.OnConfirmClickListener;

/** The privacy dialogs' listener: the buttons plus the two agreement links. */
public interface InnerPrivacyCallback extends OnConfirmClickListener {
    /**
     * Also receives onPositiveClick and onNegativeClick from OnConfirmClickListener.
     */
    void onPrivacyPolicyClick();

    void onUserProtocolClick();

    void onPrivacyAndProtocolAgreed();
}
