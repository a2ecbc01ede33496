/*
 * Saves a bitmap as a JPEG file, then on the UI thread either opens the share screen with the file
 * path or shows a failure toast. The UI step is skipped when the activity is already finishing.
 */
package com.bellerio.activity;

import android.graphics.Bitmap;

import com.bellerio.R;
import com.bellerio.utils.BitmapUtils;
import com.rj.util.ToastUtils;

import java.io.File;

class ShareBitmapTask implements Runnable {
    final HuangLiTimeDetailActivity activity;
    final Bitmap bitmap;
    final File file;

    ShareBitmapTask(HuangLiTimeDetailActivity activity, Bitmap bitmap, File file) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.file = file;
    }

    @Override
    public void run() {
        // Saving runs on whichever thread executes this task, before any UI work is posted.
        boolean saved = BitmapUtils.saveBitmapAsJpeg(bitmap, file);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(() -> {
                if (saved) {
                    ShareActivity.Companion.start(activity,
                            "", Boolean.FALSE, file.getAbsolutePath());
                } else {
                    ToastUtils.showResource(R.string.share_init_fail);
                }
            });
        }
    }
}
