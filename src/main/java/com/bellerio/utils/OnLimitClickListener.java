package com.bellerio.utils;

import android.view.View;

/**
 * A click listener meant to be wrapped in {@link LimitClickWrapper}, which drops repeated clicks.
 */
public interface OnLimitClickListener extends View.OnClickListener {
}
