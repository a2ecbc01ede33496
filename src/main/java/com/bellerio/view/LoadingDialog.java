/*
 * Wraps a loading dialog whose message, cancelability and transparent background are builder-style
 * options. Each setter returns this so calls can be chained. All of them must be called before the
 * first show, because the dialog's onCreate reads these fields only once, at that first show.
 */
package com.bellerio.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bellerio.R;

public class LoadingDialog {
    private boolean cancelable;
    private boolean transparentBackground;
    private View contentView;
    private String message;
    private TextView messageView;
    private Dialog dialog;

    public LoadingDialog(Context context) {
        // onCreate runs at the first show, after the constructor has already set contentView and
        // messageView below.
        dialog = new Dialog(context, R.style.PopupDialogNormal) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(contentView);
                if (transparentBackground) {
                    // A transparent color drawable clears the window background.
                    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                // An empty message hides the text view entirely, so the layout keeps no blank
                // line.
                if (!TextUtils.isEmpty(message)) {
                    messageView.setText(message);
                    messageView.setVisibility(View.VISIBLE);
                } else {
                    messageView.setVisibility(View.GONE);
                }
                // The same cancelable flag governs both touch-outside and the back key in
                // onKeyDown.
                setCanceledOnTouchOutside(cancelable);
            }

            @Override
            public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
                // When not cancelable, the back key is consumed here; otherwise the default
                // handling applies.
                if (keyCode == KeyEvent.KEYCODE_BACK && !cancelable) {
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
        };
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        messageView = contentView.findViewById(R.id.loading_text_view);
    }

    /**
     * Affects only the fields read in onCreate and onKeyDown; Dialog.setCancelable itself is never
     * called.
     */
    public LoadingDialog setCancelable(boolean cancelable){
        this.cancelable = cancelable;
        return this;
    }

    public void dismiss() {
        // An exception thrown by dialog.dismiss is caught and printed, so a failed dismiss never
        // reaches the caller.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing(){
        if (dialog != null){
            return dialog.isShowing();
        }
        return false;
    }

    public LoadingDialog setTransparentBackground(boolean transparent){
        this.transparentBackground = transparent;
        return this;
    }

    public LoadingDialog setMessage(String message){
        // A null or empty message is ignored, so an earlier non-empty message stays in place.
        if (!TextUtils.isEmpty(message)) {
            this.message = message;
        }
        return this;
    }

    public void show() {
        dialog.show();
    }
}
