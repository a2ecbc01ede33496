/*
 * Shows a floating side ad icon, loads its image with Glide, reports show, click and close
 * statistics, and slides the icon partly off the right edge and back. setData or setMultiSource
 * store the ad and call refresh, which picks the source, applies the hide rule and calls bindAd.
 * The Glide success callback sets adReady, which reveal checks before sliding in. Slide-in is
 * posted as a delayed runnable that slideOut, close and cancelPendingSlide remove, so a slide-out
 * always wins over a pending slide-in.
 */
package com.bellerio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bellerio.R;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.http.entity.ad.AdBase;
import com.bellerio.http.entity.ad.AdMultiSource;
import com.bellerio.http.entity.base.VerData;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.preferences.AdSidePrefs;
import com.rj.util.statistic.StatisticHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Floating ad icon at the side of a page; it slides partly out of view and back in.
 */

public class AdSideIconView extends FrameLayout {

    private static final long ANIMATION_DURATION_MS = 500L;
    /**
     * Sent as "position" in the click and show events; setPageFrom changes it only for page values
     * 1 and 3, and any other value keeps the current text.
     */
    private String position = "Unknown";

    /**
     * True while the slide-out animation runs, so slideOut does not start it twice; the animation
     * listener clears it on end or cancel.
     */
    private boolean animating = false;
    private VerData<AdBase> adData;
    private AdMultiSource multiSource;
    private boolean adReady;
    private String statisticEvent;
    private ImageView closeButton;
    private int pageFrom;

    public AdSideIconView(Context context) {
        super(context);
        initView(context);
    }

    public AdSideIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdSideIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Removes every child view, including the image and the close button, so a later bindAd finds
     * no image view and returns false. The close event is sent only if a statistic event was
     * stored; otherwise null is reported.
     */
    private void close() {
        adReady = false;
        setVisibility(View.INVISIBLE);
        cancelPendingSlide();
        removeAllViews();
        StatisticHelper.reportEvent(TextUtils.isEmpty(statisticEvent) ? null : statisticEvent + "-关闭");
        if (pageFrom == 1) {
            AdSidePrefs.INSTANCE.incrementCalendarCloseTimes();
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_side_adver, this);
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(v -> close());
    }

    /**
     * When true, a loaded ad does not show the close button and does not store its statistic
     * event, so close then reports null.
     */
    private boolean keepHidden = false;


    /**
     * Marks the icon as entered, then animates it back to its resting position at full opacity
     * over 500 ms.
     */
    private Runnable slideInRunnable = () -> {
        entered = true;
        animate().translationX(0).alpha(1).setDuration(ANIMATION_DURATION_MS)
                .setListener(new AdSideIconAnimatorListener(this)).start();
    };

    /**
     * Returns false for null data, a null or invalid ad, or a missing image view. Otherwise it
     * returns true even if Glide throws, because the exception is caught. refresh ignores the
     * return value.
     */
    private boolean bindAd(@Nullable final VerData<AdBase> adData) {
        if (adData == null) {
            return false;
        }
        final AdBase ad = adData.getData();
        if (ad == null || !ad.isValid()) {
            return false;
        }
        final MaskableImageView adImg = findViewById(R.id.ad_private);
        if (adImg == null) {
            return false;
        }
        adImg.setColorMaskEnable(true);
        ColorStateList colorStateList = DimenUtils.createColorStateList(Color.TRANSPARENT, Color.parseColor("#2A000000"));
        adImg.setColorStateList(colorStateList);
        adImg.setClickable(true);
        adImg.setVisibility(VISIBLE);
        // The click handler is wrapped in LimitClickWrapper. It first runs the ad's own click
        // action, then reports the click event with the title (empty if null) and the position.
        adImg.setOnClickListener(new LimitClickWrapper(v -> {
            ad.onClick(getContext());

            String name = ad.getTitle() != null ? ad.getTitle() : "";
            Map<String, String> map = new HashMap<>();
            map.put("name", name);
            map.put("position", position);
            StatisticsReporter.onEvent("iconFloat_click", map);
        }));
        try {
            Glide.with(getContext()).load(ad.getImgUrl())
                    .listener(
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                            com.bumptech.glide.request.target.Target<Drawable> target,
                                                            boolean isFirstResource) {
                                    // Hides the image and returns false, so Glide still runs its
                                    // normal failure handling.
                                    adImg.setVisibility(GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model,
                                                               com.bumptech.glide.request.target.Target<Drawable> target,
                                                               DataSource dataSource, boolean isFirstResource) {
                                    // adReady is set only here, so reveal slides the icon in only
                                    // after the image has loaded.
                                    adReady = true;
                                    if (closeButton != null && !keepHidden) {
                                        closeButton.setVisibility(VISIBLE);
                                        statisticEvent = ad.getStatisticEvent();
                                    }
                                    ad.onStatistic("-展示");

                                    String name = ad.getTitle() != null ? ad.getTitle() : "";
                                    Map<String, String> map = new HashMap<>();
                                    map.put("name", name);
                                    map.put("position", position);
                                    StatisticsReporter.onEvent("iconFloat_show", map);
                                    // Returning false lets Glide put the drawable into adImg as
                                    // usual.
                                    return false;
                                }
                            }
                    ).into(adImg);
        } catch (Exception e) {}

        return true;
    }

    /**
     * Only page 1 has a hide rule. It uses the stored close count that close increments, and it
     * reports an event on every check that hides the icon.
     */
    private boolean isHiddenByStrategy() {
        if (pageFrom == 1) {
            boolean hidden = AdSidePrefs.INSTANCE.isCalendarCloseLimitReached();
            if (hidden) {
                StatisticHelper.reportEvent("首页侧边栏广告隐藏策略生效");
            }
            return hidden;
        }
        return false;
    }

    public void setData(@Nullable final VerData<AdBase> adData, boolean hidden) {
        this.keepHidden = hidden;
        this.adData = adData;
        refresh();
    }

    public void setMultiSource(AdMultiSource multiSource, boolean hidden) {
        this.keepHidden = hidden;
        this.multiSource = multiSource;
        refresh();
    }

    /**
     * Once the slide-in runnable has run, slideIn only removes pending posts instead of posting
     * again.
     */
    boolean entered = false;

    public void slideOut(boolean anim) {
        if (getVisibility() != VISIBLE) {
            return;
        }
        removeCallbacks(slideInRunnable);

        int padding = getResources() != null ? getResources().getDimensionPixelOffset(R.dimen.calendar_main_side_right) : DimenUtils.dpToPx(4f);
        // Example: a width of 60 px, 10 dp = 20 px and padding 8 px give 60 - 20 + 8 = 48, so 12
        // px of the icon stays on screen.
        int outScreenWidth = getWidth() - DimenUtils.dpToPx(10f) + padding;
        // Also returns when the icon already sits at the target offset, which avoids restarting
        // the animation.
        if (animating || getTranslationX() == outScreenWidth) {
            return;
        }

        cancelPendingSlide();

        if (anim) {
            animating = true;
            animate().translationX(outScreenWidth).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                }
            }).setDuration(ANIMATION_DURATION_MS).alpha(0.4f).start();
        } else {
            this.setAlpha(0.4f);
            this.setTranslationX(outScreenWidth);
        }
    }

    public void refresh() {
        // The && is evaluated before the ||, so the icon is hidden when both sources are null or
        // when the hide rule applies. When both sources are set, the multi-source ad is used.
        if (multiSource == null && adData == null || isHiddenByStrategy()) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
            if (multiSource != null) {
                bindAd(multiSource.getAdCustom());
            } else {
                bindAd(adData);
            }
        }
    }

    public void cancelPendingSlide() {
        removeCallbacks(slideInRunnable);
    }

    /**
     * An ad whose image has not loaded is made invisible instead of sliding in.
     */
    public void reveal() {
        if (!adReady) {
            setVisibility(INVISIBLE);
        } else {
            slideIn(true);
        }
    }

    public void slideIn(boolean anim) {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        // Runs only if the icon has not yet entered and is displaced. In every other case, any
        // pending slide-in is cancelled.
        if (!entered && getTranslationX() != 0) {
            if (anim) {
                // Waits twice the animation length, 1000 ms, which gives slideOut a chance to
                // cancel it first.
                postDelayed(slideInRunnable, ANIMATION_DURATION_MS * 2);
            } else {
                // After the jump to 0, reveal either hides the icon or calls slideIn(true).
                // Because translationX is now 0, that call only removes pending callbacks.
                this.setAlpha(1f);
                this.setTranslationX(0);
                reveal();
            }
        } else {
            removeCallbacks(slideInRunnable);
        }
    }

    public void setPageFrom(int pageFrom) {
        this.pageFrom = pageFrom;
        if (this.pageFrom == 1) {
            position = "home";
        } else if (this.pageFrom == 3) {
            position = "almanac";
        }
    }
}
