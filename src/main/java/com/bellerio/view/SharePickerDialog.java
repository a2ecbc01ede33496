package com.bellerio.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bellerio.R;
import com.bellerio.share.SharePlatform;
import com.bellerio.utils.DimenUtils;

import java.util.List;

/**
 * A bottom sheet holding a ShareView with the given platforms. Picking a platform or cancelling
 * closes it and tells the listener.
 */
public class SharePickerDialog extends Dialog {

    private final ShareView shareView;
    private ShareView.OnEventListener listener;

    public SharePickerDialog(Context context, List<SharePlatform> platforms) {
        super(context, R.style.PopupDialogAlertPick);
        shareView = new ShareView(context);
        shareView.setShareType(platforms);
        shareView.setOnEventListener(new ShareView.OnEventListener() {
            @Override
            public void onPlatformClick(SharePlatform platform) {
                // Uses dismiss, not cancel, so a pick reports only onPlatformClick and never
                // onCancel.
                dismiss();
                if (listener != null) {
                    listener.onPlatformClick(platform);
                }
            }

            @Override
            public void onCancel() {
                // Routed through cancel, so the cancel button, BACK and an outside touch all
                // report onCancel once, through the cancel listener below.
                cancel();
            }
        });
        setContentView(shareView);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DimenUtils.getScreenWidth();
            lp.gravity = Gravity.BOTTOM;
            // Window attributes are set after the content, in the constructor, so they apply on
            // the first show.
            window.setWindowAnimations(R.style.DialogWindowAnim);
            window.setAttributes(lp);
        }
    }

    public void setListener(ShareView.OnEventListener listener) {
        this.listener = listener;
    }
}
