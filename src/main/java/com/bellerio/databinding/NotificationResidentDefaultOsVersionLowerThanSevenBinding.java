/*
 * Binds the notification_resident_default_os_version_lower_than_seven layout to nine typed view
 * fields. The field types, ids and lookup order are the same as in
 * NotificationResidentDefaultBinding; only the layout resource passed to the inflater differs. The
 * two classes share no type beyond ViewBinding, so code that fills either one must be written for
 * each separately or against their common field names. Construction still runs through bind, which
 * either returns a binding with every field found or throws, naming the first missing id.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

/**
 * The public fields are final and set only through bind, so a binding never holds a null or
 * replaced view.
 */
public final class NotificationResidentDefaultOsVersionLowerThanSevenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout weather15DaysLayout;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final TextView currentTemperature;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView noWeatherData;

  @NonNull
  public final TextView temperatureRange;

  @NonNull
  public final ImageView weatherImage;

  @NonNull
  public final RelativeLayout weatherView;

  @NonNull
  public final LinearLayout yijiLayout;

  /**
   * Several parameters share the TextView or LinearLayout type, so positional mistakes compile.
   * The argument list in bind must keep this order.
   */
  private NotificationResidentDefaultOsVersionLowerThanSevenBinding(
      @NonNull FrameLayout rootView, @NonNull LinearLayout weather15DaysLayout,
      @NonNull ImageView bgView, @NonNull TextView currentTemperature,
      @NonNull TextView location, @NonNull TextView noWeatherData,
      @NonNull TextView temperatureRange, @NonNull ImageView weatherImage,
      @NonNull RelativeLayout weatherView, @NonNull LinearLayout yijiLayout) {
    this.rootView = rootView;
    this.weather15DaysLayout = weather15DaysLayout;
    this.bgView = bgView;
    this.currentTemperature = currentTemperature;
    this.location = location;
    this.noWeatherData = noWeatherData;
    this.temperatureRange = temperatureRange;
    this.weatherImage = weatherImage;
    this.weatherView = weatherView;
    this.yijiLayout = yijiLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationResidentDefaultOsVersionLowerThanSevenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A convenience overload: no parent, no attachment, so the caller receives a root that sits in
    // no hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationResidentDefaultOsVersionLowerThanSevenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the inflated FrameLayout itself. The
    // parent, when present, only supplies layout params for it.
    View root = inflater.inflate(R.layout.notification_resident_default_os_version_lower_than_seven, parent, false);
    // Calling with attachToParent true and a null parent is not allowed, since addView is invoked
    // on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the inflated root rather than parent keeps getRoot pointing at this layout's own
    // FrameLayout.
    return bind(root);
  }

  @NonNull
  public static NotificationResidentDefaultOsVersionLowerThanSevenBinding bind(
      @NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup breaks out of this labeled block and falls through to the throw with id
    // holding the failed id. When every view is found, the block's return leaves the method first.
    missingId: {
      id = R.id.resident_notification_15days_weather;
      LinearLayout weather15DaysLayout = rootView.findViewById(id);
      if (weather15DaysLayout == null) {
        break missingId;
      }

      id = R.id.resident_notification_bg_view;
      ImageView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.resident_notification_current_temperature;
      TextView currentTemperature = rootView.findViewById(id);
      if (currentTemperature == null) {
        break missingId;
      }

      id = R.id.resident_notification_location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.resident_notification_no_weather_data;
      TextView noWeatherData = rootView.findViewById(id);
      if (noWeatherData == null) {
        break missingId;
      }

      id = R.id.resident_notification_temperature_range;
      TextView temperatureRange = rootView.findViewById(id);
      if (temperatureRange == null) {
        break missingId;
      }

      id = R.id.resident_notification_weather_image;
      ImageView weatherImage = rootView.findViewById(id);
      if (weatherImage == null) {
        break missingId;
      }

      id = R.id.resident_notification_weather_view;
      RelativeLayout weatherView = rootView.findViewById(id);
      if (weatherView == null) {
        break missingId;
      }

      // This is the last of nine checks, so it is reported only when every earlier view exists.
      id = R.id.resident_notification_yiji;
      LinearLayout yijiLayout = rootView.findViewById(id);
      if (yijiLayout == null) {
        break missingId;
      }

      // Requires the root view to be a FrameLayout. A root of another type throws a
      // ClassCastException at this cast after all ids were found.
      return new NotificationResidentDefaultOsVersionLowerThanSevenBinding((FrameLayout) rootView,
          weather15DaysLayout, bgView, currentTemperature, location, noWeatherData, temperatureRange,
          weatherImage, weatherView, yijiLayout);
    }
    // For example, if only no_weather_data were missing, the fifth check breaks out and id is
    // R.id.resident_notification_no_weather_data. getResourceName turns it into the full resource
    // name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
