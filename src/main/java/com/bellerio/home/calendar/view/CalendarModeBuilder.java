/*
 * Builds a cancelable dialog for choosing a calendar mode and reports the chosen mode to a
 * listener. The constructor inflates the dialog and wires clicks at once: tapping the root view
 * dismisses it, and tapping a grid item reports that item's mode index and then dismisses. Call
 * setShowSecondMode and setModeSelectedListener before show, which builds the mode list, marks the
 * current mode, and opens the dialog only when at least two modes exist.
 */
package com.bellerio.home.calendar.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.bellerio.R;
import com.bellerio.home.calendar.view.adapter.CalendarModeAdapter;
import com.bellerio.home.userinfo.banner.BannerState;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.view.MeasureGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历模式切换对话框
 */
public class CalendarModeBuilder {

    private final Context context;
    private Dialog dialog;

    /**
     * 当前日历模式
     */
    private final int currentMode;

    /**
     * 是否展示第二种模式
     */
    private boolean showFocusMode;

    /**
     * 选择模式改变监听器
     */
    private CalendarModeSelectedListener modeListener;

    /**
     * 模式gridview
     */
    private MeasureGridView gridView;

    /**
     * 模式列表
     */
    private final List<BannerState> modes = new ArrayList<BannerState>();

    /**
     * currentMode is fixed here and later decides which entry is marked as selected.
     */
    public CalendarModeBuilder(Activity activity, int currentMode) {
        context = activity;
        this.currentMode = currentMode;
        setupDialog();
    }

    /**
     * 构造模式切换对话框
     */
    private void setupDialog() {
        dialog = new Dialog(context, R.style.PopupDialogNormal);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.calendar_switch_mode_dialog, null);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        View rootView = dialogView.findViewById(R.id.ll_calendar_mode_root);
        rootView.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }));

        gridView = (MeasureGridView) dialogView.findViewById(R.id.gv_calendar_mode_grid);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> kapArenaBaseAdapterBase, View view, int position, long id) {
                // The position is looked up in the same modes list the adapter was given, so the
                // reported value is the entry's mode index (0 or 1), not its grid position.
                int selectedMode = modes.get(position).getIndex();
                // With no listener set, the tap still dismisses the dialog.
                if (modeListener != null) {
                    modeListener.onModeSelected(selectedMode);
                }

                dialog.dismiss();
            }
        });
    }

    /**
     * 设置是否显示第二种模式
     *
     * @param isShow true：显示
     * @return this
     */
    public CalendarModeBuilder setShowSecondMode(boolean isShow) {
        showFocusMode = isShow;
        return this;
    }

    /**
     * 设置选择模式改变监听器
     *
     * @param listener 监听器
     * @return this
     */
    public CalendarModeBuilder setModeSelectedListener(CalendarModeSelectedListener listener) {
        modeListener = listener;
        return this;
    }

    /**
     * 展示模式切换对话框
     */
    public void show() {
        // Mode 0 is always appended, flagged as selected when currentMode is 0; mode 1 follows
        // only when the second mode was enabled.
        BannerState mode = new BannerState(0, currentMode == 0);
        modes.add(mode);

        if (showFocusMode) {
            mode = new BannerState(1, currentMode == 1);
            modes.add(mode);
        }

        // With mode 0 alone there is nothing to switch to, so no adapter is set and the dialog
        // stays hidden; setShowSecondMode(false) leaves size 1 and returns here.
        if (modes.size() < 2) {
            return;
        }

        gridView.setAdapter(new CalendarModeAdapter(context, modes));
        if (dialog != null) {
            dialog.show();
        }
    }

    public interface CalendarModeSelectedListener {
        /**
         * 选择模式改变监听器
         *
         * @param calendarMode 新的模式
         */
        void onModeSelected(int calendarMode);
    }
}
