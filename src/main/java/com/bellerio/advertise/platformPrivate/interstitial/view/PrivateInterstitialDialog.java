/*
 * Shows a private interstitial ad as a dialog holding one image and a close control, configured
 * through chained setters before show(). The Dialog is built in the constructor, but its width,
 * image size, close visibility, image load and dismiss hook are applied in its onCreate. So
 * setAdData, setAspectRatio, setCanceledOnTouchOutside2 and setOnDismissListener2 must be called
 * before the first show() to take effect. Clicks on the image and on the close view both reach
 * onClick, which dismisses the dialog and then hands this object and the ad data to the matching
 * listener.
 */
package com.bellerio.advertise.platformPrivate.interstitial.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bellerio.R;
import com.bellerio.http.entity.ad.AdInterstitialPrivate;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;

public class PrivateInterstitialDialog implements OnLimitClickListener {

    private Dialog dialog;
    private ImageView imageView;
    private AdInterstitialPrivate adData;
    private OnDialogClickListener imageClickListener;
    private OnDialogClickListener closeClickListener;
    /**
     * Ratio used to size the image in onCreate; when either value is zero or negative, the
     * layout's own image size is kept.
     */
    private int aspectWidth;
    private int aspectHeight;
    private boolean cancelableOnTouchOutside;
    private DialogInterface.OnDismissListener onDismissListener;

    public PrivateInterstitialDialog(final Context context) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.insert_adver_dialog, null);
        imageView = contentView.findViewById(R.id.insert_adver_image_view);
        final View closeView = contentView.findViewById(R.id.insert_adver_close_view);
        dialog = new Dialog(context, R.style.PopupDialogNormal) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(contentView);

                Window window = getWindow();
                // Width is the screen width less twice DimenUtils.dpToPx(context, 20), one margin
                // per side; if that call returns 60 on a 1080px screen, the dialog is 1080 - 120 =
                // 960px wide.
                int dialogWidth = DimenUtils.getScreenWidth() - 2 * DimenUtils.dpToPx(context, 20);
                if (window != null) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = dialogWidth;
                    window.setAttributes(lp);
                }

                ViewGroup.LayoutParams ivLayoutParams = imageView.getLayoutParams();
                if (aspectWidth > 0 && aspectHeight > 0) {
                    ivLayoutParams.width = dialogWidth;
                    // Multiplying before dividing keeps integer precision: a 960px width at a 16:9
                    // ratio gives 960*9/16 = 540px, and any remainder is truncated.
                    ivLayoutParams.height = ivLayoutParams.width * aspectHeight / aspectWidth;
                    imageView.setLayoutParams(ivLayoutParams);
                }

                imageView.setOnClickListener(new LimitClickWrapper(PrivateInterstitialDialog.this));
                // The close control shows when there is no ad data or the ad is closable;
                // otherwise INVISIBLE hides it but keeps its layout space.
                closeView.setVisibility((adData == null || adData.closable) ? View.VISIBLE : View.INVISIBLE);
                closeView.setOnClickListener(new LimitClickWrapper(PrivateInterstitialDialog.this));

                // This runs during creation, so setAdData must come before the first show, or
                // loadImage returns without loading anything.
                loadImage(context);

                setCanceledOnTouchOutside(cancelableOnTouchOutside);
                // Callers register through setOnDismissListener2 because this dialog's own
                // dismiss-listener slot is taken here; their listener receives the same
                // DialogInterface that was dismissed.
                setOnDismissListener(dialog -> {
                    if (null != PrivateInterstitialDialog.this.dialog) {
                        PrivateInterstitialDialog.this.dialog.dismiss();
                    }

                    if (null != onDismissListener) {
                        onDismissListener.onDismiss(dialog);
                    }
                });
            }
        };

    }

    private void loadImage(Context context) {
        if (context == null || adData == null || imageView == null) {
            return;
        }
        // Loads the ad icon into the ImageView behind a transparent placeholder and caches the
        // fetched source data on disk; any exception thrown while starting the request is
        // swallowed, so the dialog still shows without an image.
        try {
            Glide.with(context).load(adData.getIcon())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                    .placeholder(android.R.color.transparent).into(imageView);
        } catch (Exception e) {
        }
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

    public PrivateInterstitialDialog setAdData(AdInterstitialPrivate adData) {
        this.adData = adData;
        return this;
    }

    public PrivateInterstitialDialog setCanceledOnTouchOutside2(boolean cancelableOnTouchOutside) {
        this.cancelableOnTouchOutside = cancelableOnTouchOutside;
        return this;
    }

    public PrivateInterstitialDialog setAspectRatio(int width, int height) {
        aspectWidth = width;
        aspectHeight = height;
        return this;
    }

    public PrivateInterstitialDialog setCloseClickListener(OnDialogClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
        return this;
    }

    public PrivateInterstitialDialog setImageClickListener(OnDialogClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
        return this;
    }

    public void setOnDismissListener2(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void show() {
        if (dialog == null) {
            return;
        }
        // The first show triggers onCreate above, which reads the fields set by the chained
        // setters; any exception from showing is swallowed.
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // Both branches dismiss before notifying, so a listener that opens another screen or
        // dialog does so after this one is gone.
        switch (v.getId()) {
            case R.id.insert_adver_close_view:
                dismiss();
                if (closeClickListener != null) {
                    closeClickListener.onClick(this, adData);
                }
                break;
            case R.id.insert_adver_image_view:
                dismiss();
                if (imageClickListener != null) {
                    imageClickListener.onClick(this, adData);
                }
                break;
        }
    }

    public interface OnDialogClickListener {

        void onClick(PrivateInterstitialDialog dialog, AdInterstitialPrivate adData);
    }
}
