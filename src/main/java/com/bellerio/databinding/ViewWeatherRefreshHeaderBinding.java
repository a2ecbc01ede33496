/*
 * Binds the view_weather_refresh_header layout, whose root is a LinearLayout, to two image views
 * and one text view. The inflate overloads build the tree and hand its root to bind, which finds
 * each child by id. bind returns an instance only when all three children exist, and otherwise
 * throws with the missing id's name.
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

public final class ViewWeatherRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView weatherRefreshHeaderCloud;

  @NonNull
  public final ImageView weatherRefreshHeaderSun;

  @NonNull
  public final TextView weatherRefreshHeaderTextview;

  /**
   * Private. Only bind creates instances, after every view argument has been checked for null.
   */
  private ViewWeatherRefreshHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView weatherRefreshHeaderCloud,
      @NonNull ImageView weatherRefreshHeaderSun,
      @NonNull TextView weatherRefreshHeaderTextview) {
    this.rootView = rootView;
    this.weatherRefreshHeaderCloud = weatherRefreshHeaderCloud;
    this.weatherRefreshHeaderSun = weatherRefreshHeaderSun;
    this.weatherRefreshHeaderTextview = weatherRefreshHeaderTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeatherRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attaching, so the root gets no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the LinearLayout root rather than the parent,
    // so the cast in bind holds.
    View root = inflater.inflate(R.layout.view_weather_refresh_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView on null throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeatherRefreshHeaderBinding bind(@NonNull View rootView) {
    // Finds each required child; the first missing one ends the block and is reported by id.
    int id;
    missingId: {
      id = R.id.weather_refresh_header_cloud;
      ImageView weatherRefreshHeaderCloud = rootView.findViewById(id);
      if (weatherRefreshHeaderCloud == null) {
        break missingId;
      }

      id = R.id.weather_refresh_header_sun;
      ImageView weatherRefreshHeaderSun = rootView.findViewById(id);
      if (weatherRefreshHeaderSun == null) {
        break missingId;
      }

      id = R.id.weather_refresh_header_textview;
      TextView weatherRefreshHeaderTextview = rootView.findViewById(id);
      if (weatherRefreshHeaderTextview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all three
      // lookups have succeeded.
      return new ViewWeatherRefreshHeaderBinding((LinearLayout) rootView,
          weatherRefreshHeaderCloud, weatherRefreshHeaderSun, weatherRefreshHeaderTextview);
    }
    // Only a break lands here. getResourceName turns the int id into its package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
