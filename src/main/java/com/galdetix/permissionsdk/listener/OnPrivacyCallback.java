package com.galdetix.permissionsdk.listener;

/** The host's listener of the privacy consent flow (EPermission.checkAndShowPrivacyDialogIfNeed). */
public interface OnPrivacyCallback {
    void onPrivacyPolicyClick();

    void onUserProtocolClick();

    /**
     * PrivacyActivity waits for onPrivacyAndProtocolAgreed rather than acting on this click.
     */
    void onAgreeClick();

    void onDisagreeClick();

    void onPrivacyAndProtocolAgreed();

    void onError();
}
