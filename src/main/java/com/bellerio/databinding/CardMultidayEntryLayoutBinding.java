/*
 * Binds the card_multiday_entry_layout view tree, a LinearLayout root holding one
 * DailyWeatherViewContainer. The inflate overloads build the tree and pass its root to bind. bind
 * finds the container by the id vw_weather_trend and either returns the binding or throws a
 * NullPointerException with that id's resource name.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.weather.view.daily.DailyWeatherViewContainer;

public final class CardMultidayEntryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view whose id is vw_weather_trend; the field name does not follow that id.
   */
  @NonNull
  public final DailyWeatherViewContainer weatherTrendView;

  private CardMultidayEntryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DailyWeatherViewContainer weatherTrendView) {
    this.rootView = rootView;
    this.weatherTrendView = weatherTrendView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMultidayEntryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMultidayEntryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; attaching is done separately below.
    View root = inflater.inflate(R.layout.card_multiday_entry_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMultidayEntryLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required lookup; if it fails, this is the id named in the exception.
      id = R.id.vw_weather_trend;
      DailyWeatherViewContainer weatherTrendView =
          (DailyWeatherViewContainer) rootView.findViewById(id);
      if (weatherTrendView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout after the lookup means a wrong root type fails only once
      // the child has been found.
      return new CardMultidayEntryLayoutBinding((LinearLayout) rootView, weatherTrendView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
