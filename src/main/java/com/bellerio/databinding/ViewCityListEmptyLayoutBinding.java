/*
 * Binds view_city_list_empty_layout, a LinearLayout root with one required TextView, tv_select.
 * With only one id to report, bind does its single lookup directly and needs no labeled block or
 * id variable.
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

public final class ViewCityListEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSelect;

  private ViewCityListEmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCityListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCityListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_city_list_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCityListEmptyLayoutBinding bind(@NonNull View rootView) {
    TextView tvSelect = (TextView) rootView.findViewById(R.id.tv_select);
    if (tvSelect == null) {
      // The message carries the full resource name of tv_select, in the same form the other
      // bindings use.
      String missingId = rootView.getResources().getResourceName(R.id.tv_select);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException after tv_select has
    // already been found.
    return new ViewCityListEmptyLayoutBinding((LinearLayout) rootView, tvSelect);
  }
}
