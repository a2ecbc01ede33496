/*
 * Binds the five text views of a list item layout with a FrameLayout root into typed fields. Both
 * inflate overloads build the tree and end in bind, which finds the views by ID in a fixed order.
 * It constructs the binding only when all five exist. The first missing ID stops the lookup and is
 * reported in a NullPointerException.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemFestivalListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvBeforeDay;

  @NonNull
  public final TextView tvFestivalDate;

  @NonNull
  public final TextView tvFestivalTitle;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSolarTermTime;

  /**
   * Private; bind is the only caller, and it calls only after every argument has been checked for
   * null.
   */
  private ItemFestivalListBinding(@NonNull FrameLayout rootView, @NonNull TextView tvBeforeDay,
      @NonNull TextView tvFestivalDate, @NonNull TextView tvFestivalTitle, @NonNull TextView tvHint,
      @NonNull TextView tvSolarTermTime) {
    this.rootView = rootView;
    this.tvBeforeDay = tvBeforeDay;
    this.tvFestivalDate = tvFestivalDate;
    this.tvFestivalTitle = tvFestivalTitle;
    this.tvHint = tvHint;
    this.tvSolarTermTime = tvSolarTermTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFestivalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFestivalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attachment is decided by attachToParent alone; a null parent with
    // attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.item_festival_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFestivalListBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and reports the first one that is missing.
    int id;
    // Checks run in this order: before-day, date, title, hint, solar-term time. Example: if
    // tv_hint and tv_solar_term_time are both absent, the break happens at tv_hint and only that
    // name appears in the message.
    missingId: {
      id = R.id.tv_before_day;
      TextView tvBeforeDay = (TextView) rootView.findViewById(id);
      if (tvBeforeDay == null) {
        break missingId;
      }

      id = R.id.tv_festival_date;
      TextView tvFestivalDate = (TextView) rootView.findViewById(id);
      if (tvFestivalDate == null) {
        break missingId;
      }

      id = R.id.tv_festival_title;
      TextView tvFestivalTitle = (TextView) rootView.findViewById(id);
      if (tvFestivalTitle == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_solar_term_time;
      TextView tvSolarTermTime = (TextView) rootView.findViewById(id);
      if (tvSolarTermTime == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other type throws ClassCastException.
      return new ItemFestivalListBinding((FrameLayout) rootView, tvBeforeDay, tvFestivalDate,
          tvFestivalTitle, tvHint, tvSolarTermTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
