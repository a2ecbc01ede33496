package com.galdetix.permissionsdk.ui.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.galdetix.permissionsdk.callback.InnerPrivacyCallback;

/** A link in the privacy text: type 0 is the privacy policy, 1 the user agreement. */
public class InnerPrivacySpan extends ClickableSpan {
    private final int type;
    private final int color;
    private final InnerPrivacyCallback callback;

    public InnerPrivacySpan(int type, int color, InnerPrivacyCallback callback) {
        this.type = type;
        this.color = color;
        this.callback = callback;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (callback == null) {
            return;
        }
        // Any type other than 0 counts as the user agreement.
        if (type == 0) {
            callback.onPrivacyPolicyClick();
        } else {
            callback.onUserProtocolClick();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        // The link text takes the given color, with no underline.
        ds.setUnderlineText(false);
    }
}
