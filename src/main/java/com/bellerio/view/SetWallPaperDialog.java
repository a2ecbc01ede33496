/*
 * Wraps a centred confirm/cancel Dialog whose buttons report back through onClick, which dismisses
 * the dialog for either button and calls the registered OnConfirmClickListener only for confirm.
 * Button listeners and the outside-touch setting are applied in the Dialog's onCreate when it is
 * first shown, so setCancelOnTouchOutside must be called before show(). show() and isShowing only
 * act when the context is an Activity.
 */
package com.bellerio.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bellerio.R;
import com.bellerio.utils.ActivityUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;

public class SetWallPaperDialog implements OnLimitClickListener {
    public interface OnDialogClickListener {
        void onClick(SetWallPaperDialog dialog);
    }

    public interface OnConfirmClickListener {
        void onClick();
    }

    private Dialog dialog;
    private View contentView;
    private Context context;
    /**
     * Also decides in onKeyDown whether the back key can close the dialog; true by default.
     */
    private boolean cancelOnTouchOutside;
    private TextView cancelButton;
    private TextView confirmButton;
    private OnConfirmClickListener confirmListener;

    public SetWallPaperDialog(Context ctx) {
        context = ctx;
        dialog = new Dialog(context, R.style.PopupDialogNormal) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(contentView);
                cancelButton.setOnClickListener(new LimitClickWrapper(SetWallPaperDialog.this));
                confirmButton.setOnClickListener(new LimitClickWrapper(SetWallPaperDialog.this));
                getWindow().setGravity(Gravity.CENTER);
                setCanceledOnTouchOutside(cancelOnTouchOutside);
            }

            @Override
            public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // With outside-touch cancelling off, the back key is consumed so only the
                    // buttons close the dialog.
                    if (!cancelOnTouchOutside) {
                        return true;
                    }
                }
                return super.onKeyDown(keyCode, event);
            }
        };
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_set_wallpaper, null);
        cancelButton = (TextView) contentView.findViewById(R.id.tv_cancel);
        confirmButton = (TextView) contentView.findViewById(R.id.tv_confirm);
        cancelOnTouchOutside = true;
    }

    public void show() {
        try {
            // The dialog is shown only for an Activity context that ActivityUtils reports alive;
            // any other context makes show() do nothing.
            if (context != null && context instanceof Activity) {
                if (ActivityUtils.isActivityAlive((Activity) context)) {
                    dialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        // Reports false without asking the dialog when the context is not an Activity.
        if (context != null && context instanceof Activity) {
            return dialog.isShowing();
        }
        return false;
    }

    public void dismiss(){
        try {
            // Exceptions from dismissing are printed rather than thrown, so onClick always goes on
            // to the confirm check.
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SetWallPaperDialog setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        return this;
    }

    public SetWallPaperDialog setOnConfirmClickListener(OnConfirmClickListener action) {
        this.confirmListener = action;
        return this;
    }

    @Override
    public void onClick(View v) {
        // 都消失
        dismiss();
        // The cancel button needs no branch of its own, since dismissing is all it does.
        if (v.getId() == R.id.tv_confirm) {
            if (confirmListener != null) {
                confirmListener.onClick();
            }
        }
    }
}
