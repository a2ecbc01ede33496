/*
 * Binds the weather header, a RelativeLayout root with six TextViews. Inflation builds the root,
 * optionally attaches it to a parent, and passes it to bind. bind fetches the six text views in a
 * fixed order and builds the binding only when all are found. The first missing one is named in a
 * NullPointerException.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewWeatherHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView tvAirQuality;

  @NonNull
  public final TextView tvCurrentTemp;

  @NonNull
  public final TextView tvCurrentWeather;

  @NonNull
  public final TextView tvRecentWeather;

  @NonNull
  public final TextView tvTempUnit;

  @NonNull
  public final TextView tvWindLevelAndHumidity;

  /**
   * The constructor is private and called only from bind after every view has been found, which
   * keeps each public field non-null.
   */
  private ViewWeatherHeaderBinding(@NonNull RelativeLayout root, @NonNull TextView tvAirQuality,
      @NonNull TextView tvCurrentTemp, @NonNull TextView tvCurrentWeather,
      @NonNull TextView tvRecentWeather, @NonNull TextView tvTempUnit,
      @NonNull TextView tvWindLevelAndHumidity) {
    this.root = root;
    this.tvAirQuality = tvAirQuality;
    this.tvCurrentTemp = tvCurrentTemp;
    this.tvCurrentWeather = tvCurrentWeather;
    this.tvRecentWeather = tvRecentWeather;
    this.tvTempUnit = tvTempUnit;
    this.tvWindLevelAndHumidity = tvWindLevelAndHumidity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewWeatherHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_weather_header, parent, false);
    // addView is needed because the inflate call above never attaches; if attachToParent is true,
    // parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeatherHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The first check is tv_air_quality. If it is missing, the message names it and no later
      // lookup runs.
      id = R.id.tv_air_quality;
      TextView tvAirQuality = (TextView) rootView.findViewById(id);
      if (tvAirQuality == null) {
        break missingId;
      }

      id = R.id.tv_current_temp;
      TextView tvCurrentTemp = (TextView) rootView.findViewById(id);
      if (tvCurrentTemp == null) {
        break missingId;
      }

      id = R.id.tv_current_weather;
      TextView tvCurrentWeather = (TextView) rootView.findViewById(id);
      if (tvCurrentWeather == null) {
        break missingId;
      }

      id = R.id.tv_recent_weather;
      TextView tvRecentWeather = (TextView) rootView.findViewById(id);
      if (tvRecentWeather == null) {
        break missingId;
      }

      id = R.id.tv_temp_unit;
      TextView tvTempUnit = (TextView) rootView.findViewById(id);
      if (tvTempUnit == null) {
        break missingId;
      }

      // This is the last lookup. If every earlier view exists and only this one is absent, id
      // still holds tv_wind_level_and_humidity, and that name appears in the exception.
      id = R.id.tv_wind_level_and_humidity;
      TextView tvWindLevelAndHumidity = (TextView) rootView.findViewById(id);
      if (tvWindLevelAndHumidity == null) {
        break missingId;
      }

      // The root cast happens here, after the six lookups, so a root that is not a RelativeLayout
      // surfaces as ClassCastException.
      return new ViewWeatherHeaderBinding((RelativeLayout) rootView, tvAirQuality, tvCurrentTemp,
          tvCurrentWeather, tvRecentWeather, tvTempUnit, tvWindLevelAndHumidity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
