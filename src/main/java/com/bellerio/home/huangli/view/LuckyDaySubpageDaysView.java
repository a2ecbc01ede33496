/*
 * Shows how many days in the current month match a lucky-day query. The caller passes a
 * format-string resource and its two arguments, and the view fills a number label and a key-text
 * label from them. The number label gets a bold font loaded from the app's assets at construction.
 * A bold 16sp span in the main color is built once and kept for later setMatchInfo calls.
 */
package com.bellerio.home.huangli.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bellerio.R;
import com.bellerio.utils.DimenUtils;

public class LuckyDaySubpageDaysView extends LinearLayout {

    private Context context;
    private TextView currentMonthMatchView;
    private TextView luckyKeyView;

    private Typeface typeface;

    private TextAppearanceSpan appearanceSpan;

    public LuckyDaySubpageDaysView(Context context) {
        this(context, null);
    }

    public LuckyDaySubpageDaysView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyDaySubpageDaysView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_zejiri_subpage_days_hint, this);

        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));


        currentMonthMatchView = findViewById(R.id.lucky_inquiry_current_month_match);
        luckyKeyView = findViewById(R.id.tv_lucky_key);
        try {
            // If the asset is missing or fails to load, the exception is dropped and the label
            // keeps the typeface set in the layout.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN_Bold.otf");
            if (typeface != null) {
                currentMonthMatchView.setTypeface(typeface);
            }
        } catch (Exception e) {
        }
        appearanceSpan = new TextAppearanceSpan(
                "sans",
                Typeface.BOLD, DimenUtils.spToPx(this.context.getApplicationContext(), 16.0F),
                getResources().getColorStateList(R.color.colorMain),
                getResources().getColorStateList(R.color.colorMain));
    }

    /**
     * matchResId must name a string with two format arguments, filled in order with
     * currentMonthMatchNum and currentMonthMatch; count is shown separately as plain digits, so 5
     * becomes "5".
     */
    public void setMatchInfo(int matchResId, int count, String currentMonthMatchNum, String currentMonthMatch) {

        String keyString = context.getString(matchResId, currentMonthMatchNum, currentMonthMatch);
        SpannableStringBuilder builder = new SpannableStringBuilder(keyString);

        builder.setSpan(appearanceSpan, builder.length() - String.valueOf(count).length() - 1, builder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        currentMonthMatchView.setText(count + "");
        luckyKeyView.setText(keyString);

    }
}
