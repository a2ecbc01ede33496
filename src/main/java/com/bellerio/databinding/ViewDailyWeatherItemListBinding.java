/*
 * Binds a LinearLayout-rooted list row for one day of weather: an icon plus texts for condition,
 * date, temperature range and weekday. An inflate overload creates the views, then bind resolves
 * the five children by ID and wraps them with the root. bind can also be called on a row that was
 * inflated elsewhere.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewDailyWeatherItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final TextView conditionText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView tempRangeText;

  @NonNull
  public final TextView weekText;

  private ViewDailyWeatherItemListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView weatherIcon, @NonNull TextView conditionText,
      @NonNull TextView dateText, @NonNull TextView tempRangeText,
      @NonNull TextView weekText) {
    this.rootView = rootView;
    this.weatherIcon = weatherIcon;
    this.conditionText = conditionText;
    this.dateText = dateText;
    this.tempRangeText = tempRangeText;
    this.weekText = weekText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDailyWeatherItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDailyWeatherItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching is deferred to addView. That call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_daily_weather_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDailyWeatherItemListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in field order. The first one that comes back null breaks out with id pointing
    // at that view, so later IDs are never checked.
    missingId: {
      id = R.id.iv_weather_icon;
      ImageView weatherIcon = rootView.findViewById(id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.tv_condition_daily_weather_item_list;
      TextView conditionText = rootView.findViewById(id);
      if (conditionText == null) {
        break missingId;
      }

      id = R.id.tv_date_weather_item_list;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_temp_range_daily_weather_item_list;
      TextView tempRangeText = rootView.findViewById(id);
      if (tempRangeText == null) {
        break missingId;
      }

      id = R.id.tv_week_weather_item_list;
      TextView weekText = rootView.findViewById(id);
      if (weekText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even when
      // all five children are present.
      return new ViewDailyWeatherItemListBinding((LinearLayout) rootView, weatherIcon,
          conditionText, dateText, tempRangeText, weekText);
    }
    // The message is the fixed prefix followed by the full resource name in package:type/entry
    // form, such as one ending in id/tv_date_weather_item_list when the date text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
