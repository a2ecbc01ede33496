/*
 * Binds a day item layout, a LinearLayout root with day and weekday text views, into typed fields.
 * inflate builds the tree and calls bind, which finds tv_day and tv_weekday and constructs the
 * binding. If either is absent, it throws a NullPointerException naming the first missing ID. The
 * field names drop the tv_ prefix of the IDs they come from.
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

public final class ItemFortuneHorizontalDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView weekday;

  private ItemFortuneHorizontalDayBinding(@NonNull LinearLayout rootView, @NonNull TextView day,
      @NonNull TextView weekday) {
    this.rootView = rootView;
    this.day = day;
    this.weekday = weekday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFortuneHorizontalDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFortuneHorizontalDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate that uses the parent for layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_fortune_horizontal_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFortuneHorizontalDayBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and reports the first one that is missing.
    int id;
    // tv_day is checked first, so if both are missing only it is named.
    missingId: {
      id = R.id.tv_day;
      TextView day = (TextView) rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.tv_weekday;
      TextView weekday = (TextView) rootView.findViewById(id);
      if (weekday == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new ItemFortuneHorizontalDayBinding((LinearLayout) rootView, day, weekday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
