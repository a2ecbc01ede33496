/*
 * Binds the appwidget_layout_simple_calendar layout to a content layout, four text views and its
 * RelativeLayout root. The inflate methods inflate this layout and delegate to bind. bind checks
 * rl_content, casts the root, then checks the day, festival, lunar-and-weekday and year-and-month
 * texts in that order. The first missing view ends it with a NullPointerException. On success, the
 * root is reachable through both getRoot and the rootView field.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class AppwidgetLayoutSimpleCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Holds the same reference as rootLayout, because bind passes one cast root into both slots.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView festivalText;

  @NonNull
  public final TextView lunarAndWeekDayText;

  @NonNull
  public final TextView yearAndMonthText;

  /**
   * Private, so only bind creates instances, after every child lookup has returned non-null.
   */
  private AppwidgetLayoutSimpleCalendarBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout rootView,
      @NonNull TextView dayText, @NonNull TextView festivalText,
      @NonNull TextView lunarAndWeekDayText, @NonNull TextView yearAndMonthText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.rootView = rootView;
    this.dayText = dayText;
    this.festivalText = festivalText;
    this.lunarAndWeekDayText = lunarAndWeekDayText;
    this.yearAndMonthText = yearAndMonthText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AppwidgetLayoutSimpleCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetLayoutSimpleCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only yields layout params here. The manual add below runs only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.appwidget_layout_simple_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetLayoutSimpleCalendarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.rl_content;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // A root of another type that still contains rl_content throws ClassCastException here. If
      // rl_content is absent, the NullPointerException path is taken first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_day;
      TextView dayText = rootView.findViewById(id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.tv_festival;
      TextView festivalText = rootView.findViewById(id);
      if (festivalText == null) {
        break missingId;
      }

      // The id names both lunar and weekday data but maps to one text view, so one field carries
      // both.
      id = R.id.tv_lunar_and_week_day;
      TextView lunarAndWeekDayText = rootView.findViewById(id);
      if (lunarAndWeekDayText == null) {
        break missingId;
      }

      id = R.id.tv_year_and_month;
      TextView yearAndMonthText = rootView.findViewById(id);
      if (yearAndMonthText == null) {
        break missingId;
      }

      // rootLayout is passed for both the private root and rootView.
      return new AppwidgetLayoutSimpleCalendarBinding(rootLayout, contentLayout, rootLayout,
          dayText, festivalText, lunarAndWeekDayText, yearAndMonthText);
    }
    // id holds the last id tried. With tv_day present but tv_festival missing, the message names
    // tv_festival.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
