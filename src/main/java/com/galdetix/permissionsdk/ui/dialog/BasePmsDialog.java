package com.galdetix.permissionsdk.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdetix.epermission.R;

/**
 * Layout, views and button wiring shared by the Pms dialogs: the buttons go to legacyClickListener;
 * when the dialog has a checkbox, the positive button needs it ticked.
 */
public abstract class BasePmsDialog extends AbstractPmsDialog {

    public abstract int getLayoutId();

    public abstract void initView(@NonNull View contentView, @Nullable Bundle savedInstanceState);

    public abstract View getNegativeButton();

    public abstract View getPositiveButton();

    public abstract CheckBox getCheckBox();

    /** After the negative button's listener ran: closes the dialog. */
    public void onNegativeHandled() {
        if (isViewReady()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close the dialog. Only the negative button
        // dismisses it here.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The title feature must be removed before the dialog's content is set, and that
            // happens after onCreateView returns.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the getters below, so subclasses must have found their buttons and checkbox
        // by now.
        initView(view, savedInstanceState);
        View positive = getPositiveButton();
        if (positive != null) {
            positive.setOnClickListener(v -> {
                CheckBox checkBox = getCheckBox();
                // An unticked checkbox blocks the positive click with a toast, and the listener is
                // not called.
                if (checkBox != null && !checkBox.isChecked()) {
                    Toast.makeText(v.getContext(), R.string.pms_privacy_check_toast, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (legacyClickListener != null) {
                    legacyClickListener.onPositiveClick(v);
                }
            });
        }
        View negative = getNegativeButton();
        if (negative != null) {
            negative.setOnClickListener(v -> {
                if (legacyClickListener != null) {
                    legacyClickListener.onNegativeClick(v);
                }
                // Runs even with no listener, so the negative button closes the dialog whenever
                // the view is up.
                onNegativeHandled();
            });
        }
        // Set last, so isViewReady stays false while initView and the wiring run.
        viewReady = true;
    }
}
