/*
 * Shows a picker dialog anchored to the bottom of the screen, holding a grid of strings in which
 * one cell is highlighted as the selection. Callers configure it through the setters, then call
 * show(); the dialog's onCreate runs on the first show and reads the texts, cancelable flag and
 * adapter at that point, so those setters must be called before showing. Tapping a cell moves
 * selectedIndex and redraws the grid. Confirm reports the index and its string to OnPickerAction,
 * and cancel reports a cancel; both paths close the dialog, which also triggers onDismiss.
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
import com.bellerio.utils.ClickUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GridPicker implements OnLimitClickListener {

    private Dialog dialog;

    private View contentView;

    private TextView confirmButton;
    private TextView cancelButton;
    private GridView gridView;

    private CharSequence cancelText;

    private CharSequence confirmText;

    private boolean cancelable;

    private GridAdapter adapter;

    private int dialogWidth;

    /**
     * Shared by the item click handler, which writes it, GridAdapter.getView, which highlights the
     * matching cell, and onClick, which reports it. It starts at 0, so confirming without a tap
     * reports the first item.
     */
    private int selectedIndex;

    private OnPickerAction listener;

    public GridPicker(Context context) {
        // The anonymous Dialog subclass builds its UI lazily in onCreate, using the views, texts
        // and adapter prepared in this constructor and the setters.
        dialog = new Dialog(context, R.style.PopupDialogAlertPick) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(contentView);
                if (getWindow() != null) {
                    getWindow().setGravity(Gravity.BOTTOM);
                }
                // The width is the screen width read once in the constructor, so the dialog spans
                // the full width.
                WindowManager.LayoutParams params = getWindow()
                        .getAttributes();
                params.width = dialogWidth;
                getWindow().setAttributes(params);

                // An empty text keeps whatever the layout file defines for the button.
                if (!TextUtils.isEmpty(confirmText)) {
                    confirmButton.setText(confirmText);
                }

                if (!TextUtils.isEmpty(cancelText)) {
                    cancelButton.setText(cancelText);
                }

                // Both buttons route to this object's onClick, which tells them apart by view id.
                confirmButton.setOnClickListener(new LimitClickWrapper(GridPicker.this));
                cancelButton.setOnClickListener(new LimitClickWrapper(GridPicker.this));

                setCanceledOnTouchOutside(cancelable);
                setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    }
                });

                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // When ClickUtils.isFastClick() reports true the tap is dropped and the
                        // selection stays as it was. Otherwise the index is stored and the whole
                        // grid is rebound so the old cell loses its highlight and the new one
                        // gains it.
                        if(ClickUtils.isFastClick()) {
                            return;
                        }
                        // 记录+刷新
                        selectedIndex = position;
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
                // When not cancelable, back is consumed here so it cannot close the dialog. The
                // flag is read on every key press, unlike the outside-touch setting applied once
                // in onCreate.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!cancelable) {
                        return true;
                    }
                }
                return super.onKeyDown(keyCode, event);
            }

        };

        // Inflated with no parent because the dialog attaches it later in onCreate via
        // setContentView.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_grid_picker, null);
        gridView = contentView.findViewById(R.id.grid_picker_grid_view);
        confirmButton = contentView.findViewById(R.id.grid_picker_button_confirm);
        cancelButton = contentView.findViewById(R.id.grid_picker_button_cancel);

        adapter = new GridAdapter(context);

        cancelable = true;

        //设置dialog 宽度
        dialogWidth = DimenUtils.getScreenWidth();
    }

    /**
     * Affects outside touches only if called before the first show; the back key reads it each
     * time.
     */
    public GridPicker setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Null or empty text is ignored, keeping the previous value.
     */
    public GridPicker setCancelText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            cancelText = text;
        }
        return this;
    }

    public GridPicker setConfirmText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            confirmText = text;
        }
        return this;
    }

    /**
     * The adapter keeps the given list itself; a null list is ignored. Changes show when the grid
     * next binds its cells.
     */
    public void setItems(List<String> data) {
        if (adapter != null) {
            adapter.setItems(data);
        }
    }

    public void setOnPickerAction(OnPickerAction listener) {
        this.listener = listener;
    }

    /**
     * The array is wrapped with Arrays.asList, so the adapter holds a fixed-size view backed by
     * this array.
     */
    public void setItemArray(String[] data) {
        if (adapter != null && data != null) {
            adapter.setItems(Arrays.asList(data));
        }
    }

    /**
     * Only updates the field; the highlight follows when cells are next bound, for example on the
     * first show.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Any exception from Dialog.show is caught and printed, so callers never see it.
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.grid_picker_button_confirm) {
            dialog.dismiss();
            if (listener != null){
                // getItem returns null for an index outside the list, so an empty grid confirms
                // with index 0 and a null value.
                listener.onConfirm(selectedIndex, adapter.getItem(selectedIndex));
            }

        } else if (v.getId() == R.id.grid_picker_button_cancel) {
            // cancel() also dismisses the dialog, so onDismiss is delivered as well as onCancel.
            dialog.cancel();
            if (listener != null){
                listener.onCancel();
            }
        }
    }

    public interface OnPickerAction{

        void onConfirm(int selectedIndex, String selectedValue);

        void onCancel();

        void onDismiss();
    }

    /**
     * Binds each string to a recycled cell and styles it according to the enclosing selectedIndex.
     */
    private class GridAdapter extends BaseAdapter{

        private Context context;

        private List<String> items;

        public GridAdapter(Context context){
            this.context = context;

            items = new ArrayList<>();
        }

        @Override
        public String getItem(int position) {
            if(items != null && position >= 0 && position < items.size()){
                return items.get(position);
            }

            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Stores the reference without copying and does not notify the grid.
         */
        public void setItems(List<String> items){
            if(items != null) {
                this.items = items;
            }
        }

        @Override
        public int getCount() {
            return null == items? 0 : items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New cells are inflated once and cache their TextView in a tag; recycled cells reuse
            // that holder.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_grid_picker, null);
                TextView v = convertView.findViewById(R.id.grid_picker_item_name_view);
                holder = new ViewHolder();
                holder.nameView = v;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String item = getItem(position);
            holder.nameView.setText(null == item? "" : item);

            // Each bind sets both background and text color, so a recycled cell never keeps a
            // previous cell's highlight.
            if(position == selectedIndex){
                holder.nameView.setBackgroundResource(R.drawable.reminder_bg_btn_red);
                holder.nameView.setTextColor(Color.parseColor("#ffffff"));
            }else{
                holder.nameView.setBackgroundResource(R.drawable.reminder_bg_btn_white);
                holder.nameView.setTextColor(Color.parseColor("#666666"));
            }

            return convertView;
        }

        private class ViewHolder {
            public TextView nameView;
        }
    }
}
