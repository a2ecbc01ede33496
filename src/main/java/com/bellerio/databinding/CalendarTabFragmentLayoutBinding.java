/*
 * Binds the views of the calendar tab layout to typed final fields, so callers can reach them
 * without repeated lookups. The inflate methods turn the layout resource into a view tree and pass
 * its root to bind. bind looks up each required child by id in a fixed order and hands them all to
 * the private constructor, and it also works on a tree inflated elsewhere. The root must itself be
 * a CalendarPullLayout, and it is exposed through both getRoot and the calendarPullLayout field.
 * If any looked-up id has no view, no binding is built and a NullPointerException names the first
 * missing id.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.home.calendar.view.CalendarRecyclerView;
import com.bellerio.home.calendar.view.pull.CalendarPullLayout;
import com.bellerio.view.AdSideIconView;
import com.bellerio.view.FloatingAdLayout;
import com.bellerio.view.FloatingGuideLayout;
import com.bellerio.view.MainFloatWeekView;
import com.bellerio.view.MaskableImageView;
import com.bellerio.view.WeekHeaderView;
import com.bellerio.widget.motto.MottoLayout;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; a new tree needs a new bind call.
 */
public final class CalendarTabFragmentLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores the same object in
   * calendarPullLayout, so both names refer to one view.
   */
  @NonNull
  private final CalendarPullLayout rootView;

  @NonNull
  public final LinearLayout activityTitleBar;

  @NonNull
  public final AdSideIconView calendarMainFloatView;

  @NonNull
  public final MainFloatWeekView calendarMainFloatingView;

  @NonNull
  public final LinearLayout calendarMainWeekHeaderLayout;

  @NonNull
  public final WeekHeaderView calendarMainWeekHeaderView;

  /**
   * Not found by id: bind fills it by casting the root itself, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final CalendarPullLayout calendarPullLayout;

  @NonNull
  public final FrameLayout calendarTitleContainer;

  @NonNull
  public final FloatingGuideLayout fglGuideSlideUp;

  @NonNull
  public final FloatingAdLayout floatingBanner;

  @NonNull
  public final ImageView ivHomeMenu;

  @NonNull
  public final ImageView ivTitleBackToday;

  @NonNull
  public final MaskableImageView ivTitleDate;

  @NonNull
  public final RelativeLayout layoutCalendarMain;

  @NonNull
  public final LinearLayout llGuideSlideDown;

  @NonNull
  public final LinearLayout llTitleDate;

  @NonNull
  public final MottoLayout mottoLayout;

  @NonNull
  public final FrameLayout recyclerContainer;

  @NonNull
  public final RelativeLayout rlHomeMenu;

  @NonNull
  public final RelativeLayout rlTabCalendarAppropriateLayout;

  @NonNull
  public final CalendarRecyclerView rvTabCalendarMain;

  @NonNull
  public final RecyclerView svTabCalendarAppropriate;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final View vCalendarTabBottomDivider;

  @NonNull
  public final View vCalendarTabShareBg;

  @NonNull
  public final View vHomeMenuRedDot;

  @NonNull
  public final View viewFakeTitleBar;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null; the constructor only stores them and checks nothing itself.
   */
  private CalendarTabFragmentLayoutBinding(@NonNull CalendarPullLayout rootView,
      @NonNull LinearLayout activityTitleBar, @NonNull AdSideIconView calendarMainFloatView,
      @NonNull MainFloatWeekView calendarMainFloatingView,
      @NonNull LinearLayout calendarMainWeekHeaderLayout,
      @NonNull WeekHeaderView calendarMainWeekHeaderView,
      @NonNull CalendarPullLayout calendarPullLayout, @NonNull FrameLayout calendarTitleContainer,
      @NonNull FloatingGuideLayout fglGuideSlideUp, @NonNull FloatingAdLayout floatingBanner,
      @NonNull ImageView ivHomeMenu, @NonNull ImageView ivTitleBackToday,
      @NonNull MaskableImageView ivTitleDate, @NonNull RelativeLayout layoutCalendarMain,
      @NonNull LinearLayout llGuideSlideDown, @NonNull LinearLayout llTitleDate,
      @NonNull MottoLayout mottoLayout, @NonNull FrameLayout recyclerContainer,
      @NonNull RelativeLayout rlHomeMenu, @NonNull RelativeLayout rlTabCalendarAppropriateLayout,
      @NonNull CalendarRecyclerView rvTabCalendarMain,
      @NonNull RecyclerView svTabCalendarAppropriate, @NonNull TextView tvTitleDate,
      @NonNull View vCalendarTabBottomDivider, @NonNull View vCalendarTabShareBg,
      @NonNull View vHomeMenuRedDot, @NonNull View viewFakeTitleBar) {
    this.rootView = rootView;
    this.activityTitleBar = activityTitleBar;
    this.calendarMainFloatView = calendarMainFloatView;
    this.calendarMainFloatingView = calendarMainFloatingView;
    this.calendarMainWeekHeaderLayout = calendarMainWeekHeaderLayout;
    this.calendarMainWeekHeaderView = calendarMainWeekHeaderView;
    this.calendarPullLayout = calendarPullLayout;
    this.calendarTitleContainer = calendarTitleContainer;
    this.fglGuideSlideUp = fglGuideSlideUp;
    this.floatingBanner = floatingBanner;
    this.ivHomeMenu = ivHomeMenu;
    this.ivTitleBackToday = ivTitleBackToday;
    this.ivTitleDate = ivTitleDate;
    this.layoutCalendarMain = layoutCalendarMain;
    this.llGuideSlideDown = llGuideSlideDown;
    this.llTitleDate = llTitleDate;
    this.mottoLayout = mottoLayout;
    this.recyclerContainer = recyclerContainer;
    this.rlHomeMenu = rlHomeMenu;
    this.rlTabCalendarAppropriateLayout = rlTabCalendarAppropriateLayout;
    this.rvTabCalendarMain = rvTabCalendarMain;
    this.svTabCalendarAppropriate = svTabCalendarAppropriate;
    this.tvTitleDate = tvTitleDate;
    this.vCalendarTabBottomDivider = vCalendarTabBottomDivider;
    this.vCalendarTabShareBg = vCalendarTabShareBg;
    this.vHomeMenuRedDot = vHomeMenuRedDot;
    this.viewFakeTitleBar = viewFakeTitleBar;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to CalendarPullLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CalendarPullLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static CalendarTabFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarTabFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root rather than the
    // parent; a given parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.calendar_tab_fragment_layout, parent, false);
    // Attaching is done by hand after inflating, which still leaves root pointing at the inflated
    // view that bind needs; since this calls addView on parent, a true flag requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a lookup failure throws while the inflated view is already
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every id below, for example one inflated by a fragment;
   * findViewById searches the root and all its descendants, so if an id appears twice only one of
   * those views is bound.
   */
  @NonNull
  public static CalendarTabFragmentLayoutBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be named in the error.
    int id;
    // The labeled block lets each failed lookup jump with break to the single error path after it;
    // the return inside is reached only when every lookup succeeded. Lookups run in the order
    // shown, so if both activity_title_bar and floating_banner are missing, only
    // activity_title_bar is reported.
    missingId: {
      id = R.id.activity_title_bar;
      LinearLayout activityTitleBar = rootView.findViewById(R.id.activity_title_bar);
      if (activityTitleBar == null) {
        break missingId;
      }

      id = R.id.calendar_main_float_view;
      AdSideIconView calendarMainFloatView = rootView.findViewById(R.id.calendar_main_float_view);
      if (calendarMainFloatView == null) {
        break missingId;
      }

      id = R.id.calendar_main_floating_view;
      MainFloatWeekView calendarMainFloatingView = rootView.findViewById(R.id.calendar_main_floating_view);
      if (calendarMainFloatingView == null) {
        break missingId;
      }

      id = R.id.calendar_main_week_header_layout;
      LinearLayout calendarMainWeekHeaderLayout = rootView.findViewById(R.id.calendar_main_week_header_layout);
      if (calendarMainWeekHeaderLayout == null) {
        break missingId;
      }

      id = R.id.calendar_main_week_header_view;
      WeekHeaderView calendarMainWeekHeaderView = rootView.findViewById(R.id.calendar_main_week_header_view);
      if (calendarMainWeekHeaderView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; if it is not a CalendarPullLayout this throws
      // ClassCastException instead of the missing-view error. The cast sits after the first five
      // lookups, so a missing view among those is reported before the cast is tried.
      CalendarPullLayout calendarPullLayout = (CalendarPullLayout) rootView;

      id = R.id.calendar_title_container;
      FrameLayout calendarTitleContainer = rootView.findViewById(R.id.calendar_title_container);
      if (calendarTitleContainer == null) {
        break missingId;
      }

      id = R.id.fgl_guide_slide_up;
      FloatingGuideLayout fglGuideSlideUp = rootView.findViewById(R.id.fgl_guide_slide_up);
      if (fglGuideSlideUp == null) {
        break missingId;
      }

      id = R.id.floating_banner;
      FloatingAdLayout floatingBanner = rootView.findViewById(R.id.floating_banner);
      if (floatingBanner == null) {
        break missingId;
      }

      id = R.id.iv_home_menu;
      ImageView ivHomeMenu = rootView.findViewById(R.id.iv_home_menu);
      if (ivHomeMenu == null) {
        break missingId;
      }

      id = R.id.iv_title_back_today;
      ImageView ivTitleBackToday = rootView.findViewById(R.id.iv_title_back_today);
      if (ivTitleBackToday == null) {
        break missingId;
      }

      id = R.id.iv_title_date;
      MaskableImageView ivTitleDate = rootView.findViewById(R.id.iv_title_date);
      if (ivTitleDate == null) {
        break missingId;
      }

      id = R.id.layout_calendar_main;
      RelativeLayout layoutCalendarMain = rootView.findViewById(R.id.layout_calendar_main);
      if (layoutCalendarMain == null) {
        break missingId;
      }

      id = R.id.ll_guide_slide_down;
      LinearLayout llGuideSlideDown = rootView.findViewById(R.id.ll_guide_slide_down);
      if (llGuideSlideDown == null) {
        break missingId;
      }

      id = R.id.ll_title_date;
      LinearLayout llTitleDate = rootView.findViewById(R.id.ll_title_date);
      if (llTitleDate == null) {
        break missingId;
      }

      id = R.id.motto_layout;
      MottoLayout mottoLayout = rootView.findViewById(R.id.motto_layout);
      if (mottoLayout == null) {
        break missingId;
      }

      id = R.id.recycler_container;
      FrameLayout recyclerContainer = rootView.findViewById(R.id.recycler_container);
      if (recyclerContainer == null) {
        break missingId;
      }

      id = R.id.rl_home_menu;
      RelativeLayout rlHomeMenu = rootView.findViewById(R.id.rl_home_menu);
      if (rlHomeMenu == null) {
        break missingId;
      }

      id = R.id.rl_tab_calendar_appropriate_layout;
      RelativeLayout rlTabCalendarAppropriateLayout = rootView.findViewById(R.id.rl_tab_calendar_appropriate_layout);
      if (rlTabCalendarAppropriateLayout == null) {
        break missingId;
      }

      id = R.id.rv_tab_calendar_main;
      CalendarRecyclerView rvTabCalendarMain = rootView.findViewById(R.id.rv_tab_calendar_main);
      if (rvTabCalendarMain == null) {
        break missingId;
      }

      id = R.id.sv_tab_calendar_appropriate;
      RecyclerView svTabCalendarAppropriate = rootView.findViewById(R.id.sv_tab_calendar_appropriate);
      if (svTabCalendarAppropriate == null) {
        break missingId;
      }

      id = R.id.tv_title_date;
      TextView tvTitleDate = rootView.findViewById(R.id.tv_title_date);
      if (tvTitleDate == null) {
        break missingId;
      }

      id = R.id.v_calendar_tab_bottom_divider;
      View vCalendarTabBottomDivider = rootView.findViewById(R.id.v_calendar_tab_bottom_divider);
      if (vCalendarTabBottomDivider == null) {
        break missingId;
      }

      id = R.id.v_calendar_tab_share_bg;
      View vCalendarTabShareBg = rootView.findViewById(R.id.v_calendar_tab_share_bg);
      if (vCalendarTabShareBg == null) {
        break missingId;
      }

      id = R.id.v_home_menu_red_dot;
      View vHomeMenuRedDot = rootView.findViewById(R.id.v_home_menu_red_dot);
      if (vHomeMenuRedDot == null) {
        break missingId;
      }

      id = R.id.view_fake_title_bar;
      View viewFakeTitleBar = rootView.findViewById(R.id.view_fake_title_bar);
      if (viewFakeTitleBar == null) {
        break missingId;
      }

      // The first argument and calendarPullLayout are the same root cast twice, so getRoot() and
      // calendarPullLayout are the same object for every bound instance.
      return new CalendarTabFragmentLayoutBinding((CalendarPullLayout) rootView, activityTitleBar,
          calendarMainFloatView, calendarMainFloatingView, calendarMainWeekHeaderLayout,
          calendarMainWeekHeaderView, calendarPullLayout, calendarTitleContainer, fglGuideSlideUp,
          floatingBanner, ivHomeMenu, ivTitleBackToday, ivTitleDate, layoutCalendarMain,
          llGuideSlideDown, llTitleDate, mottoLayout, recyclerContainer, rlHomeMenu,
          rlTabCalendarAppropriateLayout, rvTabCalendarMain, svTabCalendarAppropriate, tvTitleDate,
          vCalendarTabBottomDivider, vCalendarTabShareBg, vHomeMenuRedDot, viewFakeTitleBar);
    }
    // Reached only through break, with id holding the id whose lookup returned null;
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
