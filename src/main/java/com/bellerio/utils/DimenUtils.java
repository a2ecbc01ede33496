package com.bellerio.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bellerio.R;

/**
 * Sizes on the current screen, and the two toasts the app draws itself. Values without a context
 * use the system display metrics.
 */
public class DimenUtils {

    /** Height of one week row of the month calendar. */
    private static final float WEEK_ROW_HEIGHT_DP = 60f;

    /**
     * These are the system resources' metrics, so the app's own configuration does not apply; the
     * overloads that take a context follow it.
     */
    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    private static DisplayMetrics metrics(Context context) {
        return context == null ? metrics() : context.getResources().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 1 dp at density 2.75 gives 2.75, which becomes 3 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()));
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)));
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int pxToDp(int px) {
        return pxToDp((float) px);
    }

    public static int pxToDp(float px) {
        // 100 px at density 2.75 gives 36.36, which becomes 36 dp. The round trip need not return
        // the same pixel count.
        return Math.round(px / metrics().density);
    }

    public static int spToPx(float sp) {
        // Sp also follows the user's font scale: 14 sp at density 2 and font scale 1.3 gives 36.4,
        // which becomes 36 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()));
    }

    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context)));
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen is not found; 24 dp then stands in.
        return id > 0 ? resources.getDimensionPixelSize(id) : dpToPx(context, 24f);
    }

    /** Height of one week row of the month calendar; the three names are the callers' names. */
    public static int getWeekViewHeight(Context context) {
        return dpToPx(context, WEEK_ROW_HEIGHT_DP);
    }

    public static int computeWeekViewHeight(Context context) {
        return getWeekViewHeight(context);
    }

    public static int getCalendarRowHeight(Context context) {
        return getWeekViewHeight(context);
    }

    /** Width in pixels of the text drawn at the given text size in pixels. */
    public static int getTextWidth(String text, float textSizePx) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        // A fresh Paint uses the default typeface, so a view with another font can measure
        // differently.
        Paint paint = new Paint();
        paint.setTextSize(textSizePx);
        // Rounded up so the result never falls short of the text: 40.2 becomes 41.
        return (int) Math.ceil(paint.measureText(text));
    }

    /** Pressed and normal colours, for views that tint themselves by state. */
    public static ColorStateList createColorStateList(int normalColor, int pressedColor) {
        // The first matching state set wins and the empty set matches everything, so it must stay
        // last or the pressed colour never shows.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };
        return new ColorStateList(states, new int[]{pressedColor, normalColor});
    }

    /** Measures and lays out a view that has no parent, such as a view drawn into a share image. */
    public static void layoutView(View view, int width, int height) {
        if (view == null) {
            return;
        }
        // Width is exactly the given size; the height is a ceiling, so the view may come out
        // shorter.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        // Placed at the origin because no parent will position it.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** Height the view wants at the screen's width, for expanding it from zero. */
    public static int measureHeight(View view) {
        if (view == null) {
            return 0;
        }
        // At most the screen width lets wrapping text break as it would at full width. Unspecified
        // height returns the full content height even while the view is collapsed to zero.
        view.measure(View.MeasureSpec.makeMeasureSpec(getScreenWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    public static int measureWidth(View view) {
        if (view == null) {
            return 0;
        }
        // With no limit on either side, text is not wrapped and the width is the natural
        // single-line width.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    /** The merit reward toast: "+n" and the word for merit, in the middle of the screen. */
    public static void showMeritToast(Context context, String merit) {
        if (context == null || merit == null || merit.isEmpty()) {
            return;
        }
        Context appContext = context.getApplicationContext();
        // The application context keeps the toast from holding an activity. A null root means the
        // layout's own root layout params are not applied.
        View view = LayoutInflater.from(appContext).inflate(R.layout.view_toast_layout, null);
        ((TextView) view.findViewById(R.id.tv_toast)).setText("+" + merit);
        ((TextView) view.findViewById(R.id.tv_merit_suffix)).setText("功德");
        Toast toast = new Toast(appContext);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** A plain text toast; empty text shows nothing. */
    public static void showPlainToast(Context context, String text) {
        // Text of only whitespace also shows nothing.
        if (context == null || text == null || text.trim().isEmpty()) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
