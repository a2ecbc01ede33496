/*
 * Shows one icon ad at a time for a configured position and, while rotation is on, cycles through
 * the ads with a fade, waiting each ad's own display time between steps. reload pulls the filtered
 * list from AdDataManager, trims it and shows the first entry. startRotation then posts
 * rotateRunnable, which shows the item at nextIndex, moves the indices and reposts itself.
 * currentIndex marks the displayed item used by clicks and getCurrentShowData; nextIndex marks the
 * one the next step shows. Pausing keeps the unused part of the current wait, so a later start
 * resumes the timer instead of restarting it.
 */
package com.bellerio.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bellerio.bean.IconAdItem;
import com.bellerio.data.AdDataManager;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.NetworkUtils;
import com.bellerio.utils.OnLimitClickListener;
import com.rj.util.EventLogger;

import java.util.ArrayList;
import java.util.List;

public class OptimizeIconView extends MaskableImageView {

    private List<IconAdItem> items;
    private boolean autoPlaying;

    private int defaultImageResId;
    private int errorImageResId;
    private String position;
    private int nextIndex = 0;
    private int currentIndex = 0;

    private long animDuration = 100;
    /**
     * Delay in milliseconds before the next rotation step. applyDuration sets it from the shown
     * item, and updateInterval shortens it when rotation stops.
     */
    private long showInterval = 10 * 1000;

    private long lastShowTime = 0;

    private boolean justClicked = false;
    /**
     * True when a caller hid the view; rotation then keeps loading icons but does not make the
     * view visible again.
     */
    private boolean hiddenByVisibility = false;

    private String sourceFrom;
    private int maxCount = -1;

    private Runnable rotateRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing pending copies first keeps only one step queued when start, reload and this
            // repost overlap.
            removeCallbacks(this);
            if (autoPlaying && items != null && items.size() > 1) {
                fadeOut();
                showCurrent();
                // showCurrent displayed nextIndex, so advancing afterwards points currentIndex at
                // that item and nextIndex at the one after it, wrapping to 0.
                advanceIndex();
                fadeIn();
                postDelayed(this, showInterval);
            }
        }
    };

    private void handleClick(String sourceFrom) {
        if (items != null && items.size() > 0) {
            // currentIndex is the ad on screen, so the click acts on what the user sees.
            IconAdItem iconAdItem = items.get(currentIndex);
            if (null == iconAdItem) {
                return;
            }
            if (iconAdItem.isDownloadType()) {
                // On a mobile data connection, a download-type ad first asks for confirmation, and
                // the click action only runs from the dialog's confirm button.
                if (NetworkUtils.isMobileNetwork()) {
                    CommonDialog dialog = new CommonDialog(getContext());
                    dialog.setContent("下载将耗费流量，是否继续？");
                    dialog.setOnConfirmListener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            iconAdItem.dealClickAction(getContext(), true, sourceFrom);
                        }
                    });
                    dialog.showAndReport();
                    return;
                }
            }
            if (TextUtils.equals("3", iconAdItem.getPos())) {
                EventLogger.StatisticHelper.reportEvent("首页签到悬浮点击");
            }
            iconAdItem.dealClickAction(getContext(), true, sourceFrom);

            if (!iconAdItem.isDownloadType()) {
                // Marks the click so the next pause or stop sets the following wait to 2 seconds,
                // via updateInterval.
                justClicked = true;
            }

        }
    }

    public OptimizeIconView(Context context) {
        super(context);
        init(context);
    }

    public OptimizeIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OptimizeIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        nextIndex = 0;
        currentIndex = 0;
        setColorMaskEnable(true);
        setColorStateList(DimenUtils.createColorStateList(Color.TRANSPARENT, Color.parseColor("#2A000000")));
        setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                handleClick(sourceFrom);
            }
        }));
    }

    private void fadeOut() {
        animate().alpha(0f).setDuration(animDuration).start();
    }

    private void updateInterval() {
        if (justClicked) {
            showInterval = 2 * 1000;
            lastShowTime = System.currentTimeMillis();
            justClicked = false;
        } else {
            long currentTime = System.currentTimeMillis();
            // Time since the current icon was shown; a negative value, such as after a clock
            // change, counts as zero.
            long deltaCurrentTimeLong = currentTime - lastShowTime;
            long deltaCurrentTime = 0;
            if (deltaCurrentTimeLong < 0) {
                deltaCurrentTime = 0;
            } else {
                deltaCurrentTime = deltaCurrentTimeLong;
            }
            // This is the remaining wait. For example, a 10000 ms interval with 4000 ms elapsed
            // leaves 6000, which becomes the new showInterval. If more time has passed than the
            // interval, the result is at most zero and the next startRotation posts with no wait.
            long tempShowInterval = showInterval - deltaCurrentTime;

            if (tempShowInterval < 0) {
                showInterval = 0;
            }

            if (tempShowInterval <= showInterval) {
                showInterval = tempShowInterval;
            }

            lastShowTime = currentTime;
        }
    }

    private void applyDuration(IconAdItem current) {
        if (null == current) {
            showInterval = 10 * 1000;
            return;
        }
        long interval = current.getShowDuration();
        // Non-positive durations fall back to 10 seconds and short ones are raised to 3 seconds;
        // for example, 1500 ms becomes 3000 ms, while 5000 ms is kept.
        if (interval <= 0) {
            showInterval = 10 * 1000;
        } else if (interval < 3 * 1000) {
            showInterval = 3 * 1000;
        } else {
            showInterval = interval;
        }
    }

    private void loadIcon(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageBitmap(null);
            return;
        }
        try {
            Glide.with(this)
                    .load(url)
                    .apply(RequestOptions.placeholderOf(defaultImageResId).error(errorImageResId))
                    .into(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trimItems() {
        // Keeps the first maxCount ads; for example, 5 ads with a limit of 3 leave the first 3.
        // The list is replaced, not edited in place.
        if (maxCount > 0 && items != null && items.size() > maxCount) {
            List<IconAdItem> newList = new ArrayList<>();
            for (int i = 0; i < maxCount; i++) {
                if (i < items.size()) {
                    newList.add(items.get(i));
                }
            }
            items = newList;
        }
    }

    private void fadeIn() {
        animate().alpha(1f).setDuration(animDuration).start();
    }

    private void showCurrent() {
        if (items != null && items.size() > 0) {
            if (!hiddenByVisibility) {
                // super.setVisibility is used so the override below does not overwrite
                // hiddenByVisibility.
                super.setVisibility(VISIBLE);
            }
            if (nextIndex >= items.size()) {
                nextIndex = 0;
            }

            IconAdItem current = items.get(nextIndex);

            if (null == current) {
                super.setVisibility(GONE);
                return;
            }

            applyDuration(current);

            loadIcon(current.getIcon());

            // Starts the clock that updateInterval uses to work out how much of this icon's time
            // is left.
            lastShowTime = System.currentTimeMillis();
        } else {
            super.setVisibility(GONE);
        }


    }

    private void advanceIndex() {
        if (items != null && items.size() > 0) {
            currentIndex = nextIndex;
            nextIndex++;
            if (nextIndex >= items.size()) {
                nextIndex = 0;
            }
        } else {
            nextIndex = 0;
            currentIndex = 0;
        }
    }

    public void pauseRotation() {
        autoPlaying = false;
        removeCallbacks(rotateRunnable);
        updateInterval();
    }

    public void stopRotation() {
        autoPlaying = false;
        removeCallbacks(rotateRunnable);
        updateInterval();
    }

    public void reload() {
        // Reload always restarts from the first ad: item 0 is shown, and the indices end as
        // current 0 and next 1, or next 0 for a single ad.
        items = AdDataManager.filterValidIconAds(AdDataManager.getIconAds(getContext()), position);
        trimItems();
        nextIndex = 0;
        currentIndex = 0;
        showCurrent();
        advanceIndex();
        removeCallbacks(rotateRunnable);
        if (autoPlaying) {
            if (items != null && items.size() > 1) {
                postDelayed(rotateRunnable, showInterval);
            }
        }
    }

    public void startRotation() {
        autoPlaying = true;
        removeCallbacks(rotateRunnable);
        // Waits showInterval before the first step; updateInterval may have shortened it on the
        // last pause.
        if (items != null && items.size() > 1) {
            postDelayed(rotateRunnable, showInterval);
        }
    }

    public IconAdItem getCurrentShowData() {
        if (items != null && items.size() > 0 && currentIndex >= 0 && currentIndex < items.size()) {
            return items.get(currentIndex);
        } else {
            return null;
        }
    }

    public void setDefaultImageResId(int defaultImageResId) {
        this.defaultImageResId = defaultImageResId;
    }

    public void setErrorImageResId(int errorImageResId) {
        this.errorImageResId = errorImageResId;
    }

    public void setMaxShowCount(int maxShowCount) {
        this.maxCount = maxShowCount;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == GONE || visibility == INVISIBLE) {
            hiddenByVisibility = true;
        } else {
            hiddenByVisibility = false;
        }
        if (visibility == VISIBLE) {
            // Requests to show the view are ignored while there are no ads, but the flag is still
            // cleared so a later showCurrent can make it visible.
            if (null == items || items.size() <= 0) {
                return;
            }
        }
        super.setVisibility(visibility);
    }
}
