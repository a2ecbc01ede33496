/*
 * Binds the resident notification layout, whose root must be a FrameLayout, to seventeen typed
 * view fields. The one-argument inflate delegates to the three-argument form with no parent, and
 * every inflate path ends in bind. bind resolves each required id in a fixed order and either
 * builds a fully populated instance or throws. Callers can also skip inflation and call bind on an
 * existing view tree built from the same layout.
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
 * Every public field is final and is set once in the private constructor. A binding is therefore a
 * fixed record of the views found at bind time, and any layout change that drops or renames one of
 * these ids makes bind throw.
 */
public final class NotificationResidentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout weather15DaysLayout;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final TextView currentTemperature;

  @NonNull
  public final TextView festival;

  @NonNull
  public final TextView jiView;

  @NonNull
  public final LinearLayout jiriLayout;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView lunarTime;

  @NonNull
  public final TextView noWeatherData;

  @NonNull
  public final TextView solarTime;

  @NonNull
  public final TextView temperatureRange;

  @NonNull
  public final LinearLayout todayFortuneLayout;

  @NonNull
  public final ImageView weatherImage;

  @NonNull
  public final RelativeLayout weatherView;

  @NonNull
  public final TextView yiView;

  @NonNull
  public final LinearLayout yijiLayout;

  @NonNull
  public final LinearLayout yijiContainer;

  /**
   * Nine TextView and five LinearLayout parameters share types, so the compiler cannot catch an
   * argument given in the wrong position. The call in bind has to follow this exact order.
   */
  private NotificationResidentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout weather15DaysLayout, @NonNull ImageView bgView,
      @NonNull TextView currentTemperature, @NonNull TextView festival, @NonNull TextView jiView,
      @NonNull LinearLayout jiriLayout, @NonNull TextView location, @NonNull TextView lunarTime,
      @NonNull TextView noWeatherData, @NonNull TextView solarTime,
      @NonNull TextView temperatureRange, @NonNull LinearLayout todayFortuneLayout,
      @NonNull ImageView weatherImage, @NonNull RelativeLayout weatherView,
      @NonNull TextView yiView, @NonNull LinearLayout yijiLayout,
      @NonNull LinearLayout yijiContainer) {
    this.rootView = rootView;
    this.weather15DaysLayout = weather15DaysLayout;
    this.bgView = bgView;
    this.currentTemperature = currentTemperature;
    this.festival = festival;
    this.jiView = jiView;
    this.jiriLayout = jiriLayout;
    this.location = location;
    this.lunarTime = lunarTime;
    this.noWeatherData = noWeatherData;
    this.solarTime = solarTime;
    this.temperatureRange = temperatureRange;
    this.todayFortuneLayout = todayFortuneLayout;
    this.weatherImage = weatherImage;
    this.weatherView = weatherView;
    this.yiView = yiView;
    this.yijiLayout = yijiLayout;
    this.yijiContainer = yijiContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view that bind cast to FrameLayout, so callers get the concrete type without
    // casting again.
    return rootView;
  }

  @NonNull
  public static NotificationResidentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the result is a detached root that the caller must
    // place or use itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationResidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build the root's layout
    // params from parent without adding it. With a null parent, no such params are generated for
    // the root.
    View root = inflater.inflate(R.layout.notification_resident, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, not on parent. The binding's root is therefore the layout's
    // own FrameLayout whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static NotificationResidentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump past the return to the exception below, with
    // id still holding the id that failed. When all seventeen lookups succeed, the return inside
    // the block leaves the method and the throw is never reached.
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

      id = R.id.resident_notification_festival;
      TextView festival = rootView.findViewById(id);
      if (festival == null) {
        break missingId;
      }

      id = R.id.resident_notification_ji_view;
      TextView jiView = rootView.findViewById(id);
      if (jiView == null) {
        break missingId;
      }

      id = R.id.resident_notification_jiri;
      LinearLayout jiriLayout = rootView.findViewById(id);
      if (jiriLayout == null) {
        break missingId;
      }

      id = R.id.resident_notification_location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.resident_notification_lunar_time;
      TextView lunarTime = rootView.findViewById(id);
      if (lunarTime == null) {
        break missingId;
      }

      id = R.id.resident_notification_no_weather_data;
      TextView noWeatherData = rootView.findViewById(id);
      if (noWeatherData == null) {
        break missingId;
      }

      id = R.id.resident_notification_solar_time;
      TextView solarTime = rootView.findViewById(id);
      if (solarTime == null) {
        break missingId;
      }

      id = R.id.resident_notification_temperature_range;
      TextView temperatureRange = rootView.findViewById(id);
      if (temperatureRange == null) {
        break missingId;
      }

      id = R.id.resident_notification_today_fortune;
      LinearLayout todayFortuneLayout = rootView.findViewById(id);
      if (todayFortuneLayout == null) {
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

      id = R.id.resident_notification_yi_view;
      TextView yiView = rootView.findViewById(id);
      if (yiView == null) {
        break missingId;
      }

      id = R.id.resident_notification_yiji;
      LinearLayout yijiContainer = rootView.findViewById(id);
      if (yijiContainer == null) {
        break missingId;
      }

      id = R.id.resident_notification_yiji_layout;
      LinearLayout yijiLayout = rootView.findViewById(id);
      if (yijiLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. A view tree with all these ids under
      // some other root type fails here with a ClassCastException rather than the missing-view
      // message.
      return new NotificationResidentBinding((FrameLayout) rootView, weather15DaysLayout, bgView,
          currentTemperature, festival, jiView, jiriLayout, location, lunarTime, noWeatherData,
          solarTime, temperatureRange, todayFortuneLayout, weatherImage, weatherView, yiView,
          yijiContainer, yijiLayout);
    }
    // Lookups stop at the first gap. For example, if both location and lunar time were absent, the
    // checks end at location (the seventh), so only location is named and lunar time is never
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
