/*
 * Binds a month item layout, a LinearLayout root with two text views, into typed fields. inflate
 * builds the tree and passes the root to bind, which checks both IDs and then builds the binding.
 * If one is absent, it throws a NullPointerException naming the first missing one.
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

/**
 * Holds two text views of a horizontal month item: month is bound from tv_month and text from tv.
 */
public final class ItemFortuneHorizontalMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView text;

  /**
   * Parameter order is month, then tv; bind passes them in that order even though it looks tv up
   * first.
   */
  private ItemFortuneHorizontalMonthBinding(@NonNull LinearLayout rootView,
      @NonNull TextView month, @NonNull TextView tv) {
    this.rootView = rootView;
    this.month = month;
    this.text = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFortuneHorizontalMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFortuneHorizontalMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachment happens below when asked and fails on a null
    // parent.
    View root = inflater.inflate(R.layout.item_fortune_horizontal_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFortuneHorizontalMonthBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and reports the first one that is missing.
    int id;
    // tv is checked before tv_month, so with both missing the message names tv.
    missingId: {
      id = R.id.tv;
      TextView tv = (TextView) rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView month = (TextView) rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new ItemFortuneHorizontalMonthBinding((LinearLayout) rootView, month, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
