/*
 * Binds the view_weather_motto layout, which has a FrameLayout root, to five typed child
 * references: an icon, two LinearLayout containers and two text views. inflate creates the view
 * tree and passes its root to bind. bind checks each id in turn and builds the instance only when
 * all five children are found. Otherwise it throws, naming the first id that was absent.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewWeatherMottoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivWeatherIcon;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvWeather;

  /**
   * Reachable only from bind, so each field of a live instance is a non-null view inside rootView.
   */
  private ViewWeatherMottoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivWeatherIcon,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout llWeather,
      @NonNull TextView tvTemperature, @NonNull TextView tvWeather) {
    this.rootView = rootView;
    this.ivWeatherIcon = ivWeatherIcon;
    this.llNoData = llNoData;
    this.llWeather = llWeather;
    this.tvTemperature = tvTemperature;
    this.tvWeather = tvWeather;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeatherMottoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root keeps no LayoutParams from a parent, because the inflater has none to build them
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherMottoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is this layout's own root, which bind
    // needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.view_weather_motto, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeatherMottoBinding bind(@NonNull View rootView) {
    // Finds each required child; the first missing one ends the block and is reported by id.
    int id;
    missingId: {
      id = R.id.iv_weather_icon;
      ImageView ivWeatherIcon = rootView.findViewById(id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_weather;
      LinearLayout llWeather = rootView.findViewById(id);
      if (llWeather == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = rootView.findViewById(id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a FrameLayout is detected only after every
      // child lookup has passed.
      return new ViewWeatherMottoBinding((FrameLayout) rootView, ivWeatherIcon, llNoData, llWeather,
          tvTemperature, tvWeather);
    }
    // id still holds the value that failed. For example, if ll_weather is missing, the message
    // ends with that entry's qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
