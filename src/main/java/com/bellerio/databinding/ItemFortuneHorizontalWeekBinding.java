/*
 * Binds an inflated layout, rooted at a LinearLayout, to its two TextView children, which are held
 * in final fields. Callers either use one of the inflate overloads, which both end in bind, or
 * pass a view inflated elsewhere straight to bind. bind throws rather than return a binding with a
 * null child.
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

public final class ItemFortuneHorizontalWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvWeek;

  private ItemFortuneHorizontalWeekBinding(@NonNull LinearLayout root, @NonNull TextView tv,
      @NonNull TextView tvWeek) {
    this.root = root;
    this.tv = tv;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFortuneHorizontalWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFortuneHorizontalWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and false returns the
    // inflated root itself rather than the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_fortune_horizontal_week, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFortuneHorizontalWeekBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      return new ItemFortuneHorizontalWeekBinding((LinearLayout) rootView, tv, tvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
