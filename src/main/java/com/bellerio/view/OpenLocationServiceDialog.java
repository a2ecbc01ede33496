/*
 * Wraps an Android Dialog that shows a fixed 300dp-wide layout with a close icon and a confirm
 * button, and reports which one was tapped to optional callbacks. The constructor builds the
 * dialog, inflates the layout and finds both buttons. The dialog's own onCreate runs on the first
 * show; it attaches that layout, sizes the window and routes both buttons through
 * LimitClickWrapper back to this object's onClick. The cancelable flag is false unless changed; it
 * blocks the Back key and decides whether an outside touch cancels.
 */
package com.bellerio.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bellerio.R;
import com.bellerio.utils.ActivityUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;

public class OpenLocationServiceDialog implements OnLimitClickListener {
    private Context context;
    private Dialog dialog;
    private View contentView;
    private ImageView closeButton;
    private Button confirmButton;
    private boolean cancelable;
    private OnDialogClickListener closeListener;
    private OnDialogClickListener confirmListener;
    private int screenWidth;

    public interface OnDialogClickListener {
        void onClick(OpenLocationServiceDialog dialog);
    }

    private int spacing;

    public OpenLocationServiceDialog(Context context) {
        this.context = context;

        // The anonymous subclass reads contentView and the buttons in onCreate, which only runs
        // once show() is called; by then the constructor below has set them.
        this.dialog = new Dialog(this.context, R.style.PopupDialogNormal) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(contentView);

                if (getWindow() != null) {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.width = DimenUtils.dpToPx(300);
                    getWindow().setAttributes(lp);
                }

                closeButton.setOnClickListener(new LimitClickWrapper(OpenLocationServiceDialog.this));
                confirmButton.setOnClickListener(new LimitClickWrapper(OpenLocationServiceDialog.this));
                // This flag is read only once, at creation, so setCancelable must be called before
                // the first show to change outside-touch behaviour; the Back key check below reads
                // the flag on every press.
                setCanceledOnTouchOutside(cancelable);
            }

            @Override
            public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!cancelable) {
                        // Returning true consumes Back, so a non-cancelable dialog stays open.
                        return true;
                    }
                }
                return super.onKeyDown(keyCode, event);
            }
        };

        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_open_location_service, null);
        this.closeButton = contentView.findViewById(R.id.iv_close);
        this.confirmButton = contentView.findViewById(R.id.btn_confirm);

        this.cancelable = false;

        this.screenWidth = DimenUtils.getScreenWidth();
        this.spacing = DimenUtils.dpToPx(context,60);
    }


    public OpenLocationServiceDialog setOnConfirmListener(OnDialogClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public boolean isShowing() {
        // Returns false whenever the context is null or not an Activity, which matches show(): it
        // never opens the dialog in that case.
        return null != context && context instanceof Activity ? dialog.isShowing() : false;
    }

    public void dismiss() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public OpenLocationServiceDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public OpenLocationServiceDialog setOnCloseListener(OnDialogClickListener onCloseListener) {
        this.closeListener = onCloseListener;
        return this;
    }

    public void show() {
        try {
            // Showing needs a live Activity. For any other context, or an Activity that
            // ActivityUtils judges not alive, the call does nothing.
            if (context != null && context instanceof Activity && ActivityUtils.isActivityAlive((Activity) context)) {
                this.dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_confirm) {
            // The dialog is dismissed before the callback runs, so the listener is called after it
            // has closed.
            dismiss();
            if (confirmListener != null) {
                confirmListener.onClick(this);
            }
        } else if (view.getId() == R.id.iv_close) {
            dialog.cancel();
            if (closeListener != null) {
                closeListener.onClick(this);
            }
        }
    }
}
