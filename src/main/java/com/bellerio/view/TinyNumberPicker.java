package com.bellerio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.bellerio.bean.TinyPickerValue;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of displayed values, like NumberPicker: the value runs from minValue to maxValue and
 * shows the displayed value at index (value - minValue). Dragging or flinging the wheel settles on
 * a row and then tells the listener; setValue does not. With wrapSelectorWheel the wheel runs
 * round endlessly.
 */
public class TinyNumberPicker<T extends TinyPickerValue> extends View {

    public interface OnValueChangeListener<T extends TinyPickerValue> {
        void onValueChange(TinyNumberPicker<?> picker, T oldVal, T newVal);
    }

    /**
     * The view is five rows tall, with the selected row in the middle.
     */
    private static final int VISIBLE_ROWS = 5;

    private final List<T> displayedValues = new ArrayList<>();
    private int minValue = 0;
    private int maxValue = 0;
    private int value = 0;
    private boolean wrapSelectorWheel = false;

    private int defaultTextColor = Color.parseColor("#FF999999");
    private int selectedTextColor = Color.parseColor("#FF333333");
    private Drawable selectionDivider;
    private int dividerHeight;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final float selectedTextSize;
    private final int rowHeight;

    /** Scroll position in pixels: row i sits at the centre when offset == i * rowHeight. */
    private int offset = 0;
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private float lastY;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private boolean settling = false;

    private OnValueChangeListener<T> listener;

    public TinyNumberPicker(Context context) {
        this(context, null);
    }

    public TinyNumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TinyNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        // For example, 18sp at density 2 is 36px, giving a row height of 86px.
        rowHeight = (int) (selectedTextSize * 2.4f);
        // The divider is at least 1px, even on low densities.
        dividerHeight = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // Flings are capped at a quarter of the system maximum speed, which keeps them short.
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity() / 4;
    }

    public void setOnValueChangedListener(OnValueChangeListener<T> listener) {
        this.listener = listener;
    }

    public void setDisplayedValues(List<T> values) {
        displayedValues.clear();
        if (values != null) {
            displayedValues.addAll(values);
        }
        // Stops a running fling so that it cannot overwrite the offset set below.
        scroller.forceFinished(true);
        // Re-clamps the value to the new number of rows.
        setValueInternal(value);
    }

    public List<T> getDisplayedValues() {
        return displayedValues;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // min never exceeds max: each setter pulls the other bound along.
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        setValueInternal(value);
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (minValue > maxValue) {
            minValue = maxValue;
        }
        setValueInternal(value);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setValue(int value) {
        scroller.forceFinished(true);
        setValueInternal(value);
    }

    /** Selects the row whose text is the given text; an unknown text changes nothing. */
    public void setValue(String text) {
        for (int i = 0; i < displayedValues.size(); i++) {
            T item = displayedValues.get(i);
            if (item != null && text != null && text.equals(item.getName())) {
                // Values are offset by minValue, so list index i is value minValue + i.
                setValue(minValue + i);
                return;
            }
        }
    }

    public int getValue() {
        return value;
    }

    public T getCurrentValue() {
        // Returns null when the value has no matching displayed item.
        return itemAt(value - minValue);
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        this.wrapSelectorWheel = wrapSelectorWheel;
        invalidate();
    }

    public void setDefaultTextColor(int color) {
        this.defaultTextColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        invalidate();
    }

    public void setSelectionDivider(Drawable divider) {
        this.selectionDivider = divider;
        invalidate();
    }

    private int rowCount() {
        // The row count is the range size, limited by the list size when a list is set. For
        // example, range 0..9 with 4 values gives 4 rows.
        return Math.max(0, Math.min(maxValue - minValue + 1, displayedValues.isEmpty() ? maxValue - minValue + 1 : displayedValues.size()));
    }

    private T itemAt(int index) {
        if (index < 0 || index >= displayedValues.size()) {
            return null;
        }
        return displayedValues.get(index);
    }

    private void setValueInternal(int newValue) {
        int count = rowCount();
        if (count <= 0) {
            value = minValue;
            offset = 0;
        } else {
            // Clamps into the rows that exist and places that row at the centre.
            value = Math.max(minValue, Math.min(minValue + count - 1, newValue));
            offset = (value - minValue) * rowHeight;
        }
        invalidate();
    }

    /** The index shown at the centre for the current offset, wrapped or clamped. */
    private int centreIndex() {
        int count = rowCount();
        if (count <= 0) {
            return 0;
        }
        // The offset is rounded to the nearest row. A wrapping wheel uses floor modulo so negative
        // offsets wrap: row -1 of 5 becomes index 4.
        int index = Math.round(offset / (float) rowHeight);
        if (wrapSelectorWheel) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        return index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = rowHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom();
        textPaint.setTextSize(selectedTextSize);
        float maxTextWidth = 0;
        for (T item : displayedValues) {
            if (item != null && item.getName() != null) {
                maxTextWidth = Math.max(maxTextWidth, textPaint.measureText(item.getName()));
            }
        }
        // Width is the widest text at the selected size plus one row height of margin.
        int desiredWidth = (int) maxTextWidth + rowHeight + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = rowCount();
        float centreX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float centreY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;

        if (selectionDivider != null) {
            // The two dividers mark the top and bottom edges of the centre row.
            int top = (int) (centreY - rowHeight / 2f);
            int bottom = (int) (centreY + rowHeight / 2f);
            selectionDivider.setBounds(0, top, getWidth(), top + dividerHeight);
            selectionDivider.draw(canvas);
            selectionDivider.setBounds(0, bottom - dividerHeight, getWidth(), bottom);
            selectionDivider.draw(canvas);
        }
        if (count <= 0) {
            return;
        }

        // One extra row on each side draws the partly visible rows while scrolling. For example,
        // offset 250 with rows of 100 draws rows -1 to 6.
        int firstRow = (int) Math.floor(offset / (float) rowHeight) - VISIBLE_ROWS / 2 - 1;
        int lastRow = firstRow + VISIBLE_ROWS + 2;
        for (int row = firstRow; row <= lastRow; row++) {
            int index = row;
            if (wrapSelectorWheel) {
                index = ((row % count) + count) % count;
            } else if (row < 0 || row >= count) {
                continue;
            }
            T item = itemAt(index);
            if (item == null || item.getName() == null) {
                continue;
            }
            float y = centreY + row * rowHeight - offset;
            float distance = Math.abs(y - centreY) / rowHeight;
            // A row counts as selected while its centre is within half a row of the middle.
            boolean selected = distance < 0.5f;
            textPaint.setTextSize(selected ? selectedTextSize : textSize);
            textPaint.setColor(selected ? selectedTextColor : defaultTextColor);
            // The fade goes from 255 at the centre to 0 at three rows away, but never below 60.
            // For example, a distance of 1.5 rows gives 127.
            textPaint.setAlpha(Math.max(60, (int) (255 * (1f - Math.min(1f, distance / (VISIBLE_ROWS / 2f + 0.5f))))));
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Shifts the baseline so that the text is centred vertically on y.
            float baseline = y - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(item.getName(), centreX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here, on the down event, means no further events of that gesture arrive.
        if (!isEnabled() || rowCount() <= 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps a parent scroll view from taking vertical drags away from the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // A finger moving down lowers the offset and brings earlier rows to the centre.
                scrollWheelBy((int) (lastY - y));
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    // A wrapping wheel gets half the int range as bounds, so offset arithmetic
                    // cannot overflow; settle later folds the offset back into a single turn.
                    int min = wrapSelectorWheel ? Integer.MIN_VALUE / 2 : 0;
                    int max = wrapSelectorWheel ? Integer.MAX_VALUE / 2 : (rowCount() - 1) * rowHeight;
                    // The velocity is negated because the offset grows as the finger moves up.
                    scroller.fling(0, offset, 0, -velocity, 0, 0, min, max);
                    settling = true;
                    postInvalidateOnAnimation();
                } else {
                    snapToRow();
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                snapToRow();
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void scrollWheelBy(int dy) {
        offset += dy;
        if (!wrapSelectorWheel) {
            offset = Math.max(0, Math.min((rowCount() - 1) * rowHeight, offset));
        }
        invalidate();
    }

    private void snapToRow() {
        int target = Math.round(offset / (float) rowHeight) * rowHeight;
        if (!wrapSelectorWheel) {
            target = Math.max(0, Math.min((rowCount() - 1) * rowHeight, target));
        }
        // When the offset is already on a row, the value is taken at once with no animation.
        if (target == offset) {
            settling = false;
            settle();
            return;
        }
        scroller.startScroll(0, offset, 0, target - offset, 200);
        settling = true;
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // computeScroll runs on every draw, so only a fling or snap in progress may move the
        // offset.
        if (!settling) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                // When the fling ends, the offset is snapped to a row; the next pass that finds it
                // aligned settles.
                snapToRow();
            } else {
                postInvalidateOnAnimation();
            }
        } else {
            snapToRow();
        }
    }

    /** Takes the centred row as the value; a change is reported to the listener. */
    private void settle() {
        int count = rowCount();
        if (count <= 0) {
            return;
        }
        int index = centreIndex();
        // Keeps the offset small after many turns of a wrapping wheel.
        offset = index * rowHeight;
        int newValue = minValue + index;
        if (newValue != value) {
            // The old item is read before value changes, so the listener gets both the previous
            // and the new item.
            T oldItem = getCurrentValue();
            value = newValue;
            if (listener != null) {
                listener.onValueChange(this, oldItem, getCurrentValue());
            }
        }
        invalidate();
    }
}
