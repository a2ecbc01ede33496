/*
 * Holds the views of card_weather_hourly_layout: a HorizontalRecyclerView, a sunset TextView, a
 * sunup TextView and a FrameLayout ad container, all under a FrameLayout root. inflate builds the
 * tree and passes it to bind. bind checks each required view in turn and either returns a fully
 * filled holder or throws a NullPointerException that names the first view it could not find.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.weather.HorizontalRecyclerView;

public final class CardWeatherHourlyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HorizontalRecyclerView recyclerView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView sunsetText;

  @NonNull
  public final TextView sunupText;

  /**
   * The constructor takes the ad container last, after the two TextViews, which is not the order
   * the fields are declared in. The call at the end of bind must keep this parameter order.
   */
  private CardWeatherHourlyLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalRecyclerView recyclerView, @NonNull TextView sunsetText,
      @NonNull TextView sunupText, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.sunsetText = sunsetText;
    this.sunupText = sunupText;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardWeatherHourlyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardWeatherHourlyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_weather_hourly_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardWeatherHourlyLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's ID in id.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // Because the local variable is typed HorizontalRecyclerView, the lookup casts its result to
      // that type. A view of another class at this ID therefore throws ClassCastException here,
      // before the null check is reached.
      HorizontalRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_sunset;
      TextView sunsetText = rootView.findViewById(id);
      if (sunsetText == null) {
        break missingId;
      }

      id = R.id.tv_sunup;
      TextView sunupText = rootView.findViewById(id);
      if (sunupText == null) {
        break missingId;
      }

      id = R.id.view_weather_mob_ad;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind accepts only a root view that is a FrameLayout or
      // a subclass of it.
      return new CardWeatherHourlyLayoutBinding((FrameLayout) rootView, recyclerView, sunsetText,
          sunupText, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
