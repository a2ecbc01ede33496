/*
 * A single bottom-tab cell with a title, a corner image and a corner sign text. The visibility of
 * the corner views is recomputed on each setSelected call from the stored title, corner string,
 * corner image resource and message state. A tab marked by setSpecial refreshes its corner views
 * in setSelected only after a message method has run. showMessageCount turns the corner sign into
 * a count badge, and clearMessageCount returns it to the corner-string rules.
 */
package com.bellerio.home.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bellerio.R;
import com.bellerio.utils.DimenUtils;

public class HomeTabView extends LinearLayout {
    private TextView titleView;
    private ImageView cornerImage;
    private TextView cornerSignView;
    /**
     * Specific type taken from the TabEntity, or -1 until set. A cornerImageRes of -1 means no
     * corner image.
     */
    private int tabIndicator = -1;
    private String tabTitle;
    private String cornerStr;
    private int cornerImageRes = -1;
    private boolean selected;
    private int index = -1;
    private boolean specialMode;
    /**
     * hasMessage becomes true once either message method has run. messageActive is true only
     * between showMessageCount and the next clearMessageCount.
     */
    private boolean hasMessage;
    private boolean messageActive;

    public HomeTabView(Context context) {
        super(context);
        initView(context);
    }

    public HomeTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private Typeface mTypeface;
    /**
     * If the font asset fails to load, mTypeface stays null, and setTypeface(null) leaves the
     * title in the default typeface.
     */
    private void initView(Context context) {
        try {
            mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/siyuansong_bold.otf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        inflate(context, R.layout.home_tab_view, this);
        titleView = findViewById(R.id.home_tab_view_text);
        cornerImage = findViewById(R.id.home_tab_view_sign_img);
        cornerSignView = findViewById(R.id.home_tab_view_sign_text);

        //设置字体
        titleView.setTypeface(mTypeface);
    }

    public int getTabIndicator() {
        return tabIndicator;
    }

    public void setTabIndicator(int tabIndicator) {
        this.tabIndicator = tabIndicator;
    }

    /**
     * Only stores the title; it reaches the TextView at the next setSelected call.
     */
    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }


    public void setCornerImage(int rsc) {
        cornerImageRes = rsc;
        cornerImage.setImageResource(rsc);
    }

    /**
     * The corner image shows only on the selected tab, only when an image is set and only while no
     * message badge is active.
     */
    private void updateCornerImage(boolean selected) {
        if (selected && cornerImageRes != -1 && !messageActive) {
            cornerImage.setVisibility(VISIBLE);
        } else {
            cornerImage.setVisibility(GONE);
        }
    }

    public void setCornerStr(String cornerStr) {
        this.cornerStr = cornerStr;
    }

    private void updateCornerSign(boolean selected) {
        // Without an active badge, the sign hides when the string is empty, longer than 3
        // characters, or the tab is selected. For example, "NEW" shows on an unselected tab but
        // "HOT!" never shows. An active badge stays visible with its own text and background.
        if (!messageActive && (TextUtils.isEmpty(cornerStr) || cornerStr.length() > 3 || selected)) {
            cornerSignView.setVisibility(GONE);
        } else {
            cornerSignView.setVisibility(VISIBLE);
            if (!messageActive) {
                cornerSignView.setBackgroundResource(R.drawable.home_tab_view_corner_sign_shape);
                int verticalPadding = DimenUtils.dpToPx(1);
                int horizontalPadding = DimenUtils.dpToPx(3);
                cornerSignView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                cornerSignView.setText(cornerStr);
            }
        }
    }

    private void updateTitle(boolean selected) {
        if (titleView != null) {
            if (!TextUtils.isEmpty(tabTitle)) {
                titleView.setText(tabTitle);
            }
            titleView.setSelected(selected);
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.selected = selected;
        updateTitle(selected);
        if (specialMode) {
            if (hasMessage) {
                updateCornerSign(selected);
                updateCornerImage(selected);
            }
        } else {
            updateCornerSign(selected);
            updateCornerImage(selected);
        }
    }

    public void setSpecial() {
        specialMode = true;
    }

    public void showMessageCount(int count) {
        hasMessage = true;
        messageActive = true;
        if (cornerSignView != null) {
            cornerSignView.setBackgroundResource(R.drawable.home_tab_view_corner_message);
            int verticalPadding = DimenUtils.dpToPx(1);
            int paddingBottom = DimenUtils.dpToPx(0.5f);
            int horizontalPadding = DimenUtils.dpToPx(4);
            cornerSignView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, paddingBottom);
            cornerSignView.setVisibility(VISIBLE);
            String messageText = String.valueOf(count);
            // For example, 150 shows as "99+" and 7 shows as "7".
            if (count > 99) {
                messageText = "99+";
            }
            cornerSignView.setText(messageText);
        }
    }

    public void clearMessageCount() {
        hasMessage = true;
        messageActive = false;
        // Reapplies the corner-string rules using the last selection state. The corner image is
        // not refreshed until the next setSelected call.
        updateCornerSign(selected);
    }
}
