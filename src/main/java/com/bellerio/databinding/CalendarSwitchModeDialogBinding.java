/*
 * Binds the calendar_switch_mode_dialog tree: a LinearLayout root, a MeasureGridView, a
 * LinearLayout title row and a back TextView. The inflate overloads inflate the layout and call
 * bind. bind resolves three children by id and reuses the root itself as the container field. It
 * then returns the instance or throws, naming the first missing id.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.MeasureGridView;

public final class CalendarSwitchModeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeasureGridView calendarModeGrid;

  @NonNull
  public final LinearLayout calendarModeTitle;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView back;

  private CalendarSwitchModeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MeasureGridView calendarModeGrid, @NonNull LinearLayout calendarModeTitle,
      @NonNull LinearLayout container, @NonNull TextView back) {
    this.rootView = rootView;
    this.calendarModeGrid = calendarModeGrid;
    this.calendarModeTitle = calendarModeTitle;
    this.container = container;
    this.back = back;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarSwitchModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarSwitchModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the optional addView below attaches the view. That
    // call requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_switch_mode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarSwitchModeDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The grid is checked first, then the root is cast, then the title and back views. A missing
      // grid is therefore reported even when the root is not a LinearLayout.
      id = R.id.gv_calendar_mode_grid;
      MeasureGridView calendarModeGrid = rootView.findViewById(id);
      if (calendarModeGrid == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, before the title and back
      // lookups run.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ll_calendar_mode_title;
      LinearLayout calendarModeTitle = rootView.findViewById(id);
      if (calendarModeTitle == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      return new CalendarSwitchModeDialogBinding((LinearLayout) rootView, calendarModeGrid,
          calendarModeTitle, container, back);
    }
    // id still holds the last id tried, which is the missing one, e.g. tv_back when only the back
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
