/*
 * Shows a bottom-anchored dialog with two TinyNumberPicker wheels and, when confirm is pressed,
 * reports the names of the items picked on both. The constructors turn arrays or lists into stored
 * value lists, and init inflates the layout and builds the Dialog. The dialog's onCreate runs on
 * first show and pushes the title, button texts, wheel ranges, displayed values and initial
 * indices into the views. onValueChange then tracks each wheel's selection; when wheel 1 moves
 * onto or off value 24, refreshSecondWheel swaps wheel 2 between its default list and its
 * alternative list. Setters such as setTitle and setInitialIndex only store fields, so they must
 * be called before the first show to take effect.
 */
package com.bellerio.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bellerio.R;
import com.bellerio.bean.TinyPickerValue;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One object is the click listener of both buttons (through LimitClickWrapper) and the
 * value-change listener of both wheels, telling them apart by view id and by picker identity.
 */
public class TwoWheelPicker implements OnLimitClickListener, TinyNumberPicker.OnValueChangeListener<TinyPickerValue> {

    private View contentView;
    private Dialog dialog;
    private TextView titleView;
    private TextView confirmView;
    private TextView cancelView;
    private TinyNumberPicker<TinyPickerValue> wheel1;
    private TinyNumberPicker<TinyPickerValue> wheel2;
    private CharSequence titleText;
    private CharSequence confirmText;
    private CharSequence cancelText;
    private boolean cancelableOnTouchOutside;
    private int dialogWidth;
    private OnDataPickerListener dataPickListener;
    private OnPickerCancelListener cancelListener;
    private OnPickerDismissListener dismissListener;

    /**
     * wheel2Values is the list wheel 2 currently shows and the one onClick reads;
     * wheel2DefaultValues and wheel2AltValues are the two sources refreshSecondWheel copies it
     * from.
     */
    private List<TinyPickerValue> wheel1Values = new ArrayList<>();
    private List<TinyPickerValue> wheel2Values = new ArrayList<>();
    private List<TinyPickerValue> wheel2DefaultValues = new ArrayList<>();
    private List<TinyPickerValue> wheel2AltValues = new ArrayList<>();

    /**
     * Indices to select when the dialog is created; both default to 0, and setInitialIndex takes
     * only non-negative values.
     */
    private int initialIndex1 = 0;
    private int initialIndex2 = 0;
    /**
     * Set from the initial indices in onCreate, then from each new item's getValue, which equals
     * its list position when the lists come from string arrays.
     */
    private int selectedIndex1;
    private int selectedIndex2;

    public TwoWheelPicker(Context context, ArrayList<TinyPickerValue> wheel1Values, ArrayList<TinyPickerValue> wheel2Values, ArrayList<TinyPickerValue> wheel2AltValues) {
        super();
        init(context, wheel1Values, wheel2Values, wheel2AltValues);

    }

    /**
     * Each string becomes a TinyPickerValue numbered by its position, so "a","b" give (a,0),(b,1);
     * a null array gives an empty list.
     */
    public TwoWheelPicker(Context context, String[] wheel1Values, String[] wheel2Values, String[] wheel2AltValues) {
        super();
        ArrayList<TinyPickerValue> wheel1ValuesBean = new ArrayList<>();
        if (wheel1Values != null) {
            for (int i = 0; i < wheel1Values.length; i++) {
                TinyPickerValue wheel1Value = new TinyPickerValue(wheel1Values[i], i);
                wheel1ValuesBean.add(wheel1Value);
            }
        }
        ArrayList<TinyPickerValue> wheel2ValuesBean = new ArrayList<>();
        if (wheel2Values != null) {
            for (int i = 0; i < wheel2Values.length; i++) {
                TinyPickerValue wheel2Value = new TinyPickerValue(wheel2Values[i], i);
                wheel2ValuesBean.add(wheel2Value);
            }
        }
        ArrayList<TinyPickerValue> wheel2AltValuesBean = new ArrayList<>();
        if (wheel2AltValues != null) {
            for (int i = 0; i < wheel2AltValues.length; i++) {
                TinyPickerValue wheel2AltValue = new TinyPickerValue(wheel2AltValues[i], i);
                wheel2AltValuesBean.add(wheel2AltValue);
            }
        }
        init(context, wheel1ValuesBean, wheel2ValuesBean, wheel2AltValuesBean);

    }

    /**
     * The dialog's onCreate reads fields set later in this method and by the setters, so it sees
     * their values at first show, not at construction.
     */
    public void init(Context context, ArrayList<TinyPickerValue> wheel1Values, ArrayList<TinyPickerValue> wheel2Values, ArrayList<TinyPickerValue> wheel2AltValues) {
        dialog = new Dialog(context, R.style.PopupDialogAlertPick) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(contentView);
                if (getWindow() != null) {
                    getWindow().setGravity(Gravity.BOTTOM);
                }
                android.view.WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.width = dialogWidth;
                getWindow().setAttributes(layoutParams);

                // Null or empty texts leave whatever text the layout already has.
                if (!TextUtils.isEmpty(titleText)) {
                    titleView.setText(titleText);
                }
                if (!TextUtils.isEmpty(confirmText)) {
                    confirmView.setText(confirmText);
                }
                if (!TextUtils.isEmpty(cancelText)) {
                    cancelView.setText(cancelText);
                }

                confirmView.setOnClickListener(new LimitClickWrapper(TwoWheelPicker.this));
                cancelView.setOnClickListener(new LimitClickWrapper(TwoWheelPicker.this));

                // The same flag also makes onKeyDown below swallow the back key.
                setCanceledOnTouchOutside(cancelableOnTouchOutside);

                setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (dismissListener != null) {
                            dismissListener.onDismiss(TwoWheelPicker.this);
                        }
                    }
                });

                // Range 0 to size-1 makes each wheel position an index into its list.
                wheel1.setMaxValue(TwoWheelPicker.this.wheel1Values.size() - 1);
                wheel1.setMinValue(0);
                wheel1.setDisplayedValues(TwoWheelPicker.this.wheel1Values);
                wheel2.setMaxValue(TwoWheelPicker.this.wheel2Values.size() - 1);
                wheel2.setMinValue(0);
                wheel2.setDisplayedValues(TwoWheelPicker.this.wheel2Values);

                wheel1.setValue(initialIndex1);
                wheel2.setValue(initialIndex2);

                selectedIndex1 = TwoWheelPicker.this.initialIndex1;
                selectedIndex2 = TwoWheelPicker.this.initialIndex2;

                // An initial first-wheel index of 24 starts wheel 2 on the alternative list, and
                // that refresh moves selectedIndex2 and wheel 2 to the last item, replacing
                // initialIndex2.
                if (selectedIndex1 == 24) {
                    refreshSecondWheel(true);
                }

            }

            @Override
            public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
                // With outside-touch cancel off, back is consumed here and does not close the
                // dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK && !cancelableOnTouchOutside) {
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }

        };

        // Returns only when both lists are null or empty, leaving the views uninflated and wheel1
        // and wheel2 null.
        if ((wheel1Values == null || wheel1Values.size() == 0) && (wheel2Values == null || wheel2Values.size() == 0)) {
            return;
        }

        this.wheel1Values.addAll(wheel1Values);
        this.wheel2Values.addAll(wheel2Values);
        // A second copy of the first wheel-2 list is kept so refreshSecondWheel can restore it
        // after the alternative list was shown.
        this.wheel2DefaultValues.addAll(wheel2Values);
        this.wheel2AltValues.addAll(wheel2AltValues);

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_two_wheel_picker, null);
        titleView = contentView.findViewById(R.id.popup_title_text);
        confirmView = contentView.findViewById(R.id.popup_button_confirm);
        cancelView = contentView.findViewById(R.id.popup_button_cancel);
        wheel1 = contentView.findViewById(R.id.popup_content_wheel1);
        wheel2 = contentView.findViewById(R.id.popup_content_wheel2);

        wheel1.setOnValueChangedListener(this);
        wheel2.setOnValueChangedListener(this);

        cancelableOnTouchOutside = true;
        // Full screen width, applied as the window width in onCreate.
        dialogWidth = DimenUtils.getScreenWidth();
    }

    /**
     * Null or empty titles are ignored and keep any earlier title; the same holds for the two
     * button texts below.
     */
    public TwoWheelPicker setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            this.titleText = title;
        }
        return this;
    }

    public TwoWheelPicker setConfirmText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            this.confirmText = text;
        }
        return this;
    }

    public TwoWheelPicker setCancelText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            this.cancelText = text;
        }
        return this;
    }

    public TwoWheelPicker setCancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    /**
     * Empty arguments are ignored; otherwise the stored lists are replaced by the given ones, the
     * wheels are refilled from them, and each wheel is set to its first item's name.
     */
    public void updateValues(ArrayList<TinyPickerValue> wheel1Values, ArrayList<TinyPickerValue> wheel2Values) {
        // wheel1 is null when init returned early, so nothing changes in that case.
        if (wheel1Values != null && wheel1Values.size() != 0 && wheel1 != null) {
            this.wheel1Values.clear();
            this.wheel1Values.addAll(wheel1Values);
            wheel1.setMaxValue(this.wheel1Values.size() - 1);
            wheel1.setMinValue(0);
            wheel1.setDisplayedValues(this.wheel1Values);
            wheel1.setValue(this.wheel1Values.get(0).getName());
        }
        if (wheel2Values != null && wheel2Values.size() != 0 && wheel2 != null) {
            // The default copy is replaced too, so a later refresh back from the alternative list
            // restores these new values.
            this.wheel2Values.clear();
            this.wheel2Values.addAll(wheel2Values);
            this.wheel2DefaultValues.clear();
            this.wheel2DefaultValues.addAll(wheel2Values);
            wheel2.setMaxValue(this.wheel2Values.size() - 1);
            wheel2.setMinValue(0);
            wheel2.setDisplayedValues(this.wheel2Values);
            wheel2.setValue(this.wheel2Values.get(0).getName());
        }
    }

    /**
     * Strings are numbered by position as in the array constructor; a null or empty array gives an
     * empty list, which updateValues ignores, so that wheel keeps its items.
     */
    public void setValues(String[] wheel1Values, String[] wheel2Values) {
        ArrayList<TinyPickerValue> wheel1ValuesBean = new ArrayList<>();
        if (wheel1Values != null && wheel1Values.length != 0) {
            for (int i = 0; i < wheel1Values.length; i++) {
                TinyPickerValue wheel1Value = new TinyPickerValue(wheel1Values[i], i);
                wheel1ValuesBean.add(wheel1Value);
            }
        }
        ArrayList<TinyPickerValue> wheel2ValuesBean = new ArrayList<>();
        if (wheel2Values != null && wheel2Values.length != 0) {
            for (int i = 0; i < wheel2Values.length; i++) {
                TinyPickerValue wheel2Value = new TinyPickerValue(wheel2Values[i], i);
                wheel2ValuesBean.add(wheel2Value);
            }
        }
        updateValues(wheel1ValuesBean, wheel2ValuesBean);
    }

    public void setWrapWheel1(boolean isWrap) {
        if (wheel1 != null) {
            wheel1.setWrapSelectorWheel(isWrap);
        }
    }

    public void setWrapWheel2(boolean isWrap) {
        if (wheel2 != null) {
            wheel2.setWrapSelectorWheel(isWrap);
        }
    }

    /**
     * Negative indices keep the stored index; values are not checked against the list sizes.
     */
    public void setInitialIndex(int initialIndex1, int initialIndex2) {
        if (initialIndex1 >= 0) {
            this.initialIndex1 = initialIndex1;
        }
        if (initialIndex2 >= 0) {
            this.initialIndex2 = initialIndex2;
        }
    }

    /**
     * Confirm dismisses and then reports the names at the selected indices of the lists as they
     * are now, so after a refresh wheel 2's name comes from the list it shows. Cancel calls
     * cancel, which also ends in the dismiss listener set in onCreate.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.popup_button_confirm) {
            dialog.dismiss();
            if (dataPickListener != null) {
                dataPickListener.onDataPick(TwoWheelPicker.this, wheel1Values.get(selectedIndex1).getName(), wheel2Values.get(selectedIndex2).getName());
            }
        } else if (v.getId() == R.id.popup_button_cancel) {
            dialog.cancel();
            if (cancelListener != null) {
                cancelListener.onCancel(TwoWheelPicker.this);
            }
        }
    }

    public void setOnDataPickerListener(OnDataPickerListener l) {
        dataPickListener = l;
    }

    public void setOnPickerCancelListener(OnPickerCancelListener l) {
        cancelListener = l;
    }

    /**
     * Exceptions thrown by Dialog.show are printed and dropped.
     */
    public void show() {
        try {
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnPickerDismissListener(OnPickerDismissListener l) {
        dismissListener = l;
    }

    @Override
    public void onValueChange(TinyNumberPicker picker, TinyPickerValue oldVal, TinyPickerValue newVal) {
        if (newVal == null) {
            return;
        }
        try {
            if (picker == wheel1) {
                // Refreshes only when wheel 1 crosses value 24. Going from 23 to 24 loads the
                // alternative list, 24 to 25 restores the default list, and 10 to 11 leaves wheel
                // 2 alone. selectedIndex1 still holds the old value here, which the comparison
                // relies on.
                if (newVal.getValue() == 24 && selectedIndex1 != 24 || selectedIndex1 == 24 && newVal.getValue() != 24) {
                    refreshSecondWheel(newVal.getValue() == 24);
                }
                selectedIndex1 = newVal.getValue();
            } else if (picker == wheel2) {
                selectedIndex2 = newVal.getValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the chosen source into wheel2Values, the list onClick reads, then resets wheel 2's
     * range and displayed values to match it.
     */
    private void refreshSecondWheel(boolean isNightLeapMonth) {
        wheel2Values.clear();
        if (isNightLeapMonth) {
            wheel2Values.addAll(wheel2AltValues);
            // The selection moves to the last item on either list, matching the wheel, which is
            // always set to the last index.
            selectedIndex2 = wheel2Values.size() - 1;
        } else {
            wheel2Values.addAll(wheel2DefaultValues);
            selectedIndex2 = wheel2Values.size() - 1;
        }
        int maxValue = wheel2Values.size() - 1;
        wheel2.setMinValue(0);
        wheel2.setMaxValue(maxValue);
        wheel2.setDisplayedValues(wheel2Values);
        wheel2.setValue(maxValue);
        // Asks for a redraw so the swapped items show at once.
        wheel2.postInvalidate();
    }

    /**
     * Called after the dialog is dismissed, with the names of both selected items.
     */
    public interface OnDataPickerListener {
        void onDataPick(TwoWheelPicker service, String name1, String name2);
    }

    public interface OnPickerCancelListener {
        void onCancel(TwoWheelPicker service);
    }

    public interface OnPickerDismissListener {
        void onDismiss(TwoWheelPicker service);
    }

}
