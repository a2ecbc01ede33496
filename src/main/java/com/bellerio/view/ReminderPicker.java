/*
 * Shows a bottom-anchored multi-select dialog in which the user taps reminder types laid out in a
 * grid and then confirms or cancels. The constructor inflates the views and builds the Dialog, but
 * the listeners, button texts, width and outside-touch flag are applied only in the Dialog's
 * onCreate, which runs when show() first displays it, so setters must be called before that. Grid
 * taps mutate the shared selectedTypes list and refresh the adapter, whose getView asks isSelected
 * to pick each cell's colours. Button clicks come back through onClick, which closes the dialog
 * and reports to the OnPickerAction callback.
 */
package com.bellerio.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bellerio.R;
import com.bellerio.event.ReminderHelper;
import com.bellerio.utils.ClickUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;
import com.rj.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选
 */
public class ReminderPicker implements OnLimitClickListener {
    private Dialog dialog;
    private View contentView;
    private GridView gridView;
    private TextView confirmButton;
    private TextView cancelButton;
    private ReminderAdapter adapter;
    /**
     * Current selection, shared by the tap handler, the adapter's highlighting and onConfirm; the
     * tap handler keeps it as either RT_NOT_REMIND alone or one to three other types, but
     * setSelectedTypes copies in whatever it is given.
     */
    private List<ReminderHelper.ReminderType> selectedTypes = new ArrayList<>();

    /**
     * Governs both outside-touch cancelling and, in onKeyDown, whether the back key may close the
     * dialog; defaults to true.
     */
    private boolean cancelOnTouchOutside;
    /**
     * Window width applied in onCreate; the constructor sets it to the screen width from
     * DimenUtils.
     */
    private int dialogWidth;

    private CharSequence confirmText;
    private CharSequence cancelText;
    private OnPickerAction action;

    public ReminderPicker(Context ctx) {
        // onCreate uses fields assigned after this anonymous Dialog is built; that works because
        // onCreate runs later, when the dialog is first shown.
        dialog = new Dialog(ctx, R.style.PopupDialogAlertPick) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(contentView);

                if (getWindow() != null) {
                    getWindow().setGravity(Gravity.BOTTOM);
                }
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                // Overrides the style's width so the sheet spans dialogWidth, the full screen
                // width by default.
                attrs.width = dialogWidth;
                getWindow().setAttributes(attrs);

                // Without custom texts the layout's own button labels stay.
                if (!TextUtils.isEmpty(confirmText)) {
                    confirmButton.setText(confirmText);
                }
                if (!TextUtils.isEmpty(cancelText)) {
                    cancelButton.setText(cancelText);
                }

                confirmButton.setOnClickListener(new LimitClickWrapper(ReminderPicker.this));
                cancelButton.setOnClickListener(new LimitClickWrapper(ReminderPicker.this));

                setCanceledOnTouchOutside(cancelOnTouchOutside);

                // Confirm, cancel, back key and outside touch all end in a dismissal that passes
                // through here, so onDismiss fires in addition to onConfirm or onCancel.
                setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (action != null) {
                            action.onDismiss();
                        }
                    }
                });

                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // getItem returns null for an out-of-range position; then the selection is
                        // left alone but the grid is still refreshed.
                        ReminderHelper.ReminderType item = adapter.getItem(position);
                        if (item != null) {
                            // Choosing "no reminder" replaces any other selection, making it
                            // exclusive.
                            if (item == ReminderHelper.ReminderType.RT_NOT_REMIND) {
                                selectedTypes.clear();
                                selectedTypes.add(item);
                            }
                            else {
                                // Picking any real type first drops "no reminder"; e.g. with
                                // [RT_NOT_REMIND], tapping type A leaves [] and A is then added,
                                // giving [A].
                                selectedTypes.remove(ReminderHelper.ReminderType.RT_NOT_REMIND);
                                if (selectedTypes.contains(item)) {
                                    // Deselecting the only chosen type is refused so the list
                                    // never becomes empty: with [A], tapping A returns here and A
                                    // stays.
                                    if (selectedTypes.size() <= 1) {
                                        return;
                                    }
                                    selectedTypes.remove(item);
                                }
                                else {
                                    // A fourth distinct type is refused with a toast; with [A, B,
                                    // C], tapping D returns here and the list is unchanged.
                                    if (selectedTypes.size() >= 3) {
                                        ToastUtils.show("最多支持3个提醒");
                                        return;
                                    }
                                    selectedTypes.add(item);
                                }
                            }
                        }
                        // Redraws every cell so getView re-reads isSelected for the new state.
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
                // When outside-touch cancelling is off, the back key is swallowed too, so only the
                // buttons can close the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!cancelOnTouchOutside) {
                        return true;
                    }
                }
                return super.onKeyDown(keyCode, event);
            }
        };
        contentView = LayoutInflater.from(ctx).inflate(R.layout.dialog_reminder_picker, null);
        gridView = (GridView) contentView.findViewById(R.id.reminder_picker_grid_view);
        confirmButton = (TextView) contentView.findViewById(R.id.reminder_picker_button_confirm);
        cancelButton = (TextView) contentView.findViewById(R.id.reminder_picker_button_cancel);
        adapter = new ReminderAdapter(ctx);
        cancelOnTouchOutside = true;
        dialogWidth = DimenUtils.getScreenWidth();
    }

    /**
     * Membership test the adapter uses to highlight a cell; a null type is never selected.
     */
    public boolean isSelected(ReminderHelper.ReminderType type) {
        return type != null && (selectedTypes.contains(type));
    }

    public ReminderPicker setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        return this;
    }

    /**
     * Null or empty text keeps the previous value, and the value is only read in onCreate, so it
     * must be set before the first show().
     */
    public ReminderPicker setCancelText(CharSequence cancelText) {
        if (!TextUtils.isEmpty(cancelText)) {
            this.cancelText = cancelText;
        }
        return this;
    }

    /**
     * Same rule as setCancelText: empty input is ignored and the text takes effect only if set
     * before the first show().
     */
    public ReminderPicker setConfirmText(CharSequence confirmText) {
        if (!TextUtils.isEmpty(confirmText)) {
            this.confirmText = confirmText;
        }
        return this;
    }

    public void setOnPickerAction(OnPickerAction action) {
        this.action = action;
    }

    /**
     * Copies the given entries into the picker's own list rather than keeping the caller's list,
     * so later taps do not change it; null is ignored and the current selection stays.
     */
    public void setSelectedTypes(List<ReminderHelper.ReminderType> selectedTypes) {
        if (selectedTypes != null) {
            if (this.selectedTypes == null) {
                this.selectedTypes = new ArrayList<>();
            }
            this.selectedTypes.clear();
            this.selectedTypes.addAll(selectedTypes);
        }
    }

    /**
     * A null array is ignored, keeping the types the adapter loaded from
     * ReminderHelper.getAllTypes().
     */
    public void setReminderTypes(ReminderHelper.ReminderType[] types) {
        if (adapter != null) {
            adapter.setTypes(types);
        }
    }

    public void show() {
        // Exceptions thrown by Dialog.show() are printed rather than passed to the caller.
        try {
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // onConfirm receives the picker's own selectedTypes list object, not a copy.
        if (v.getId() == R.id.reminder_picker_button_confirm) {
            dialog.dismiss();
            if (action != null) {
                action.onConfirm(selectedTypes);
            }
        }
        else if (v.getId() == R.id.reminder_picker_button_cancel) {
            // cancel() also dismisses, so the listener receives both onCancel and onDismiss.
            dialog.cancel();
            if (action != null) {
                action.onCancel();
            }
        }
    }

    public interface OnPickerAction {
        void onConfirm(List<ReminderHelper.ReminderType> types);

        void onCancel();

        void onDismiss();
    }

    /**
     * Grid adapter over an array of reminder types; it is a non-static inner class so getView can
     * call the outer isSelected.
     */
    private class ReminderAdapter extends BaseAdapter {
        private Context context;
        private ReminderHelper.ReminderType[] types;

        public ReminderAdapter(Context context) {
            this.context = context;
            this.types = ReminderHelper.getAllTypes();
        }

        @Override
        public int getCount() {
            return types == null ? 0 : types.length;
        }

        @Override
        public ReminderHelper.ReminderType getItem(int position) {
            // Out-of-range positions yield null instead of an exception, which both the click
            // handler and getView handle.
            if (types != null && position >= 0 && position < types.length) {
                return types[position];
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setTypes(ReminderHelper.ReminderType[] types) {
            if (types != null) {
                this.types = types;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Fresh cells are inflated and tagged with a ViewHolder once; recycled cells reuse the
            // holder from their tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_reminder_picker, null);
                TextView nameView = (TextView) convertView.findViewById(R.id.reminder_picker_item_name_view);
                holder = new ViewHolder();
                holder.nameView = nameView;
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            ReminderHelper.ReminderType item = getItem(position);
            holder.nameView.setText(item == null ? "" : item.getName());
            // Selected cells get the red background with white text, others white with grey text;
            // both branches set both properties so recycled views do not keep stale colours.
            if (isSelected(item)) {
                holder.nameView.setBackgroundResource(R.drawable.reminder_bg_btn_red);
                holder.nameView.setTextColor(Color.parseColor("#ffffff"));
            }
            else {
                holder.nameView.setBackgroundResource(R.drawable.reminder_bg_btn_white);
                holder.nameView.setTextColor(Color.parseColor("#666666"));
            }
            return convertView;
        }

        private class ViewHolder {
            TextView nameView;
        }
    }
}
