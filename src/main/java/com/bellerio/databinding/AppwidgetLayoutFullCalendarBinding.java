/*
 * Binds the appwidget_layout_full_calendar layout: a grid, two linear containers, a text clock and
 * seven weekday text views, plus the root. The inflate methods inflate the layout and pass the
 * result to bind. bind looks up all eleven child ids in a fixed sequence under that root, and the
 * first one absent stops it with a NullPointerException. Only when every lookup succeeds does bind
 * construct the instance. Its root then serves both as getRoot() and as the public rootView field.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class AppwidgetLayoutFullCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final GridView calendarGrid;

  @NonNull
  public final LinearLayout weekDayContainer;

  @NonNull
  public final LinearLayout yearAndMonthContainer;

  /**
   * Same object as the private root, since bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextClock yearAndMonthClock;

  @NonNull
  public final TextView fridayText;

  @NonNull
  public final TextView mondayText;

  @NonNull
  public final TextView saturdayText;

  @NonNull
  public final TextView sundayText;

  @NonNull
  public final TextView thursdayText;

  @NonNull
  public final TextView tuesdayText;

  @NonNull
  public final TextView wednesdayText;

  /**
   * Private, so instances only come out of bind, with all thirteen references non-null.
   */
  private AppwidgetLayoutFullCalendarBinding(@NonNull RelativeLayout rootLayout,
      @NonNull GridView calendarGrid, @NonNull LinearLayout weekDayContainer,
      @NonNull LinearLayout yearAndMonthContainer, @NonNull RelativeLayout rootView,
      @NonNull TextClock yearAndMonthClock, @NonNull TextView fridayText,
      @NonNull TextView mondayText, @NonNull TextView saturdayText, @NonNull TextView sundayText,
      @NonNull TextView thursdayText, @NonNull TextView tuesdayText,
      @NonNull TextView wednesdayText) {
    this.rootLayout = rootLayout;
    this.calendarGrid = calendarGrid;
    this.weekDayContainer = weekDayContainer;
    this.yearAndMonthContainer = yearAndMonthContainer;
    this.rootView = rootView;
    this.yearAndMonthClock = yearAndMonthClock;
    this.fridayText = fridayText;
    this.mondayText = mondayText;
    this.saturdayText = saturdayText;
    this.sundayText = sundayText;
    this.thursdayText = thursdayText;
    this.tuesdayText = tuesdayText;
    this.wednesdayText = wednesdayText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AppwidgetLayoutFullCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetLayoutFullCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The root is then added by hand if attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.appwidget_layout_full_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetLayoutFullCalendarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Lookups run from the grid to the containers, then the clock. findViewById also matches the
      // root itself and any descendant.
      id = R.id.gv;
      GridView calendarGrid = rootView.findViewById(id);
      if (calendarGrid == null) {
        break missingId;
      }

      id = R.id.ll_week_day_container;
      LinearLayout weekDayContainer = rootView.findViewById(id);
      if (weekDayContainer == null) {
        break missingId;
      }

      id = R.id.ll_year_and_month;
      LinearLayout yearAndMonthContainer = rootView.findViewById(id);
      if (yearAndMonthContainer == null) {
        break missingId;
      }

      // The cast follows three successful lookups. A root of another type that holds gv and both
      // containers throws ClassCastException here, before the clock and weekday texts are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The clock is only fetched. Any format or time zone on it comes from the layout or from
      // callers.
      id = R.id.tc_year_and_month;
      TextClock yearAndMonthClock = rootView.findViewById(id);
      if (yearAndMonthClock == null) {
        break missingId;
      }

      // The weekday texts are checked in alphabetical id order, not week order. If both tv_friday
      // and tv_monday are missing, the error names tv_friday.
      id = R.id.tv_friday;
      TextView fridayText = rootView.findViewById(id);
      if (fridayText == null) {
        break missingId;
      }

      id = R.id.tv_monday;
      TextView mondayText = rootView.findViewById(id);
      if (mondayText == null) {
        break missingId;
      }

      id = R.id.tv_saturday;
      TextView saturdayText = rootView.findViewById(id);
      if (saturdayText == null) {
        break missingId;
      }

      id = R.id.tv_sunday;
      TextView sundayText = rootView.findViewById(id);
      if (sundayText == null) {
        break missingId;
      }

      id = R.id.tv_thursday;
      TextView thursdayText = rootView.findViewById(id);
      if (thursdayText == null) {
        break missingId;
      }

      id = R.id.tv_tuesday;
      TextView tuesdayText = rootView.findViewById(id);
      if (tuesdayText == null) {
        break missingId;
      }

      id = R.id.tv_wednesday;
      TextView wednesdayText = rootView.findViewById(id);
      if (wednesdayText == null) {
        break missingId;
      }

      // rootLayout goes in twice, as the private root and as rootView.
      return new AppwidgetLayoutFullCalendarBinding(rootLayout, calendarGrid, weekDayContainer,
          yearAndMonthContainer, rootLayout, yearAndMonthClock, fridayText, mondayText,
          saturdayText, sundayText, thursdayText, tuesdayText, wednesdayText);
    }
    // id is set before each null check, so at a break it holds the failing id. getResourceName
    // then yields a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
