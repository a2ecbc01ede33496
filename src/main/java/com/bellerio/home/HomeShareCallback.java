/*
 * Reacts to the two outcomes of a share-activation step on the home screen. A reported result is
 * shown in a dialog, and a skip moves straight on. Both paths end in the activity's
 * notification-permission guide, which for a report appears only after the dialog is dismissed.
 */
package com.bellerio.home;

import com.bellerio.http.entity.ShareActivatedEntity;
import com.bellerio.share.ShareActivatedDialog;
import com.bellerio.share.ShareActivateCallback;

class HomeShareCallback implements ShareActivateCallback {

    final HomeActivity activity;

    HomeShareCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReported(ShareActivatedEntity shareProfit) {
        ShareActivatedDialog dialog = new ShareActivatedDialog(activity, shareProfit);
        dialog.setDismissListener(dialog1 -> activity.showNotiPermGuide(false, null));
        dialog.show();
    }

    @Override
    public void onSkip() {
        activity.showNotiPermGuide(false, null);
    }
}
