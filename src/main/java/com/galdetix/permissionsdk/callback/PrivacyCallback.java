package com.galdetix.permissionsdk.callback;

import android.content.Context;
import android.os.Parcelable;

import com.galdetix.permissionsdk.bean.PrivacyPermissionItem;

/**
 * Clicks in PrivacyActivity's dialog; travels inside PrivacyParams, hence Parcelable.
 */
public interface PrivacyCallback extends Parcelable {
    /**
     * Implementations must write and read their own state, and provide CREATOR, for PrivacyParams
     * to cross the Intent.
     */
    void clickPermissionItem(PrivacyPermissionItem privacyPermissionItem);

    /**
     * PrivacyActivity passes itself, so a page can be started from this context.
     */
    void clickAgreement(Context context);

    void clickPrivacy(Context context);
}
