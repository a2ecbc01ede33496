/*
 * Binds the city list footer, a FrameLayout root holding one DrawableCenterTextView. The inflate
 * overloads build the root, optionally attach it, and pass it to bind. bind finds that text view
 * and pairs it with the root.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.widget.DrawableCenterTextView;

public final class ViewWeatherCityFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final DrawableCenterTextView tvAddCity;

  private ViewWeatherCityFooterBinding(@NonNull FrameLayout root,
      @NonNull DrawableCenterTextView tvAddCity) {
    this.root = root;
    this.tvAddCity = tvAddCity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewWeatherCityFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherCityFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent, if given, only supplies layout params, and the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.view_weather_city_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeatherCityFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_add_city;
      // The cast expects DrawableCenterTextView, so a view with this id of any other TextView type
      // throws ClassCastException.
      DrawableCenterTextView tvAddCity = (DrawableCenterTextView) rootView.findViewById(id);
      if (tvAddCity == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the lookup succeeds.
      return new ViewWeatherCityFooterBinding((FrameLayout) rootView, tvAddCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
