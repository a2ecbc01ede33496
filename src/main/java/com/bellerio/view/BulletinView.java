package com.bellerio.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A one-line bulletin that rolls upward through its texts, one every few seconds. A single text
 * stays still.
 */
public class BulletinView extends ViewFlipper {

    private static final int FLIP_INTERVAL_MS = 3000;
    private static final int ANIM_DURATION_MS = 500;

    public BulletinView(Context context) {
        this(context, null);
    }

    public BulletinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL_MS);
        // The new text slides in from one height below, and the old one leaves one height upward.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION_MS);
        return animation;
    }

    public void setBulletinText(List<String> texts) {
        // Stopping first keeps the flip timer from running while children are being replaced.
        stopFlipping();
        removeAllViews();
        if (texts != null) {
            for (String text : texts) {
                TextView textView = new TextView(getContext());
                // A null entry shows as an empty line.
                textView.setText(text);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setTextColor(Color.parseColor("#FF333333"));
                // Each line fills the whole flipper, so one slide moves exactly one full line.
                addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        // Flipping starts only with two or more texts. One text stays still, and an empty or null
        // list leaves the view blank.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
