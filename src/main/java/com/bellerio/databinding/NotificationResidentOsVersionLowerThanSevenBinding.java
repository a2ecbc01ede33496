/*
 * Wraps one inflated layout and holds typed references to seventeen of its views, so callers reach
 * them as fields instead of searching the tree each time. Both inflate overloads turn the layout
 * into a view tree and hand its root to bind. bind looks up each required id in a fixed order and
 * calls the private constructor only once every lookup has succeeded. If any id is absent, bind
 * stops at that id and throws with its resource name, so no half-filled instance can exist. An
 * instance holds no state beyond the views it was given.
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
 * Final and built only through bind, so each instance is tied to one view tree; working with
 * another tree means calling bind again on that tree's root.
 */
public final class NotificationResidentOsVersionLowerThanSevenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout fifteenDaysWeather;

  @NonNull
  public final ImageView residentNotificationBgView;

  @NonNull
  public final TextView residentNotificationCurrentTemperature;

  @NonNull
  public final TextView residentNotificationFestival;

  @NonNull
  public final TextView residentNotificationJiView;

  @NonNull
  public final LinearLayout residentNotificationJiri;

  @NonNull
  public final TextView residentNotificationLocation;

  @NonNull
  public final TextView residentNotificationLunarTime;

  @NonNull
  public final TextView residentNotificationNoWeatherData;

  @NonNull
  public final TextView residentNotificationSolarTime;

  @NonNull
  public final TextView residentNotificationTemperatureRange;

  @NonNull
  public final LinearLayout residentNotificationTodayFortune;

  @NonNull
  public final ImageView residentNotificationWeatherImage;

  @NonNull
  public final RelativeLayout residentNotificationWeatherView;

  @NonNull
  public final TextView residentNotificationYiView;

  @NonNull
  public final LinearLayout residentNotificationYiji;

  @NonNull
  public final LinearLayout residentNotificationYijiLayout;

  /**
   * Private, so bind is the only caller; it passes views that bind has already checked to be
   * non-null, and the constructor just stores them without any lookups of its own.
   */
  private NotificationResidentOsVersionLowerThanSevenBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fifteenDaysWeather, @NonNull ImageView residentNotificationBgView,
      @NonNull TextView residentNotificationCurrentTemperature,
      @NonNull TextView residentNotificationFestival, @NonNull TextView residentNotificationJiView,
      @NonNull LinearLayout residentNotificationJiri,
      @NonNull TextView residentNotificationLocation,
      @NonNull TextView residentNotificationLunarTime,
      @NonNull TextView residentNotificationNoWeatherData,
      @NonNull TextView residentNotificationSolarTime,
      @NonNull TextView residentNotificationTemperatureRange,
      @NonNull LinearLayout residentNotificationTodayFortune,
      @NonNull ImageView residentNotificationWeatherImage,
      @NonNull RelativeLayout residentNotificationWeatherView,
      @NonNull TextView residentNotificationYiView, @NonNull LinearLayout residentNotificationYiji,
      @NonNull LinearLayout residentNotificationYijiLayout) {
    this.rootView = rootView;
    this.fifteenDaysWeather = fifteenDaysWeather;
    this.residentNotificationBgView = residentNotificationBgView;
    this.residentNotificationCurrentTemperature = residentNotificationCurrentTemperature;
    this.residentNotificationFestival = residentNotificationFestival;
    this.residentNotificationJiView = residentNotificationJiView;
    this.residentNotificationJiri = residentNotificationJiri;
    this.residentNotificationLocation = residentNotificationLocation;
    this.residentNotificationLunarTime = residentNotificationLunarTime;
    this.residentNotificationNoWeatherData = residentNotificationNoWeatherData;
    this.residentNotificationSolarTime = residentNotificationSolarTime;
    this.residentNotificationTemperatureRange = residentNotificationTemperatureRange;
    this.residentNotificationTodayFortune = residentNotificationTodayFortune;
    this.residentNotificationWeatherImage = residentNotificationWeatherImage;
    this.residentNotificationWeatherView = residentNotificationWeatherView;
    this.residentNotificationYiView = residentNotificationYiView;
    this.residentNotificationYiji = residentNotificationYiji;
    this.residentNotificationYijiLayout = residentNotificationYijiLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object that was passed to bind, typed as FrameLayout; every other field was
    // found within it by findViewById.
    return rootView;
  }

  @NonNull
  public static NotificationResidentOsVersionLowerThanSevenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent;
    // use the three-argument form when the parent's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationResidentOsVersionLowerThanSevenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params for the root; attachToRoot is
    // false so that inflate returns the root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.notification_resident_os_version_lower_than_seven, parent, false);
    // Attaching is done by hand here, so attachToParent true requires a non-null parent; with
    // false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups happen in bind, so a layout missing a required id throws at this point, after
    // the root may already have been added to the parent.
    return bind(root);
  }

  @NonNull
  public static NotificationResidentOsVersionLowerThanSevenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the same order as the constructor's parameters and only the first missing id
    // is reported: if both resident_notification_bg_view and resident_notification_location were
    // absent, the error would name the bg view.
    missingId: {
      id = R.id.resident_notification_15days_weather;
      // findViewById searches rootView and its descendants; if the view found is not a
      // LinearLayout, the cast throws ClassCastException instead of taking the missing-id path.
      LinearLayout fifteenDaysWeather = (LinearLayout) rootView.findViewById(id);
      if (fifteenDaysWeather == null) {
        break missingId;
      }

      id = R.id.resident_notification_bg_view;
      ImageView residentNotificationBgView = (ImageView) rootView.findViewById(id);
      if (residentNotificationBgView == null) {
        break missingId;
      }

      id = R.id.resident_notification_current_temperature;
      TextView residentNotificationCurrentTemperature = (TextView) rootView.findViewById(id);
      if (residentNotificationCurrentTemperature == null) {
        break missingId;
      }

      id = R.id.resident_notification_festival;
      TextView residentNotificationFestival = (TextView) rootView.findViewById(id);
      if (residentNotificationFestival == null) {
        break missingId;
      }

      id = R.id.resident_notification_ji_view;
      TextView residentNotificationJiView = (TextView) rootView.findViewById(id);
      if (residentNotificationJiView == null) {
        break missingId;
      }

      id = R.id.resident_notification_jiri;
      LinearLayout residentNotificationJiri = (LinearLayout) rootView.findViewById(id);
      if (residentNotificationJiri == null) {
        break missingId;
      }

      id = R.id.resident_notification_location;
      TextView residentNotificationLocation = (TextView) rootView.findViewById(id);
      if (residentNotificationLocation == null) {
        break missingId;
      }

      id = R.id.resident_notification_lunar_time;
      TextView residentNotificationLunarTime = (TextView) rootView.findViewById(id);
      if (residentNotificationLunarTime == null) {
        break missingId;
      }

      id = R.id.resident_notification_no_weather_data;
      TextView residentNotificationNoWeatherData = (TextView) rootView.findViewById(id);
      if (residentNotificationNoWeatherData == null) {
        break missingId;
      }

      id = R.id.resident_notification_solar_time;
      TextView residentNotificationSolarTime = (TextView) rootView.findViewById(id);
      if (residentNotificationSolarTime == null) {
        break missingId;
      }

      id = R.id.resident_notification_temperature_range;
      TextView residentNotificationTemperatureRange = (TextView) rootView.findViewById(id);
      if (residentNotificationTemperatureRange == null) {
        break missingId;
      }

      id = R.id.resident_notification_today_fortune;
      LinearLayout residentNotificationTodayFortune = (LinearLayout) rootView.findViewById(id);
      if (residentNotificationTodayFortune == null) {
        break missingId;
      }

      id = R.id.resident_notification_weather_image;
      ImageView residentNotificationWeatherImage = (ImageView) rootView.findViewById(id);
      if (residentNotificationWeatherImage == null) {
        break missingId;
      }

      id = R.id.resident_notification_weather_view;
      RelativeLayout residentNotificationWeatherView = (RelativeLayout) rootView.findViewById(id);
      if (residentNotificationWeatherView == null) {
        break missingId;
      }

      id = R.id.resident_notification_yi_view;
      TextView residentNotificationYiView = (TextView) rootView.findViewById(id);
      if (residentNotificationYiView == null) {
        break missingId;
      }

      id = R.id.resident_notification_yiji;
      LinearLayout residentNotificationYiji = (LinearLayout) rootView.findViewById(id);
      if (residentNotificationYiji == null) {
        break missingId;
      }

      id = R.id.resident_notification_yiji_layout;
      LinearLayout residentNotificationYijiLayout = (LinearLayout) rootView.findViewById(id);
      if (residentNotificationYijiLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new NotificationResidentOsVersionLowerThanSevenBinding((FrameLayout) rootView,
          fifteenDaysWeather, residentNotificationBgView, residentNotificationCurrentTemperature,
          residentNotificationFestival, residentNotificationJiView, residentNotificationJiri,
          residentNotificationLocation, residentNotificationLunarTime,
          residentNotificationNoWeatherData, residentNotificationSolarTime,
          residentNotificationTemperatureRange, residentNotificationTodayFortune,
          residentNotificationWeatherImage, residentNotificationWeatherView,
          residentNotificationYiView, residentNotificationYiji, residentNotificationYijiLayout);
    }
    // Reached only through a break, so id holds the id whose lookup just failed; getResourceName
    // turns it into a readable name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException; the message
    // names the id, ending in id/resident_notification_festival when that view is the first one
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
