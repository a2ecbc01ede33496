/*
 * Lays out a list of CustomTag items as wrapping rows of child views inside a RelativeLayout.
 * layoutTags discards all children and rebuilds them from the tags list: it inflates item_tag for
 * each tag, styles it, estimates its width from the text, and places it with RIGHT_OF, ALIGN_TOP
 * and BELOW rules against ids numbered from 1. Nothing is laid out until the first global layout
 * sets laidOut. Width comes from onMeasure and onSizeChanged. The add, set and remove methods edit
 * the list and rebuild, and the click, long-click and delete listeners receive the tag together
 * with its list index.
 */
package com.bellerio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.bean.CustomTag;
import com.bellerio.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomTagView extends RelativeLayout {

    /**
     * Defaults in dp, converted to pixels in init through DimenUtils.dpToPx.
     */
    public static final float defaultLineMargin = 10;
    public static final float defaultTagMargin = 10;
    public static final float defaultTextPaddingLeft = 8;
    public static final float defaultTextPaddingRight = 8;
    public static final float defaultTextPaddingTop = 5;
    public static final float defaultTextPaddingBottom = 5;
    public static final float defaultDeletePadding = 2;

    /**
     * layoutTags returns early while this is false. Tags added before the first global layout are
     * kept and drawn once it happens.
     */
    private boolean laidOut = false;
    private LayoutInflater inflater;
    private int lineMargin;
    private int tagMargin;
    private int textPaddingLeft;
    private int textPaddingRight;
    private int textPaddingTop;
    private int textPaddingBottom;
    /**
     * Pixel width used as the line-wrap limit. While it is 0, every tag starts a new row.
     */
    private int availableWidth;
    private List<CustomTag> tags = new ArrayList<>();
    private OnTagClickListener tagClickListener;
    private OnTagLongClickListener tagLongClickListener;
    private OnTagDeleteListener tagDeleteListener;
    private ViewTreeObserver treeObserver;
    /**
     * Zero or a negative value means no row limit.
     */
    private int maxLine;// 行数控制

    private void layoutTags() {

        if (!laidOut) {
            return;
        }

        // Every call starts from scratch. width accumulates the horizontal space used in the
        // current row, beginning with the view's own padding.
        removeAllViews();
        float width = getPaddingLeft() + getPaddingRight();
        // newline counts rows. lastline holds the id of the first tag in the current row, which
        // the other tags in that row align their tops to.
        int newline = 1;
        int lastline = 1;
        // id of the tallest tag in the current line, used to place the next line below it
        int belowId = 1;
        // The next id to assign. Ids run 1..n, so a tag's id minus 1 is its index in tags.
        int previousId = 1;
        CustomTag lastCustomTag = null;
        for (final CustomTag currentCustomTag : tags) {

            final int index = previousId - 1;

            // The item is inflated with a null root. The cast at the getLayoutParams call below
            // requires the text view's parent in item_tag to be a LinearLayout.
            final View newTag = inflater.inflate(R.layout.item_tag, null);
            newTag.setId(previousId++);
            newTag.setBackground(createTagBackground(currentCustomTag));
            TextView tagview = (TextView) newTag.findViewById(R.id.tv_tag_item_contain);
            tagview.setText(currentCustomTag.text);

            LinearLayout.LayoutParams tagTextParams = (LinearLayout.LayoutParams) tagview.getLayoutParams();
            // The text paddings are applied as margins around the text view, not as padding.
            tagTextParams.setMargins(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
            tagview.setLayoutParams(tagTextParams);

            tagview.setTextColor(currentCustomTag.tagTextColor);
            tagview.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentCustomTag.tagTextSize);
            newTag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(currentCustomTag, index);
                    }
                }
            });

            newTag.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {

                    if (tagLongClickListener != null) {
                        tagLongClickListener.onTagLongClick(currentCustomTag, index);
                    }
                    // Returning true consumes the long press, so the click listener does not fire
                    // as well.
                    return true;
                }

            });

            // Estimated width of the tag: measured text plus left and right text padding. For
            // example, 40px of text with 16px on each side gives 72px.
            float measureItemWidth = tagview.getPaint().measureText(currentCustomTag.text) + textPaddingLeft + textPaddingRight;
            float moveX = measureItemWidth;

            TextView deleteTxt = (TextView) newTag.findViewById(R.id.tv_tag_item_delete);

            if (currentCustomTag.isDeletable) {
                deleteTxt.setVisibility(VISIBLE);
                deleteTxt.setText(currentCustomTag.deleteIcon);

                int deletePadding = DimenUtils.dpToPx(getContext(), defaultDeletePadding);

                deleteTxt.setPadding(deletePadding, textPaddingTop, textPaddingRight + deletePadding, textPaddingBottom);
                deleteTxt.setTextColor(currentCustomTag.deleteIndicatorColor);
                deleteTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentCustomTag.deleteIndicatorSize);

                deleteTxt.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (tagDeleteListener != null) {
                            tagDeleteListener.onTagDeleted(CustomTagView.this, currentCustomTag, index);
                        }
                    }

                });

                // A deletable tag also adds the delete icon's text width plus the same left and
                // right text paddings.
                moveX += deleteTxt.getPaint().measureText(currentCustomTag.deleteIcon) + textPaddingLeft + textPaddingRight;
            } else {

                deleteTxt.setVisibility(GONE);
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            layoutParams.bottomMargin = lineMargin;

            // The tag wraps when it would reach or pass the edge, with a small extra allowance.
            // For example, available 500, used 420, tag 80 and allowance 4 gives 504 ≥ 500, so the
            // tag wraps.
            if (availableWidth <= width + moveX + DimenUtils.dpToPx(getContext(), defaultDeletePadding)) {
                newline++;
                // 判断maxLine
                if (maxLine > 0 && newline > maxLine) {
                    // Exits the whole layout, so tags beyond the last allowed row are not shown
                    // but stay in the list. A first tag that is too wide already counts as row 2.
                    return;
                }

                // The very first tag has no row above it, so it gets no BELOW rule.
                if (lastCustomTag != null) {
                    layoutParams.addRule(BELOW, belowId);
                }

                width = getPaddingLeft() + getPaddingRight();
                // previousId was already incremented, so this is the new tag's own id. It becomes
                // both the row's anchor and its initial tallest tag.
                lastline = previousId - 1;
                belowId = lastline;

            } else {
                layoutParams.addRule(ALIGN_TOP, lastline);

                // Only tags after the row's first one sit to the right of their predecessor (id
                // previousId - 2), with tagMargin added to the running width.
                if (previousId - 1 != lastline) {
                    layoutParams.addRule(RIGHT_OF, previousId - 2);
                    layoutParams.leftMargin = tagMargin;
                    width += tagMargin;
                    if (lastCustomTag != null) {
                        // The next row is placed below this tag when its text size exceeds the
                        // largest so far in this row. Ties keep the earlier tag.
                        if (tags.get(belowId - 1).tagTextSize < currentCustomTag.tagTextSize) {
                            belowId = previousId - 1;
                        }
                    }
                }
            }
            // The running width grows by the estimate even for the first tag of a new row.
            width += moveX;
            lastCustomTag = currentCustomTag;
            addView(newTag, layoutParams);
        }
    }

    /**
     * create tag background
     */
    private Drawable createTagBackground(CustomTag customTag) {
        // A null tag yields no background. A tag's own background is returned as it is, without
        // building a new one.
        if (customTag != null) {
            if (customTag.background != null) {
                return customTag.background;
            }
            // The pressed state is added before the empty state set, because StateListDrawable
            // uses the first entry that matches and the empty set matches every state.
            StateListDrawable backgroundDrawable = new StateListDrawable();

            // front draw
            GradientDrawable normalDrawable = new GradientDrawable();
            normalDrawable.setColor(customTag.layoutColor);
            normalDrawable.setCornerRadius(customTag.radius);
            // front draw border
            if (customTag.layoutBorderSize > 0) {
                normalDrawable.setStroke(DimenUtils.dpToPx(getContext(), customTag.layoutBorderSize), customTag.layoutBorderColor);
            }
            // press draw
            GradientDrawable pressdDrawable = new GradientDrawable();
            pressdDrawable.setColor(customTag.layoutColorPress);
            // conner
            pressdDrawable.setCornerRadius(customTag.radius);

            backgroundDrawable.addState(new int[] { android.R.attr.state_pressed }, pressdDrawable);
            backgroundDrawable.addState(new int[] {}, normalDrawable);
            return backgroundDrawable;
        } else {
            return null;
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        treeObserver = getViewTreeObserver();
        // The listener stays registered, but the laidOut guard limits it to one layoutTags call.
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!laidOut) {
                    laidOut = true;
                    layoutTags();
                }
            }
        });

        // XML dimensions arrive in pixels and are truncated to int. The defaults are converted
        // from dp first.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagView, defStyle, defStyle);
        lineMargin = (int) typedArray.getDimension(R.styleable.TagView_lineMargin, DimenUtils.dpToPx(getContext(), defaultLineMargin));
        tagMargin = (int) typedArray.getDimension(R.styleable.TagView_tagMargin, DimenUtils.dpToPx(getContext(), defaultTagMargin));
        textPaddingLeft = (int) typedArray.getDimension(R.styleable.TagView_textPaddingLeft, DimenUtils.dpToPx(getContext(), defaultTextPaddingLeft));
        textPaddingRight = (int) typedArray.getDimension(R.styleable.TagView_textPaddingRight, DimenUtils.dpToPx(getContext(), defaultTextPaddingRight));
        textPaddingTop = (int) typedArray.getDimension(R.styleable.TagView_textPaddingTop, DimenUtils.dpToPx(getContext(), defaultTextPaddingTop));
        textPaddingBottom = (int) typedArray.getDimension(R.styleable.TagView_textPaddingBottom, DimenUtils.dpToPx(getContext(), defaultTextPaddingBottom));
        typedArray.recycle();
    }

    public CustomTagView(Context context) {
        super(context, null);
        init(context, null, 0);
    }

    public CustomTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CustomTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public interface OnTagClickListener {

        void onTagClick(CustomTag tag, int position);
    }

    public interface OnTagLongClickListener {

        void onTagLongClick(CustomTag tag, int position);
    }

    public interface OnTagDeleteListener {

        void onTagDeleted(CustomTagView view, CustomTag tag, int position);
    }

    public void addTags(String[] tagArray) {

        // A null array is ignored. Each string becomes a CustomTag, followed by one rebuild.
        if (tagArray == null) {
            return;
        }

        for (String tagString : tagArray) {
            CustomTag customTag = new CustomTag(tagString);
            tags.add(customTag);
        }

        layoutTags();
    }

    public void addTag(CustomTag customTag) {

        tags.add(customTag);

        layoutTags();
    }

    public void setTags(List<CustomTag> customTags) {

        // A null list is ignored. Otherwise the list is copied into a new ArrayList, so later
        // edits to the caller's list do not show here.
        if (customTags == null) {
            return;
        }

        tags = new ArrayList<>();

        if (customTags.isEmpty()) {
            layoutTags();
        }

        tags.addAll(customTags);

        layoutTags();
    }

    public void clearTags() {
        // Children are removed directly, without a rebuild.
        tags.clear();
        removeAllViews();
    }

    public void removeTag(int index) {
        // Indexes at or past the size are ignored. A negative index throws from List.remove.
        if (index < tags.size()) {
            tags.remove(index);
            layoutTags();
        }
    }

    public int getLineMargin() {
        return lineMargin;
    }

    public void setLineMargin(float lineMargin) {
        // Margin and padding setters take dp, store pixels, and do not trigger a rebuild
        // themselves.
        this.lineMargin = DimenUtils.dpToPx(getContext(), lineMargin);
    }

    public int getTagMargin() {
        return tagMargin;
    }

    public void setTagMargin(float tagMargin) {
        this.tagMargin = DimenUtils.dpToPx(getContext(), tagMargin);
    }

    public int getTextPaddingLeft() {
        return textPaddingLeft;
    }

    public void setTextPaddingLeft(float textPaddingLeft) {
        this.textPaddingLeft = DimenUtils.dpToPx(getContext(), textPaddingLeft);
    }

    public int getTextPaddingRight() {
        return textPaddingRight;
    }

    public void setTextPaddingRight(float textPaddingRight) {
        this.textPaddingRight = DimenUtils.dpToPx(getContext(), textPaddingRight);
    }

    public int getTextPaddingTop() {
        return textPaddingTop;
    }

    public void setTextPaddingTop(float textPaddingTop) {
        this.textPaddingTop = DimenUtils.dpToPx(getContext(), textPaddingTop);
    }

    public int gettextPaddingBottom() {
        return textPaddingBottom;
    }

    public void settextPaddingBottom(float textPaddingBottom) {
        this.textPaddingBottom = DimenUtils.dpToPx(getContext(), textPaddingBottom);
    }

    public List<CustomTag> getTags() {
        // Returns the live list. Editing it does not rebuild the views.
        return tags;
    }

    public int getTagsCount() {
        return tags != null ? tags.size() : 0;
    }

    public void setMaxLine(int maxLine) {
        // Does not rebuild; the limit is applied by the next layoutTags call.
        this.maxLine = maxLine;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    public void setOnTagDeleteListener(OnTagDeleteListener listener) {
        this.tagDeleteListener = listener;
    }

    public void setOnTagLongClickListener(OnTagLongClickListener listener) {
        this.tagLongClickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Discards and rebuilds all tag views each time the view draws.
        layoutTags();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Non-positive measured widths are skipped, so the last positive width is kept.
        if (getMeasuredWidth() <= 0) {
            return;
        }

        availableWidth = getMeasuredWidth();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Also updated here, so a size change sets the wrap width even without a new measure pass.
        availableWidth = w;

    }
}
