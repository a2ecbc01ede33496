/*
 * Wraps one inflated appwidget_layout_weather view tree and exposes its root plus twelve child
 * views as typed final fields, so callers do not repeat lookups. Both inflate overloads funnel
 * into bind. bind resolves every view by id once and either builds the instance or throws, naming
 * the first id it could not find. The private constructor only stores what bind found, so every
 * field is non-null once an instance exists.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class AppwidgetLayoutWeatherBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot. It is the same RelativeLayout that container points to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final TextClock noonClock;

  @NonNull
  public final TextClock noonNoWeatherClock;

  @NonNull
  public final TextClock timeClock;

  @NonNull
  public final TextClock timeNoWeatherClock;

  @NonNull
  public final TextClock yearAndMonthClock;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView festival;

  @NonNull
  public final TextView mixDate;

  @NonNull
  public final TextView temperatureRange;

  @NonNull
  public final TextView weather;

  private AppwidgetLayoutWeatherBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView noData,
      @NonNull ImageView weatherIcon, @NonNull TextClock noonClock,
      @NonNull TextClock noonNoWeatherClock, @NonNull TextClock timeClock,
      @NonNull TextClock timeNoWeatherClock, @NonNull TextClock yearAndMonthClock,
      @NonNull TextView city, @NonNull TextView festival, @NonNull TextView mixDate,
      @NonNull TextView temperatureRange, @NonNull TextView weather) {
    this.rootView = rootView;
    this.container = container;
    this.noData = noData;
    this.weatherIcon = weatherIcon;
    this.noonClock = noonClock;
    this.noonNoWeatherClock = noonNoWeatherClock;
    this.timeClock = timeClock;
    this.timeNoWeatherClock = timeNoWeatherClock;
    this.yearAndMonthClock = yearAndMonthClock;
    this.city = city;
    this.festival = festival;
    this.mixDate = mixDate;
    this.temperatureRange = temperatureRange;
    this.weather = weather;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetLayoutWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetLayoutWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only supplies layout params. Attaching is done by
    // hand below, and that throws NullPointerException if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.appwidget_layout_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetLayoutWeatherBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the message names the
      // earliest one here. For example, a layout lacking both tc_noon and tv_city reports tc_noon.
      id = R.id.iv_weather_icon;
      // findViewById searches rootView and its descendants. If the id belongs to a view of another
      // type, the implicit cast throws ClassCastException instead of taking the missing-view path.
      ImageView weatherIcon = rootView.findViewById(id);
      if (weatherIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout. The cast runs after the
      // icon check, so a missing icon is reported first.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tc_noon;
      TextClock noonClock = rootView.findViewById(id);
      if (noonClock == null) {
        break missingId;
      }

      id = R.id.tc_noon_no_weather;
      TextClock noonNoWeatherClock = rootView.findViewById(id);
      if (noonNoWeatherClock == null) {
        break missingId;
      }

      id = R.id.tc_time;
      TextClock timeClock = rootView.findViewById(id);
      if (timeClock == null) {
        break missingId;
      }

      id = R.id.tc_time_no_weather;
      TextClock timeNoWeatherClock = rootView.findViewById(id);
      if (timeNoWeatherClock == null) {
        break missingId;
      }

      id = R.id.tc_year_and_month;
      TextClock yearAndMonthClock = rootView.findViewById(id);
      if (yearAndMonthClock == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.tv_festival;
      TextView festival = rootView.findViewById(id);
      if (festival == null) {
        break missingId;
      }

      id = R.id.tv_mix_date;
      TextView mixDate = rootView.findViewById(id);
      if (mixDate == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.tv_temperature_range;
      TextView temperatureRange = rootView.findViewById(id);
      if (temperatureRange == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView weather = rootView.findViewById(id);
      if (weather == null) {
        break missingId;
      }

      return new AppwidgetLayoutWeatherBinding((RelativeLayout) rootView, container, noData,
          weatherIcon, noonClock, noonNoWeatherClock, timeClock, timeNoWeatherClock,
          yearAndMonthClock, city, festival, mixDate, temperatureRange, weather);
    }
    // getResourceName yields the full package:type/entry name, so the message reads like "Missing
    // required view with ID: <package>:id/tv_weather".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
