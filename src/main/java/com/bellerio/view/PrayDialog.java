/*
 * Wraps an Android Dialog that shows a 308dp-wide layout with a text area, a close control and a
 * start control, and notifies an optional listener when start is tapped. The constructor inflates
 * the layout and routes both controls through LimitClickWrapper to onClick. The dialog's onCreate
 * runs on the first show; it attaches the layout, sets the width, fills in any text passed to
 * setContent and applies the cancelable flag, which defaults to true.
 */
package com.bellerio.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bellerio.R;
import com.bellerio.utils.ActivityUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;

public class PrayDialog implements OnLimitClickListener {
    private Context context;
    private Dialog dialog;
    private View contentView;
    private TextView contentText;
    private boolean cancelable;
    private OnVisitListener visitListener;
    private CharSequence content;
    private int dialogWidth;

    public interface OnVisitListener {
        void onVisit(PrayDialog dialog);
    }

    public PrayDialog(Context context) {
        this.context = context;

        this.dialog = new Dialog(this.context, R.style.PopupDialogNormal) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(contentView);

                if (getWindow() != null) {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.width = dialogWidth;
                    getWindow().setAttributes(lp);
                }

                // Content is only applied here, so setContent has to be called before the first
                // show to take effect.
                if (!TextUtils.isEmpty(content)) {
                    contentText.setText(content);
                }

                setCanceledOnTouchOutside(cancelable);
            }

            @Override
            public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Consumes Back while the dialog is not cancelable. This check reads the flag
                    // on every press, unlike the outside-touch setting above.
                    if (!cancelable) {
                        return true;
                    }
                }
                return super.onKeyDown(keyCode, event);
            }
        };

        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_wish_pray, null);
        this.contentText = contentView.findViewById(R.id.dialog_wish_pray_content);
        contentView.findViewById(R.id.dialog_wish_pray_close).setOnClickListener(new LimitClickWrapper(this));
        contentView.findViewById(R.id.dialog_wish_pray_start).setOnClickListener(new LimitClickWrapper(this));

        this.cancelable = true;

        this.dialogWidth = DimenUtils.dpToPx(context, 308);
    }


    public PrayDialog setContent(CharSequence content) {
        // Empty or null text is ignored, keeping any earlier value rather than clearing it.
        if (!TextUtils.isEmpty(content)) {
            this.content = content;
        }
        return this;
    }

    public void dismiss() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PrayDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void setContentGravity(int gravity) {
        // The text view exists from the constructor on, so gravity can be set before or after
        // showing.
        if (null != contentText) {
            contentText.setGravity(gravity);
        }
    }

    public PrayDialog setOnVisitListener(OnVisitListener onVisitListener) {
        visitListener = onVisitListener;
        return this;
    }

    public void show() {
        try {
            // Shows only for an Activity context that ActivityUtils judges alive; otherwise
            // nothing happens.
            if (null != context && context instanceof Activity) {
                if (ActivityUtils.isActivityAlive((Activity) context)) {
                    this.dialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_wish_pray_close: {
                // Close only dismisses, without notifying anyone.
                dismiss();
                break;
            }

            case R.id.dialog_wish_pray_start: {
                // Dismisses first, then calls the visit listener if one is set.
                dismiss();
                if (visitListener != null) {
                    visitListener.onVisit(this);
                }
                break;
            }
        }
    }
}
