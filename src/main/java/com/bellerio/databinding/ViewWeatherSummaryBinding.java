/*
 * Binds the view_weather_summary layout, which has a LinearLayout root, to six text views covering
 * today and tomorrow. inflate produces the tree and passes its root to bind. bind searches the
 * root and its descendants for each id in a fixed order, and creates the binding only if all six
 * are present. The first absent id ends the search and is reported in a NullPointerException.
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

public final class ViewWeatherSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTodayAqi;

  @NonNull
  public final TextView tvTodayTemp;

  @NonNull
  public final TextView tvTodayWeather;

  @NonNull
  public final TextView tvTomorrowTemp;

  @NonNull
  public final TextView tvTomorrowTodayAqi;

  @NonNull
  public final TextView tvTomorrowWeather;

  /**
   * Private, so each instance comes from bind and has all six text views non-null.
   */
  private ViewWeatherSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTodayAqi,
      @NonNull TextView tvTodayTemp, @NonNull TextView tvTodayWeather,
      @NonNull TextView tvTomorrowTemp, @NonNull TextView tvTomorrowTodayAqi,
      @NonNull TextView tvTomorrowWeather) {
    this.rootView = rootView;
    this.tvTodayAqi = tvTodayAqi;
    this.tvTodayTemp = tvTodayTemp;
    this.tvTodayWeather = tvTodayWeather;
    this.tvTomorrowTemp = tvTomorrowTemp;
    this.tvTomorrowTodayAqi = tvTomorrowTodayAqi;
    this.tvTomorrowWeather = tvTomorrowWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeatherSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without parent LayoutParams and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. The optional parent
    // serves only to create the root's LayoutParams.
    View root = inflater.inflate(R.layout.view_weather_summary, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeatherSummaryBinding bind(@NonNull View rootView) {
    // Finds each required child; the first missing one ends the block and is reported by id.
    int id;
    missingId: {
      id = R.id.tv_today_aqi;
      // Each lookup casts to TextView, so a view with this id but of another type throws
      // ClassCastException rather than being treated as missing.
      TextView tvTodayAqi = rootView.findViewById(id);
      if (tvTodayAqi == null) {
        break missingId;
      }

      id = R.id.tv_today_temp;
      TextView tvTodayTemp = rootView.findViewById(id);
      if (tvTodayTemp == null) {
        break missingId;
      }

      id = R.id.tv_today_weather;
      TextView tvTodayWeather = rootView.findViewById(id);
      if (tvTodayWeather == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_temp;
      TextView tvTomorrowTemp = rootView.findViewById(id);
      if (tvTomorrowTemp == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_today_aqi;
      TextView tvTomorrowTodayAqi = rootView.findViewById(id);
      if (tvTomorrowTodayAqi == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_weather;
      TextView tvTomorrowWeather = rootView.findViewById(id);
      if (tvTomorrowWeather == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all six lookups, so a root of the wrong type is caught
      // only then.
      return new ViewWeatherSummaryBinding((LinearLayout) rootView, tvTodayAqi, tvTodayTemp,
          tvTodayWeather, tvTomorrowTemp, tvTomorrowTodayAqi, tvTomorrowWeather);
    }
    // id is the first id that findViewById could not find. For example, if tv_tomorrow_temp is
    // absent, the previous four lookups have passed and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
