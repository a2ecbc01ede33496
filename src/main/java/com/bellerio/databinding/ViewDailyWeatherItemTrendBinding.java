/*
 * Binds a RelativeLayout-rooted trend column for one day of weather. It holds day and night icons
 * plus texts for date, air quality, day and night conditions, wind, wind level and weekday. An
 * inflate overload builds the view tree and passes its root to bind, which looks up the nine
 * children by ID in a fixed order and stores them as public final fields alongside the root. A
 * missing child aborts the whole binding with an exception, so a partially filled binding is never
 * returned.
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

public final class ViewDailyWeatherItemTrendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dayIcon;

  @NonNull
  public final ImageView nightIcon;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView aqiText;

  @NonNull
  public final TextView dayWeatherText;

  @NonNull
  public final TextView nightWeatherText;

  @NonNull
  public final TextView windText;

  @NonNull
  public final TextView windLevelText;

  @NonNull
  public final TextView weekText;

  /**
   * Receives only views that bind has already checked as non-null, so every field is set once and
   * is never null.
   */
  private ViewDailyWeatherItemTrendBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dayIcon, @NonNull ImageView nightIcon, @NonNull TextView dateText,
      @NonNull TextView aqiText, @NonNull TextView dayWeatherText,
      @NonNull TextView nightWeatherText, @NonNull TextView windText,
      @NonNull TextView windLevelText, @NonNull TextView weekText) {
    this.rootView = rootView;
    this.dayIcon = dayIcon;
    this.nightIcon = nightIcon;
    this.dateText = dateText;
    this.aqiText = aqiText;
    this.dayWeatherText = dayWeatherText;
    this.nightWeatherText = nightWeatherText;
    this.windText = windText;
    this.windLevelText = windLevelText;
    this.weekText = weekText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDailyWeatherItemTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDailyWeatherItemTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards keeps the layout params from
    // parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_daily_weather_item_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDailyWeatherItemTrendBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // All nine lookups share one id variable, and each assigns it before searching. After a break,
    // id names exactly the view that was missing, for example the wind-level text if the first
    // seven were found.
    missingId: {
      id = R.id.iv_weather_icon_day;
      ImageView dayIcon = rootView.findViewById(id);
      if (dayIcon == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon_night;
      ImageView nightIcon = rootView.findViewById(id);
      if (nightIcon == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_weather_aqi;
      TextView aqiText = rootView.findViewById(id);
      if (aqiText == null) {
        break missingId;
      }

      id = R.id.tv_weather_day;
      TextView dayWeatherText = rootView.findViewById(id);
      if (dayWeatherText == null) {
        break missingId;
      }

      id = R.id.tv_weather_night;
      TextView nightWeatherText = rootView.findViewById(id);
      if (nightWeatherText == null) {
        break missingId;
      }

      id = R.id.tv_weather_wind;
      TextView windText = rootView.findViewById(id);
      if (windText == null) {
        break missingId;
      }

      id = R.id.tv_weather_wind_level;
      TextView windLevelText = rootView.findViewById(id);
      if (windLevelText == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView weekText = rootView.findViewById(id);
      if (weekText == null) {
        break missingId;
      }

      // This is the only normal exit, and the cast requires a RelativeLayout root.
      return new ViewDailyWeatherItemTrendBinding((RelativeLayout) rootView, dayIcon, nightIcon,
          dateText, aqiText, dayWeatherText, nightWeatherText, windText, windLevelText, weekText);
    }
    // The exception type is NullPointerException even though the cause is a missing view, so
    // callers catching this layout error must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
