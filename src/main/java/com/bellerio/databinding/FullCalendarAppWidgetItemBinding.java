/*
 * Inflates a calendar widget item layout and exposes its image, three relative layouts and four
 * text views as typed fields. inflate creates the tree and passes the root to bind, which resolves
 * the ids in a fixed order and stops at the first that yields no view. That missing id's resource
 * name goes into a NullPointerException. The root must be a RelativeLayout; rlItem is that root
 * itself.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class FullCalendarAppWidgetItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWorkOrRest;

  @NonNull
  public final RelativeLayout rlBg;

  /**
   * Refers to the root view, the same object returned by getRoot, so layout changes made through
   * either name affect one view.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvFestival1;

  @NonNull
  public final TextView tvFestival2;

  @NonNull
  public final TextView tvFestival2InOtherMonth;

  private FullCalendarAppWidgetItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWorkOrRest, @NonNull RelativeLayout rlBg, @NonNull RelativeLayout rlItem,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvDay, @NonNull TextView tvFestival1,
      @NonNull TextView tvFestival2, @NonNull TextView tvFestival2InOtherMonth) {
    this.rootView = rootView;
    this.ivWorkOrRest = ivWorkOrRest;
    this.rlBg = rlBg;
    this.rlItem = rlItem;
    this.rlTop = rlTop;
    this.tvDay = tvDay;
    this.tvFestival1 = tvFestival1;
    this.tvFestival2 = tvFestival2;
    this.tvFestival2InOtherMonth = tvFestival2InOtherMonth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullCalendarAppWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullCalendarAppWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.full_calendar_app_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullCalendarAppWidgetItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, so when several ids are absent only the first of them
    // appears in the error, and ids checked later are never looked up.
    missingId: {
      id = R.id.iv_work_or_rest;
      ImageView ivWorkOrRest = (ImageView) rootView.findViewById(id);
      if (ivWorkOrRest == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = (RelativeLayout) rootView.findViewById(id);
      if (rlBg == null) {
        break missingId;
      }

      // Taken from the root instead of by id, so rlItem has no null check and cannot trigger the
      // missing-view error.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = (TextView) rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_festival_1;
      TextView tvFestival1 = (TextView) rootView.findViewById(id);
      if (tvFestival1 == null) {
        break missingId;
      }

      id = R.id.tv_festival_2;
      TextView tvFestival2 = (TextView) rootView.findViewById(id);
      if (tvFestival2 == null) {
        break missingId;
      }

      id = R.id.tv_festival_2_in_other_month;
      TextView tvFestival2InOtherMonth = (TextView) rootView.findViewById(id);
      if (tvFestival2InOtherMonth == null) {
        break missingId;
      }

      // All eight views are already checked non-null here; the casts on findViewById results throw
      // ClassCastException if a matching id belongs to a view of another type.
      return new FullCalendarAppWidgetItemBinding((RelativeLayout) rootView, ivWorkOrRest, rlBg,
          rlItem, rlTop, tvDay, tvFestival1, tvFestival2, tvFestival2InOtherMonth);
    }
    // getResourceName turns the numeric id into its resource name for the message, so the error
    // reads with a name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
