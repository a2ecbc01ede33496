/*
 * Receives the outcome of the storage-permission request started by SavePicPermissionCheck and
 * reads the target path and callback from that check object. Any denial, or no grant at all,
 * reports onRejected when a callback exists; a full grant copies the image into the gallery.
 */
package com.bellerio.share;

import com.galdetix.permissionsdk.bean.PermissionRequest;
import com.galdetix.permissionsdk.callback.IPermissionCallback;

class SavePicPermissionResult implements IPermissionCallback {
    final SavePicPermissionCheck check;

    SavePicPermissionResult(SavePicPermissionCheck check) {
        this.check = check;
    }

    @Override
    public void onRequestPermissionResult(PermissionRequest[] grantPms, PermissionRequest[] deniedPms, boolean reopenAlert) {
        // A null denied array together with at least one grant counts as success.
        if (grantPms == null || grantPms.length <= 0 || (deniedPms != null && deniedPms.length > 0)) {
            ISavePicCallback callback = this.check.callback;
            if (callback != null) {
                callback.onRejected();
                return;
            }
            return;
        }
        ShareHelper.copyImageToGallery(this.check.filePath, this.check.callback);
    }
}
