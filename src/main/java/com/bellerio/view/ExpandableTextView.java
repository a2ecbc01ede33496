/*
 * A RelativeLayout that shows a text child either capped at a configured number of lines or at its
 * full height, and animates its own height between the two when the indicator child, or the text
 * if enabled, is clicked. Attributes read in the constructor choose the line cap, duration,
 * starting alpha, child ids and whether the indicator is an image or text, and onFinishInflate
 * then finds the children and wires clicks. setText or bindText flags a re-measure, and onMeasure
 * uses it to record the full and capped heights that onClick animates between. When expanded is
 * true the text is held to collapsedMaxLines, and bindText can keep that flag per list position in
 * a caller-owned SparseBooleanArray.
 */
package com.bellerio.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellerio.R;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;

public class ExpandableTextView extends RelativeLayout implements OnLimitClickListener {

    private static final String TAG = ExpandableTextView.class.getSimpleName();

    private static final int DEFAULT_MAX_LINES = 8;
    private static final int DEFAULT_MIN_HEIGHT = 0;
    private static final float DEFAULT_ALPHA = 0.7f;
    private static final int DEFAULT_ANIMATION_DURATION = 300;

    private static final int TOGGLE_TYPE_IMAGE = 0;
    private static final int TOGGLE_TYPE_TEXT = 1;

    protected TextView textView;
    protected View expandCollapseView;

    /**
     * Set by setText so the next onMeasure measures the text with no line cap; cleared there so
     * later layout passes skip that work.
     */
    private boolean measuring;
    /**
     * True means the text is capped at collapsedMaxLines; it starts true, and bindText replaces it
     * with the stored per-position value.
     */
    private boolean expanded = true;
    /**
     * True from a click until the height animation ends; onInterceptTouchEvent returns it so
     * children get no touches meanwhile.
     */
    private boolean animating;
    /**
     * Container height measured with the text capped at collapsedMaxLines, recorded in onMeasure
     * and used as the target when animating back to the capped state.
     */
    private int expandedHeight;
    /**
     * Container height minus text view height, read after layout; subtracted from each animated
     * frame height to get the text's maximum height.
     */
    private int extraHeight;

    private int collapsedMaxLines;
    private float initialAlpha;

    @IdRes
    private int textViewId = R.id.expandable_text;
    @IdRes
    private int expandCollapseId = R.id.expand_collapse;

    /**
     * Height of all text lines plus compound padding, recorded only when the text has more lines
     * than collapsedMaxLines.
     */
    private int fullTextHeight;
    private int animationDuration;

    private OnExpandStateChangeListener expandStateChangeListener;
    private boolean clickToExpand;

    private ExpandIndicatorController indicatorController;
    /**
     * Caller-owned per-position states, null until bindText runs; while null, clicks store
     * nothing.
     */
    private SparseBooleanArray expandStates;
    private int position;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(11)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @TargetApi(11)
    private static void setViewAlpha(View v, float alpha) {
        if (v == null) {
            return;
        }
        v.setAlpha(alpha);
    }

    /**
     * Runs from onFinishInflate, so the ids from initAttributes must match children of the
     * inflated layout. Either child may be missing: the controller still receives the possibly
     * null view and is synced to the current state, and its own null check makes that harmless.
     * The text view gets a click handler only when clickToExpand is set.
     */
    private void bindViews() {
        textView = (TextView) findViewById(textViewId);
        if (textView != null) {
            if (clickToExpand) {
                textView.setOnClickListener(new LimitClickWrapper(this));
            } else {
                textView.setOnClickListener(null);
            }
        }
        expandCollapseView = findViewById(expandCollapseId);
        indicatorController.setView(expandCollapseView);
        indicatorController.changeState(expanded);
        if (expandCollapseView != null) {
            expandCollapseView.setOnClickListener(new LimitClickWrapper(this));
        }
    }

    @TargetApi(21)
    private static Drawable loadDrawable(@NonNull Context context, @DrawableRes int id) {
        if (context == null) {
            return null;
        }
        return context.getResources().getDrawable(id, context.getTheme());
    }

    private void initAttributes(AttributeSet attributeSet) {
        // Attributes are read by their index in the styleable array; missing ones fall back to the
        // defaults above, for example 8 lines, 300 ms and alpha 0.7, with text clicks enabled.
        final TypedArray typedArray =
                getContext().obtainStyledAttributes(attributeSet, R.styleable.ExpandableTextView);
        collapsedMaxLines =
                typedArray.getInt(8, DEFAULT_MAX_LINES);
        animationDuration =
                typedArray.getInt(1, DEFAULT_ANIMATION_DURATION);
        initialAlpha =
                typedArray.getFloat(0, DEFAULT_ALPHA);
        textViewId = typedArray.getResourceId(7, R.id.expandable_text);
        expandCollapseId = typedArray.getResourceId(3, R.id.expand_collapse);
        clickToExpand = typedArray.getBoolean(5, true);
        indicatorController = createIndicatorController(getContext(), typedArray);
        typedArray.recycle();
        //noinspection WrongConstant
        setVisibility(GONE);
    }

    /**
     * The top of the line one past the last is the full laid-out text height; adding compound
     * padding gives the text view's full height, e.g. 10 lines of 40 px plus 8 px top and bottom
     * gives 416. It needs a layout, so it is called right after super.onMeasure.
     */
    private static int getFullTextHeight(@NonNull TextView textView) {
        if (textView == null) {
            return 0;
        }
        return textView.getLayout().getLineTop(textView.getLineCount())
                + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
    }

    /**
     * Type 0 builds an image indicator from the drawables at indexes 4 and 2, falling back to the
     * packaged arrows; type 1 builds a text indicator from strings at the same indexes, which may
     * be null; any other value throws.
     */
    private static ExpandIndicatorController createIndicatorController(@NonNull Context context, TypedArray typedArray) {
        int type = typedArray.getInt(6, TOGGLE_TYPE_IMAGE);
        ExpandIndicatorController indicatorController;
        switch (type) {
            case TOGGLE_TYPE_IMAGE:
                Drawable expandDrawable = typedArray.getDrawable(4);
                Drawable collapseDrawable = typedArray.getDrawable(2);
                if (expandDrawable == null) {
                    expandDrawable = loadDrawable(context, R.drawable.arrow_on);
                }
                if (collapseDrawable == null) {
                    collapseDrawable = loadDrawable(context, R.drawable.arrow_off);
                }
                indicatorController = new ImageExpandIndicator(expandDrawable, collapseDrawable);
                break;
            case TOGGLE_TYPE_TEXT:
                String expandText = typedArray.getString(4);
                String collapseText = typedArray.getString(2);
                indicatorController = new TextExpandIndicator(expandText, collapseText);
                break;
            default:
                throw new IllegalStateException("Must be of enum: " +
                        "ExpandableTextView_expandToggleType, one of EXPAND_INDICATOR_IMAGE_BUTTON or EXPAND_INDICATOR_TEXT_VIEW.");
        }
        return indicatorController;
    }

    /**
     * For recycled list rows: reads the stored state for the position, defaulting to true when
     * absent, drops any running animation, updates the indicator and sets the text, which triggers
     * the re-measure. The array is kept so onClick writes the new state back under the same
     * position.
     */
    public void bindText(@Nullable final CharSequence charSequence, @NonNull SparseBooleanArray expandStatus, int position) {
        this.expandStates = expandStatus;
        this.position = position;
        boolean expand = expandStatus.get(position, true);
        clearAnimation();
        expanded = expand;
        indicatorController.changeState(expanded);
        setText(charSequence);
    }

    /**
     * Sets the text shown in the collapsible TextView.
     *
     * @param text The text to be set.
     * @see TextView#setText(CharSequence)
     */
    public void setText(@Nullable final CharSequence text) {
        if (textView == null) {
            return;
        }
        // Must be set before requestLayout so the next onMeasure redoes the full-text measurement.
        measuring = true;
        textView.setText(text);
        //noinspection WrongConstant
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        clearAnimation();
        // Drops any fixed height left by an earlier animation so the new text can size the view;
        // layout params must already exist here.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    /**
     * Returns the text displayed in the collapsible TextView.
     *
     * @return The text displayed in the collapsible TextView.
     * @see TextView#getText()
     */
    @Nullable
    public CharSequence getText() {
        // Returns an empty string rather than null when no text child was bound.
        if (textView == null) {
            return "";
        }
        return textView.getText();
    }

    /**
     * Listener invoked on expanded/collapsed events.
     */
    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    /**
     * @param listener The listener to notify when the expanded state changes.
     */
    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        expandStateChangeListener = listener;
    }

    /**
     * Non-static so each frame reads the outer extraHeight, initialAlpha, expanded and
     * collapsedMaxLines; the duration is copied from animationDuration at construction.
     */
    class HeightAnimation extends Animation {
        private final View animatedView;
        private final TextView animatedTextView;
        private final int endHeight;
        private final int startHeight;

        public HeightAnimation(View animatedView, TextView animatedTextView, int startHeight, int endHeight) {
            this.animatedView = animatedView;
            this.animatedTextView = animatedTextView;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animationDuration);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            if (animatedView != null && animatedTextView != null) {
                // Linear in interpolatedTime: from 200 to 540, halfway gives 370, and with
                // extraHeight 40 the text may be at most 330 px tall.
                final int newHeight =
                        (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
                animatedTextView.setMaxHeight(newHeight - extraHeight);

                // Fades the text from initialAlpha up to opaque, so with 0.7 halfway gives 0.85;
                // skipped when initialAlpha is already 1.
                if (Float.compare(initialAlpha, 1.0f) != 0) {
                    ExpandableTextView.setViewAlpha(animatedTextView, initialAlpha + (interpolatedTime * (1.0f - initialAlpha)));
                }
                // Writing the layout height and requesting layout is what resizes the container on
                // each frame.
                animatedView.getLayoutParams().height = newHeight;
                // While heading to the capped state, the line cap is reapplied on every frame.
                if (expanded) {
                    animatedTextView.setMaxLines(collapsedMaxLines);
                }
                animatedView.requestLayout();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ignored until both children exist, and while the indicator is hidden, which onMeasure
        // leaves it when the text fits in collapsedMaxLines.
        if (expandCollapseView == null || textView == null) {
            return;
        }

        if (expandCollapseView.getVisibility() != View.VISIBLE) {
            return;
        }

        expanded = !expanded;
        indicatorController.changeState(expanded);

        // Stores the new state for the bound position so a later bindText restores it.
        if (expandStates != null) {
            expandStates.put(position, expanded);
        }

        animating = true;
        final Animation animation;
        // Back to the capped state animates to the height recorded in onMeasure; otherwise the
        // view grows by the text's hidden part, e.g. container 200, text view 160 and full text
        // 500 give a target of 540.
        if (expanded) {
            animation = new HeightAnimation(this, textView, getHeight(), expandedHeight);
        } else {
            animation = new HeightAnimation(this, textView, getHeight(),
                    getHeight() + fullTextHeight - textView.getHeight());
        }
        // Keeps the final transformation applied once the animation finishes.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                ExpandableTextView.setViewAlpha(textView, initialAlpha);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Clears the finished animation and re-enables touches before notifying; the
                // listener receives the inverse of expanded, so true after growing to full text.
                ExpandableTextView.this.clearAnimation();
                animating = false;
                if (expandStateChangeListener != null) {
                    expandStateChangeListener.onExpandStateChanged(textView, !expanded);
                }
            }
        });
        // Drops any animation still attached so only the new one runs.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return animating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expandCollapseView != null && textView != null) {
            // Re-measure the full text once after new text was set, unless the view is hidden
            if (measuring && getVisibility() != GONE) {
                measuring = false;
                expandCollapseView.setVisibility(GONE);
                textView.setMaxLines(Integer.MAX_VALUE);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                if (textView.getLineCount() <= collapsedMaxLines) {
                    return;
                }
                fullTextHeight = getFullTextHeight(textView);
                if (expanded) {
                    textView.setMaxLines(collapsedMaxLines);
                }
                expandCollapseView.setVisibility(VISIBLE);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                if (expanded) {
                    // Container and text heights are final only after layout, so their difference
                    // is read in a posted runnable.
                    textView.post(new Runnable() {
                        @Override
                        public void run() {
                            extraHeight = getHeight() - textView.getHeight();
                        }
                    });
                    expandedHeight = getMeasuredHeight();
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }


    /**
     * Keeps the indicator child in step with expanded; setView may receive null, and both
     * implementations ignore changeState until a view is set.
     */
    static interface ExpandIndicatorController {
        void changeState(boolean expanded);

        void setView(View view);
    }

    /**
     * Shows expandDrawable when expanded is true and collapseDrawable otherwise; setView casts, so
     * the indicator child must be an ImageButton or absent.
     */
    static class ImageExpandIndicator implements ExpandIndicatorController {
        private ImageButton imageButton;
        private final Drawable expandDrawable;
        private final Drawable collapseDrawable;

        public ImageExpandIndicator(Drawable expandDrawable, Drawable collapseDrawable) {
            this.expandDrawable = expandDrawable;
            this.collapseDrawable = collapseDrawable;
        }

        @Override
        public void changeState(boolean expanded) {
            if (imageButton != null) {
                imageButton.setImageDrawable(expanded ? expandDrawable : collapseDrawable);
            }
        }

        @Override
        public void setView(View view) {
            imageButton = (ImageButton) view;
        }
    }

    /**
     * Shows expandText when expanded is true and collapseText otherwise; setView casts, so the
     * indicator child must be a TextView or absent.
     */
    static class TextExpandIndicator implements ExpandIndicatorController {
        private TextView textView;

        private final String expandText;
        private final String collapseText;

        public TextExpandIndicator(String expandText, String collapseText) {
            this.expandText = expandText;
            this.collapseText = collapseText;
        }

        @Override
        public void changeState(boolean expanded) {
            if (textView != null) {
                textView.setText(expanded ? expandText : collapseText);
            }
        }

        @Override
        public void setView(View view) {
            textView = (TextView) view;
        }
    }
}
