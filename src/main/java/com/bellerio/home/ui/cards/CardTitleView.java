/*
 * Title bar for a home-page card with two looks: STYLE_CORNER shows corner icons, and
 * STYLE_BACKGROUND shows a title background image loaded from a URL with Glide. The style is read
 * from the layout attribute at construction and applied to the child views in initView. bindCard
 * or bindContent then fill the title and description and, for the background style, start the
 * image load. Callers set the extra label and the more button separately.
 */
package com.bellerio.home.ui.cards;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bellerio.R;
import com.bellerio.http.entity.card.CardCommon;

public class CardTitleView extends FrameLayout {

    public static final int STYLE_BACKGROUND = 2;
    public static final int STYLE_CORNER = 1;

    private TextView titleView;
    private TextView extraView;
    private TextView moreView;
    private ImageView leftCornerIconView;
    private ImageView rightCornerIconView;
    private ImageView titleBackgroundView;

    private int titleStyle;

    public CardTitleView(Context context) {
        this(context, null);
    }

    public CardTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardTitleView);
        // Index 0 is the first attribute of the CardTitleView styleable; when the attribute is
        // absent, the background style is used.
        titleStyle = typedArray.getInt(0, STYLE_BACKGROUND);
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.card_common_title_view, this);
        leftCornerIconView = findViewById(R.id.left_corner_icon_iv);
        rightCornerIconView = findViewById(R.id.right_corner_icon_iv);
        titleBackgroundView = findViewById(R.id.title_background_iv);
        titleView = findViewById(R.id.card_title_title_view);
        extraView = findViewById(R.id.card_title_extra_view);
        moreView = findViewById(R.id.card_title_more_view);
        // Must run after the findViewById calls, since setTitleStyle changes the visibility of the
        // icon and background views.
        setTitleStyle(titleStyle);
    }

    public void bindCard(CardCommon cardCommon) {
        if (cardCommon == null || titleBackgroundView == null) {
            return;
        }
        // The description from bindContent is written into this same extra label, which stays
        // hidden here until setExtraLabel or other code shows it.
        extraView.setVisibility(GONE);
        bindContent(cardCommon.getCardTitle(), cardCommon.getCardDesc(), cardCommon.getMoreText(), cardCommon.getImgUrl());
    }

    public void bindContent(String title, String desc, String more, final String image) {
        setTitleTexts(title, desc, more);
        // With an empty URL the background view keeps the visibility setTitleStyle gave it; in
        // corner style no image is loaded at all.
        if (titleStyle == STYLE_BACKGROUND && !TextUtils.isEmpty(image)) {
            try {
                // The view is shown before the load starts and hidden again only by onLoadFailed;
                // an exception thrown while starting the load is dropped and leaves it shown.
                titleBackgroundView.setVisibility(VISIBLE);
                Glide.with(titleBackgroundView)
                        .load(image)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (titleBackgroundView != null) {
                                    titleBackgroundView.setVisibility(GONE);
                                }
                                // Returning false lets Glide go on with its normal failure
                                // handling on the target after the view is hidden.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).into(titleBackgroundView);
            } catch (Exception ignored) {
            }
        }
    }

    public void setExtraLabel(String extraLable, Drawable drawable) {
        if (!TextUtils.isEmpty(extraLable)) {
            // The cast needs the label's parent in the layout to be a LinearLayout; weight 0 with
            // wrap-content sizes the label to its text instead of sharing leftover width.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) extraView.getLayoutParams();
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            layoutParams.weight = 0;
            extraView.setLayoutParams(layoutParams);
            extraView.setGravity(Gravity.CENTER);
            // setTextSize with a single argument uses sp units, so this is 12sp.
            extraView.setTextSize(12);
            extraView.setTextColor(Color.parseColor("#e04f4c"));
            extraView.setText(extraLable);
            extraView.setBackground(drawable);
            extraView.setVisibility(VISIBLE);
        } else {
            extraView.setVisibility(View.GONE);
        }
    }

    public void setTitleTexts(String title, String desc, String more) {
        if (title != null) {
            titleView.setText(title);
        }
        if (desc != null){
            extraView.setText(desc);
        }
    }

    /**
     * Only toggles visibility; the text argument is never put on the view, which keeps the text
     * from its layout.
     */
    public void setMoreText(String moreText) {
        if (!TextUtils.isEmpty(moreText)){
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(GONE);
        }
    }

    public void setOnMoreClickListener(OnClickListener onClickListener) {
        if (moreView != null) {
            if (onClickListener != null) {
                moreView.setVisibility(VISIBLE);
                moreView.setOnClickListener(onClickListener);
            } else {
                // INVISIBLE keeps the button's space in the row, unlike the GONE used by
                // setMoreText.
                moreView.setVisibility(INVISIBLE);
            }
        }
    }

    public void setTitleStyle(@IntRange(from = 1, to = 2) int titleStyle) {
        this.titleStyle = titleStyle;
        // Any value other than STYLE_CORNER, including values outside the 1 to 2 range, takes the
        // background branch.
        if (this.titleStyle == STYLE_CORNER) {
            leftCornerIconView.setVisibility(VISIBLE);
            rightCornerIconView.setVisibility(VISIBLE);
            titleBackgroundView.setVisibility(View.GONE);
        } else {
            leftCornerIconView.setVisibility(GONE);
            rightCornerIconView.setVisibility(GONE);
            titleBackgroundView.setVisibility(VISIBLE);
        }
    }
}
