/*
 * Shows a demo fortune screen with three parts: a two-column card list built from a demo page that
 * FortuneDataManager supplies, a seven-day strip running from three days before the server date to
 * three days after it, and a popup for switching the fortune owner. initView wires the views and
 * clicks and builds the popup once. loadFortuneData, called directly or through refreshData, then
 * refills the card list in place, notifies the adapter and labels the strip through bindDateColumn
 * and daysBetween. loadFortuneData needs initView to have run first, because it fills the list the
 * adapter was built with and writes to the strip views. Most controls only show a demo hint toast.
 */
package com.bellerio.home.ui.fragment.fortune;

import app.init.AppContextHolder;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.R;
import com.bellerio.activity.OpenRelatedFortuneActivity;
import com.bellerio.activity.UserInformationActivity;
import com.bellerio.bean.fortune.WholeFortuneCard;
import com.bellerio.data.FortuneDataManager;
import com.bellerio.fragment.CalendarBaseFragment;
import com.bellerio.home.base.model.MobInfoAdModel;
import com.bellerio.home.ui.fragment.fortune.adapter.FortuneAdapter;
import com.bellerio.home.ui.fragment.fortune.view.InterceptRelativeLayout;
import com.bellerio.http.entity.tab.fortune.FortunePage;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.preferences.FortunePrefs;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.view.WrapContentGridLayoutManager;
import com.rj.util.ToastUtils;
import com.rj.util.EventLogger;

import java.util.ArrayList;
import java.util.Calendar;

public class FortuneSampleFragment extends CalendarBaseFragment implements OnLimitClickListener {
    private View titleBar;
    /**
     * dateTextN, weekdayTextN and dateLayoutN together form column N of the seven-day strip, and
     * bindDateColumn selects them by the index N-1.
     */
    private TextView dateText1;
    private TextView dateText2;
    private TextView dateText3;
    private TextView dateText4;
    private TextView dateText5;
    private TextView dateText6;
    private TextView dateText7;
    private TextView weekdayText1;
    private TextView weekdayText2;
    private TextView weekdayText3;
    private TextView weekdayText4;
    private TextView weekdayText5;
    private TextView weekdayText6;
    private TextView weekdayText7;
    private LinearLayout dateLayout1;
    private LinearLayout dateLayout2;
    private LinearLayout dateLayout3;
    private LinearLayout dateLayout4;
    private LinearLayout dateLayout5;
    private LinearLayout dateLayout6;
    private LinearLayout dateLayout7;

    private FortuneAdapter fortuneAdapter;
    /**
     * Filled in a fixed order by loadFortuneData: the whole-fortune card, the optional big-image
     * ad, the week index entries, then the optional image-text ad.
     */
    private ArrayList<Object> cardList;
    private FortunePage fortunePage = null;
    /**
     * Set on the first onResume, so onFirstResume runs once per fragment instance.
     */
    private boolean hasShownOnce;
    private View rootView2;

    private LinearLayout switchOwnerLayout;
    /**
     * Built once in showSwitchOwnerPopup and shown again on each owner-switch click.
     */
    private PopupWindow ownerPopup;
    /**
     * Made visible when the popup opens and hidden by the popup's dismiss listener, so the two
     * stay in step.
     */
    private View shadowView;
    /**
     * A fixed 24-hour step, used to move the strip's calendar by whole days.
     */
    private static final long oneDayMillis = 86400000L;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns null when no inflater is given, so no layout is created.
        return inflater != null ? inflater.inflate(R.layout.fragment_fortune_sample, container, false) : null;
    }

    @Override
    protected void initView(View rootView) {
        // Any exception is printed and the rest of the setup is skipped, which leaves later fields
        // unset.
        try {
            rootView2 = rootView;
            // A single wrapper routes all these clicks to onClick. ll_date_4 is not registered
            // because column 4 shows the server date.
            LimitClickWrapper wrapper = new LimitClickWrapper(this);
            rootView.findViewById(R.id.iv_back).setOnClickListener(wrapper);
            rootView.findViewById(R.id.tv_day).setOnClickListener(wrapper);
            rootView.findViewById(R.id.tv_week).setOnClickListener(wrapper);
            rootView.findViewById(R.id.tv_month).setOnClickListener(wrapper);
            rootView.findViewById(R.id.ll_date_1).setOnClickListener(wrapper);
            rootView.findViewById(R.id.ll_date_2).setOnClickListener(wrapper);
            rootView.findViewById(R.id.ll_date_3).setOnClickListener(wrapper);
            rootView.findViewById(R.id.ll_date_5).setOnClickListener(wrapper);
            rootView.findViewById(R.id.ll_date_6).setOnClickListener(wrapper);
            rootView.findViewById(R.id.ll_date_7).setOnClickListener(wrapper);
            rootView.findViewById(R.id.tv_ad_bottom_desc2).setOnClickListener(wrapper);
            titleBar = rootView.findViewById(R.id.title_bar);
            if (activity != null) {
                activity.enableTranslucentStatusBar(true);
                activity.setClipPaddingView(titleBar);
            }

            RecyclerView fortuneRecyclerView2 = rootView2.findViewById(R.id.rv_fortune_sample);
            fortuneRecyclerView2.setLayoutManager(new WrapContentGridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
            cardList = new ArrayList<>();
            // loadFortuneData later clears and refills cardList in place rather than replacing it,
            // then calls notifyDataSetChanged.
            fortuneAdapter = new FortuneAdapter(cardList, -1, -1, "", new FortunePagerFragment.FortuneDate());
            fortuneRecyclerView2.setAdapter(fortuneAdapter);

            InterceptRelativeLayout interceptRelativeLayout = rootView.findViewById(R.id.irl);
            // The listener returns true for either slide direction and answers any slide with the
            // demo hint toast instead of changing pages.
            interceptRelativeLayout.setOnSlideListener(new InterceptRelativeLayout.OnSlideListener() {
                @Override
                public boolean intercept(boolean leftSlide) {
                    return true;
                }
                @Override
                public void onSlide() {
                    ToastUtils.showResource(R.string.fortune_demo_toast_hint);
                }
            });
            dateLayout1 = rootView.findViewById(R.id.ll_date_1);
            dateLayout2 = rootView.findViewById(R.id.ll_date_2);
            dateLayout3 = rootView.findViewById(R.id.ll_date_3);
            dateLayout4 = rootView.findViewById(R.id.ll_date_4);
            dateLayout5 = rootView.findViewById(R.id.ll_date_5);
            dateLayout6 = rootView.findViewById(R.id.ll_date_6);
            dateLayout7 = rootView.findViewById(R.id.ll_date_7);

            weekdayText1 = rootView.findViewById(R.id.tv_weekday_1);
            weekdayText2 = rootView.findViewById(R.id.tv_weekday_2);
            weekdayText3 = rootView.findViewById(R.id.tv_weekday_3);
            weekdayText4 = rootView.findViewById(R.id.tv_weekday_4);
            weekdayText5 = rootView.findViewById(R.id.tv_weekday_5);
            weekdayText6 = rootView.findViewById(R.id.tv_weekday_6);
            weekdayText7 = rootView.findViewById(R.id.tv_weekday_7);

            dateText1 = rootView.findViewById(R.id.tv_date_1);
            dateText2 = rootView.findViewById(R.id.tv_date_2);
            dateText3 = rootView.findViewById(R.id.tv_date_3);
            dateText4 = rootView.findViewById(R.id.tv_date_4);
            dateText5 = rootView.findViewById(R.id.tv_date_5);
            dateText6 = rootView.findViewById(R.id.tv_date_6);
            dateText7 = rootView.findViewById(R.id.tv_date_7);
            switchOwnerLayout = rootView.findViewById(R.id.ll_switch_fortune_owner);
            switchOwnerLayout.setOnClickListener(wrapper);
            shadowView = rootView.findViewById(R.id.v_shadow);
            // Builds the popup now so that onClick only has to show it.
            showSwitchOwnerPopup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the owner popup and its handlers but does not show it. In the popup the example label
     * is shown and the edit icon is hidden.
     */
    private void showSwitchOwnerPopup() {
        View view2 = LayoutInflater.from(activity).inflate(R.layout.view_fortune_switch_owner_pop_up_sample, null);
        TextView tv_hint_title = view2.findViewById(R.id.exampleTv);
        tv_hint_title.setVisibility(View.VISIBLE);
        ImageView iv_edit_info = view2.findViewById(R.id.iv_edit_info);
        iv_edit_info.setVisibility(View.GONE);
        ImageView iv_close = view2.findViewById(R.id.iv_close);

        // For example, with a 2000 px screen, a 60 px status bar and dpToPx(50) giving 150,
        // displayHeight is 1790. If dpToPx(5) gives 15, the popup is 1805 px tall.
        int displayHeight = DimenUtils.getScreenHeight()
                - DimenUtils.getStatusBarHeight(activity)
                - DimenUtils.dpToPx(50.0F);
        ownerPopup = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, displayHeight + DimenUtils.dpToPx(5.0F));
        ownerPopup.setFocusable(true);
        ownerPopup.setOutsideTouchable(true);

        // A tap on the popup's root view or on its close icon only dismisses it.
        LimitClickWrapper wrapper = new LimitClickWrapper(v -> ownerPopup.dismiss());
        view2.setOnClickListener(wrapper);
        iv_close.setOnClickListener(wrapper);
        view2.findViewById(R.id.ll_add_new_fortune).setOnClickListener(new LimitClickWrapper(v -> {
            // Routes exactly as the bottom link in onClick does: a logged-in user goes to user
            // information with source 1, anyone else to the related-fortune screen with source 0.
            // The popup is closed afterwards.
            if (CalendarUserCenterHelper.isLoggedIn(activity)) {
                UserInformationActivity.launchWithSource(activity, 1, "fortuneDetail");
            } else {
                OpenRelatedFortuneActivity.Companion.startActivity(activity, 0, "fortuneDetail");
            }
            ownerPopup.dismiss();
        }));
        ownerPopup.setOnDismissListener(() -> shadowView.setVisibility(View.GONE));
    }

    public void loadFortuneData() {
        // Does nothing while the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        if (null == cardList) {
            cardList = new ArrayList<>();
        } else {
            cardList.clear();
        }
        // When the demo page is null, no page cards are added, but the image-text ad below can
        // still be appended.
        fortunePage = FortuneDataManager.getDemoPage();
        if (fortunePage != null) {
            WholeFortuneCard wholeFortuneCard = new WholeFortuneCard();
            wholeFortuneCard.setWholeIndex(fortunePage.getWhole());
            wholeFortuneCard.setSubIndex(fortunePage.getIndex());
            wholeFortuneCard.setTips(fortunePage.getTips());
            cardList.add(wholeFortuneCard);

            if (FortunePrefs.INSTANCE.isAdMobBigImgEnabled()) {
                MobInfoAdModel mobInfoAdBig = new MobInfoAdModel();
                mobInfoAdBig.setAdId("");
                mobInfoAdBig.setAdPlacementId("运势页-网盟大图广告");
                mobInfoAdBig.setBackground(R.drawable.bg_calendar_main);
                mobInfoAdBig.setStyle(5);
                // Adding at index size() appends, so each card lands after the ones added before
                // it.
                cardList.add(cardList.size(), mobInfoAdBig);
            }

            if (fortunePage.getIndex() != null) {
                // Adds the week index cards after the whole card and the big-image ad.
                FortuneDataManager.addWeekIndex(fortunePage.getIndex(), cardList);
            }
        }
        if (FortunePrefs.INSTANCE.isAdMobImgTextEnabled()) {
            MobInfoAdModel mobInfoAdBig = new MobInfoAdModel();
            mobInfoAdBig.setAdId("");
            mobInfoAdBig.setAdPlacementId("运势页-网盟左图右文广告");
            mobInfoAdBig.setBackground(R.drawable.bg_calendar_main);
            mobInfoAdBig.setStyle(5);
            cardList.add(cardList.size(), mobInfoAdBig);
        }
        if (fortuneAdapter != null) {
            fortuneAdapter.notifyDataSetChanged();
        }

        try {
            // The strip starts from the server time, not the device clock.
            long serverTimeMillis = FortuneDataManager.getServerTime();
            Calendar serverCalendar = Calendar.getInstance();
            serverCalendar.setTimeInMillis(serverTimeMillis);
            Calendar baseCalendar = CalendarUtils.copyCalendar(serverCalendar);
            // Steps back three days, so the loop covers server-3 through server+3 and column 4 (i
            // == 3) is the server date.
            baseCalendar.setTimeInMillis(baseCalendar.getTimeInMillis() - (oneDayMillis * 3));

            for (int i = 0; i < 7; i++) {
                // The first pass adds nothing and each later pass adds one day to the same
                // calendar. For a server date of 10 March, the columns read 7 to 13. The shared
                // calendar is safe to pass on because bindDateColumn reads it before the next
                // step.
                baseCalendar.setTimeInMillis(baseCalendar.getTimeInMillis() + (i > 0 ? 1 : 0) * oneDayMillis);
                bindDateColumn(i, baseCalendar, serverCalendar);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Releases the adapter's whole card first, then rebuilds every card and the strip from the
     * demo page.
     */
    public void refreshData() {
        if (fortuneAdapter != null) {
            fortuneAdapter.releaseWholeCard();
        }
        loadFortuneData();
    }

    @Override
    public void onClick(View v) {
        // All clicks registered through the wrappers in initView arrive here and are sorted by
        // view id.
        int i = v.getId();
        if (i == R.id.iv_back) {
            if (activity != null) {
                activity.onBackPressedSupport();
            }
        } else if (i == R.id.tv_day || i == R.id.tv_week || i == R.id.tv_month || i == R.id.tv_date
                || i == R.id.ll_date_1 || i == R.id.ll_date_2 || i == R.id.ll_date_3
                || i == R.id.ll_date_5 || i == R.id.ll_date_6 || i == R.id.ll_date_7) {
            // Every demo control only shows the hint toast.
            ToastUtils.showResource(R.string.fortune_demo_toast_hint);
        } else if (i == R.id.ll_switch_fortune_owner) {
            // 切换运势用户点击
            EventLogger.StatisticHelper.reportEvent("运势-用户切换-点击");
            // The shadow is shown before the popup, and the popup's dismiss listener hides it
            // again.
            shadowView.setVisibility(View.VISIBLE);
            ownerPopup.showAsDropDown(titleBar);
        } else if (i == R.id.tv_ad_bottom_desc2) {
            // Same login routing as the popup's add-new entry, followed by a statistics event.
            if (CalendarUserCenterHelper.isLoggedIn(activity)) {
                UserInformationActivity.launchWithSource(activity, 1, "fortuneDetail");
            } else {
                OpenRelatedFortuneActivity.Companion.startActivity(activity, 0, "fortuneDetail");
            }
            EventLogger.StatisticHelper.reportEvent("运势页-底部悬浮位-点击");
        }
    }

    /**
     * 比较两个日期：年份不同返回年差，月份不同返回月差，否则返回天差
     */
    private int daysBetween(Calendar beforeCalendar, Calendar afterCalendar) {
        int years0 = afterCalendar.get(Calendar.YEAR);
        int years1 = beforeCalendar.get(Calendar.YEAR);
        // The +1 cancels out in the subtraction and does not change the result.
        int months0 = afterCalendar.get(Calendar.MONTH) + 1;
        int months1 = beforeCalendar.get(Calendar.MONTH) + 1;
        int day0 = afterCalendar.get(Calendar.DAY_OF_MONTH);
        int day1 = beforeCalendar.get(Calendar.DAY_OF_MONTH);
        if (years0 != years1) {
            return years1 - years0;
        } else if (months0 != months1) {
            return months1 - months0;
        } else {
            return day1 - day0;
        }
    }

    /**
     * Labels one strip column with the weekday name and day of month of appointCalendar, then
     * styles it by comparing that date with userCalendar.
     */
    private void bindDateColumn(int dateType, Calendar appointCalendar, Calendar userCalendar) {
        TextView weekView = weekdayText1;
        TextView dateView = dateText1;
        LinearLayout dateLayout = dateLayout1;
        // Index 0, and any index outside 1 to 6, keep column 1.
        switch (dateType) {
            case 1:
                weekView = weekdayText2;
                dateView = dateText2;
                dateLayout = dateLayout2;
                break;
            case 2:
                weekView = weekdayText3;
                dateView = dateText3;
                dateLayout = dateLayout3;
                break;
            case 3:
                weekView = weekdayText4;
                dateView = dateText4;
                dateLayout = dateLayout4;
                break;
            case 4:
                weekView = weekdayText5;
                dateView = dateText5;
                dateLayout = dateLayout5;
                break;
            case 5:
                weekView = weekdayText6;
                dateView = dateText6;
                dateLayout = dateLayout6;
                break;
            case 6:
                weekView = weekdayText7;
                dateView = dateText7;
                dateLayout = dateLayout7;
                break;
            default:
                break;
        }

        try {
            weekView.setText(CalendarUtils.getWeekDayName(appointCalendar, 1));
            dateView.setText(String.valueOf(appointCalendar.get(Calendar.DATE)));
            ViewGroup.LayoutParams layoutParams = dateLayout.getLayoutParams();
            // A result of zero or less means appointCalendar is the user date or later.
            if (daysBetween(userCalendar, appointCalendar) <= 0) {
                if (daysBetween(userCalendar, appointCalendar) == 0) {
                    // The user date's number is replaced by "今日" and gets the highlighted item
                    // background.
                    dateView.setText("今日");
                    dateLayout.setBackgroundResource(R.drawable.bg_fortune_top_date_list_item);
                } else {
                    dateLayout.setBackgroundResource(getResources().getColor(R.color.transparent));
                }
                // The user date and later days get a fixed 49 x 52 dp box with normal text
                // colours.
                layoutParams.width = DimenUtils.dpToPx(49.0F);
                layoutParams.height = DimenUtils.dpToPx(52.0F);
                dateView.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.common_text_color));
                weekView.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.text_gray2));
                weekView.setTypeface(Typeface.DEFAULT);
                dateView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                // Earlier dates get zero width, wrap-content height, a transparent background and
                // the dimmed alpha text colour for both labels.
                layoutParams.width = 0;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dateLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                int textColor = AppContextHolder.getContext().getResources().getColor(R.color.common_text_color_alpha_33);
                weekView.setTextColor(textColor);
                dateView.setTextColor(textColor);
                weekView.setTypeface(Typeface.DEFAULT);
                dateView.setTypeface(Typeface.DEFAULT_BOLD);
            }

        } catch (Exception ignored) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The exposure event is reported on every resume, not only the first.
        EventLogger.StatisticHelper.reportEvent("运势示例页-曝光");
        if (!hasShownOnce) {
            onFirstResume();
            hasShownOnce = true;
        }
    }

    /**
     * Empty hook run once per instance from onResume.
     */
    private void onFirstResume() {
    }
}
