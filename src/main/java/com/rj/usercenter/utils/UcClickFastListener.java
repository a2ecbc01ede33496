/*
 * An abstract click listener that forwards to onFastClick only when enough time has passed since
 * the last accepted click, 600 ms by default. lastClickTime is static, so the window is shared by
 * every instance, and an accepted click on one view suppresses quick clicks on any other view
 * using this listener.
 */
package com.rj.usercenter.utils;

import android.view.View;

/**
 * 有防抖的点击事件,扩展手动开启
 */
public abstract class UcClickFastListener implements View.OnClickListener {

    private static long lastClickTime;
    private long DELAY_TIME = 600L;

    private boolean forceEnable = false;
    private boolean forceClickable = false;

    public UcClickFastListener() {
    }

    public UcClickFastListener(long delayTime) {
        DELAY_TIME = delayTime;
    }

    public UcClickFastListener(boolean forceEnable) {
        this.forceEnable = forceEnable;
    }

    public UcClickFastListener(boolean forceEnable, long delayTime) {
        this.forceEnable = forceEnable;
        DELAY_TIME = delayTime;
    }

    private boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeDelta = currentTime - lastClickTime;
        // Example with the default delay: last accepted click at 1000, new click at 1300 gives
        // 300, so it is dropped and lastClickTime stays 1000. A delta of 0 or less lets the click
        // through.
        if (0L < timeDelta && timeDelta < DELAY_TIME) {
            return true;
        } else {
            lastClickTime = currentTime;
            forceClickable = true;
            return false;
        }
    }

    /**
     * Every accepted click sets forceClickable, so with forceEnable true the first click runs and
     * all later clicks are ignored until setForceClickable(false); with forceEnable false this
     * flag never blocks a click.
     */
    private boolean isForceEnable() {
        return forceEnable && forceClickable;
    }

    public void setForceClickable(boolean forceClickable) {
        this.forceClickable = forceClickable;
    }

    public boolean isForceClickable() {
        return forceClickable;
    }

    @Override
    public void onClick(View view) {
        if (!isForceEnable()) {
            if (isFastDoubleClick()) {
                return;
            }
            onFastClick(view);
        }
    }

    /**
     * 有效点击
     *
     * @param v 点击的控件
     */
    public abstract void onFastClick(View v);
}
