/*
 * Collapsed view of the daily clothing-colour advice. Given a date, it gets three values from the
 * lunar helper and shows them in three labels as HTML-formatted strings. Tapping the icon opens
 * the full dialog. Attaching and detaching the view post a BooleanHolder on the default EventBus,
 * false on attach and true on detach. Attaching also logs a show event, but only while the feature
 * switch is on.
 */
package com.bellerio.home.huangli.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.event2.BooleanHolder;
import com.bellerio.R;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.preferences.SwitchPreferences;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * 五行穿衣-不展开状态
 */
public class WuXingChuanYiWithoutExpandView extends FrameLayout {

    private Context context;
    private LinearLayout rootLayout;
    private TextView dajiView;
    private TextView cijiView;
    private TextView buyiView;

    public WuXingChuanYiWithoutExpandView(@NonNull Context context) {
        this(context, null);
    }

    public WuXingChuanYiWithoutExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WuXingChuanYiWithoutExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_wuxingchuanyi_without_expand, this);

        rootLayout = findViewById(R.id.ll_root);
        dajiView = findViewById(R.id.tv_daji);
        cijiView = findViewById(R.id.tv_ciji);
        buyiView = findViewById(R.id.tv_buyi);
        // The dialog is built with the context saved in initView, so it uses the context the view
        // was created with.
        findViewById(R.id.iv).setOnClickListener(new LimitClickWrapper(v -> new WuXingChuanYiDialog(WuXingChuanYiWithoutExpandView.this.context).show()));

    }

    public void bindCalendar(Calendar calendar){
        if (calendar == null) {
            return;
        }

        // Calendar.MONTH is zero-based, so January is passed as 0; the same day number feeds all
        // three lookups below.
        int julianDayNumber = LunarCalendarHelper.toJulianDayNumber(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dajiView.setText(Html.fromHtml(context.getString(R.string.wuxingchuanyi_daji, LunarCalendarHelper.getMonthColor(julianDayNumber))));
        cijiView.setText(Html.fromHtml(context.getString(R.string.wuxingchuanyi_ciji, LunarCalendarHelper.getSecondaryColor(julianDayNumber))));
        buyiView.setText(Html.fromHtml(context.getString(R.string.wuxingchuanyi_buyi, LunarCalendarHelper.getTertiaryColor(julianDayNumber))));
    }

    /**
     * This is the only place in this class that changes the root layout's visibility; its starting
     * state comes from the inflated layout.
     */
    public void showContent() {
        rootLayout.setVisibility(VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().post(new BooleanHolder(false));
        if (SwitchPreferences.INSTANCE.isWuXingChuanYiOn()) {
            StatisticsReporter.onEvent("almanac_dressColor_show");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().post(new BooleanHolder(true));
    }
}
