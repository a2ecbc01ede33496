/*
 * Gives typed access to the weather trend screen's views: a title bar with a back button and date
 * text, plus the daily weather container. The inflate overloads inflate the layout and pass its
 * root to bind. bind finds the four required children by ID. It then either builds the object or
 * throws, naming the first child it could not find.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.weather.view.daily.DailyWeatherViewContainer;

public final class ActivityWeatherTrendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleDateText;

  @NonNull
  public final DailyWeatherViewContainer weatherTrendView;

  private ActivityWeatherTrendBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout titleBar, @NonNull ImageView titleBack,
      @NonNull TextView titleDateText,
      @NonNull DailyWeatherViewContainer weatherTrendView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.titleBack = titleBack;
    this.titleDateText = titleDateText;
    this.weatherTrendView = weatherTrendView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is unattached and has no container-specific
   * layout parameters.
   */
  @NonNull
  public static ActivityWeatherTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated layout rather than the parent, which is the view bind
    // needs. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_weather_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherTrendBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so when control breaks out of the block the message
    // names the view that was missing.
    int id;
    missingId: {
      id = R.id.activity_title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_date_text_view;
      TextView titleDateText = rootView.findViewById(id);
      if (titleDateText == null) {
        break missingId;
      }

      id = R.id.vw_weather_trend;
      DailyWeatherViewContainer weatherTrendView = rootView.findViewById(id);
      if (weatherTrendView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new ActivityWeatherTrendBinding((LinearLayout) rootView, titleBar, titleBack,
          titleDateText, weatherTrendView);
    }
    // Converts the numeric ID to its package:type/entry name so the exception names the missing
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
