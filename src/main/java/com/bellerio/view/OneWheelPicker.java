package com.bellerio.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.bean.TinyPickerValue;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-anchored dialog with one wheel of texts; confirm hands the selected text to the listener.
 */
public class OneWheelPicker implements OnLimitClickListener, TinyNumberPicker.OnValueChangeListener<TinyPickerValue> {

    private final Dialog dialog;
    private final View contentView;
    private final TextView titleView;
    private final TinyNumberPicker<TinyPickerValue> wheel;
    private final List<TinyPickerValue> values = new ArrayList<>();
    private CharSequence titleText;
    private int selectedIndex = 0;
    private OnDataPickerListener dataPickListener;

    public OneWheelPicker(Context context, String[] items) {
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                // Each item's value is its index, which onValueChange reads back as selectedIndex.
                values.add(new TinyPickerValue(items[i], i));
            }
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_one_wheel_picker, null);
        titleView = contentView.findViewById(R.id.popup_title_text);
        wheel = contentView.findViewById(R.id.popup_content_wheel);
        contentView.findViewById(R.id.popup_button_confirm).setOnClickListener(new LimitClickWrapper(this));
        contentView.findViewById(R.id.popup_button_cancel).setOnClickListener(new LimitClickWrapper(this));
        wheel.setOnValueChangedListener(this);
        // With no items the range is 0..0. The range is set before the values so that
        // setDisplayedValues clamps against the final range.
        wheel.setMaxValue(Math.max(0, values.size() - 1));
        wheel.setMinValue(0);
        wheel.setDisplayedValues(values);

        // The content is attached in onCreate, so the window gravity and full screen width take
        // effect when the dialog is first shown.
        dialog = new Dialog(context, R.style.PopupDialogAlertPick) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(contentView);
                if (getWindow() != null) {
                    getWindow().setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    layoutParams.width = DimenUtils.getScreenWidth();
                    getWindow().setAttributes(layoutParams);
                }
                setCanceledOnTouchOutside(true);
            }
        };
    }

    /**
     * Empty or null text is ignored, so the layout's own label is kept.
     */
    public OneWheelPicker setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            this.titleText = title;
        }
        return this;
    }

    /**
     * An index outside the items is ignored.
     */
    public void setSelection(int index) {
        if (index >= 0 && index < values.size()) {
            // wheel.setValue does not notify this picker, so the index is stored here as well.
            selectedIndex = index;
            wheel.setValue(index);
        }
    }

    public void setOnDataPickerListener(OnDataPickerListener l) {
        dataPickListener = l;
    }

    public void showPicker() {
        // With no items nothing is shown, since confirm would have nothing to hand over.
        if (values.isEmpty()) {
            return;
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        try {
            // Any exception from show is logged and swallowed, so the caller carries on without a
            // dialog.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onValueChange(TinyNumberPicker picker, TinyPickerValue oldVal, TinyPickerValue newVal) {
        if (newVal != null) {
            // getValue is the item index assigned in the constructor, not the wheel's value.
            selectedIndex = newVal.getValue();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.popup_button_confirm) {
            // Confirm dismisses rather than cancels, so no cancel listener runs on a pick.
            dialog.dismiss();
            // The bounds check keeps values.get from throwing if the index is out of range.
            if (dataPickListener != null && selectedIndex >= 0 && selectedIndex < values.size()) {
                dataPickListener.onDataPick(OneWheelPicker.this, values.get(selectedIndex).getName());
            }
        } else if (v.getId() == R.id.popup_button_cancel) {
            // cancel, unlike dismiss, also runs any cancel listener set on the dialog.
            dialog.cancel();
        }
    }

    public interface OnDataPickerListener {
        void onDataPick(OneWheelPicker picker, String item);
    }
}
