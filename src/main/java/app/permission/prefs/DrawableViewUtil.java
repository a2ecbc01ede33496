/*
 * Converts between dp and pixels using the screen density, and builds or applies view backgrounds.
 * createButtonBackground uses dpToPx for its default corner radius and border width. It returns a
 * StateListDrawable that draws a translucent dark layer over the normal shape while the view is
 * pressed.
 */
package app.permission.prefs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class DrawableViewUtil {

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 18dp at density 2.75 is
     * 49.5, which becomes 50. A null context gives 0 despite the annotation.
     */
    public static int dpToPx(@NonNull Context context, float dp) {
        if (context == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Uses the same rounding in the other direction, e.g. 50px at density 2.75 is about 18.2,
     * which becomes 18.
     */
    public static int pxToDp(@NonNull Context context, float px) {
        if (context == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    public static void setViewBackground(ImageView targetView, int backgroundId) {
        // A zero id returns early, so it leaves the current background in place instead of
        // clearing it the way setBackgroundResource(0) would.
        if (targetView == null || backgroundId == 0) {
            return;
        }

        try {
            targetView.setBackgroundResource(backgroundId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTextViewBackground(TextView targetView, int backgroundId) {
        if (targetView == null || backgroundId == 0) {
            return;
        }

        try {
            targetView.setBackgroundResource(backgroundId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Drawable createButtonBackground(Context context,
                                                  int backgroundColor, int backgroundRadius, boolean hasBorder) {
        if (context == null) {
            return null;
        }

        // A radius of zero or less falls back to 18dp; a positive value is taken as pixels, not
        // dp.
        int radius = backgroundRadius <= 0 ? dpToPx(context, 18) : backgroundRadius;
        int borderWidth = dpToPx(context, 1);
        int borderColor = Color.parseColor("#FFD9D9D9");
        int scrimColor = Color.parseColor("#1A000000");

        // 正常状态背景
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setCornerRadius(radius);
        normalDrawable.setColor(backgroundColor);
        if (hasBorder) {
            normalDrawable.setStroke(borderWidth, borderColor);
        }

        // 按压状态背景（添加10%透明度黑色遮罩）
        GradientDrawable scrimDrawable = new GradientDrawable();
        scrimDrawable.setCornerRadius(radius);
        scrimDrawable.setColor(scrimColor);
        // The overlay's border uses the scrim color, so the border darkens along with the fill
        // when pressed.
        if (hasBorder) {
            scrimDrawable.setStroke(borderWidth, scrimColor);
        }

        // 使用LayerDrawable叠加背景和遮罩
        LayerDrawable scrimLayer = new LayerDrawable(new Drawable[]{normalDrawable, scrimDrawable});

        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first state that matches, so the pressed entry has to come
        // before the empty wildcard, which matches every state.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, scrimLayer);
        stateListDrawable.addState(new int[]{}, normalDrawable);

        return stateListDrawable;
    }
}
