/*
 * Binds the appwidget_layout_mix layout to twelve child views: two weather images, ten text views
 * for city, festival, fortune, lunar, temperature, weather and weekday data, and the
 * RelativeLayout root. The inflate methods inflate the layout and hand the result to bind. bind
 * checks each child id under that root and throws on the first missing one. Ids such as
 * tv_festival and tv_lunar_date also appear in other layouts, but findViewById only searches this
 * root's subtree, so each binding gets its own views.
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

public final class AppwidgetLayoutMixBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView weatherIcon;

  /**
   * A separate required view from weatherIcon. bind fails unless both images are in the layout,
   * and which one is shown is left to callers.
   */
  @NonNull
  public final ImageView weatherNoDataIcon;

  /**
   * Same object as rootLayout, so getRoot() == rootView holds for every bound instance.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cityText;

  /**
   * Like the two images, cityText and this view are both required.
   */
  @NonNull
  public final TextView cityNoDataText;

  @NonNull
  public final TextView festivalText;

  @NonNull
  public final TextView fortuneHintText;

  @NonNull
  public final TextView fortuneIndexText;

  @NonNull
  public final TextView lunarDateText;

  @NonNull
  public final TextView lunarExtraText;

  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final TextView weatherText;

  @NonNull
  public final TextView weekdayText;

  /**
   * Private, so instances exist only after bind has null-checked all twelve child views.
   */
  private AppwidgetLayoutMixBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView weatherIcon, @NonNull ImageView weatherNoDataIcon,
      @NonNull RelativeLayout rootView, @NonNull TextView cityText,
      @NonNull TextView cityNoDataText, @NonNull TextView festivalText,
      @NonNull TextView fortuneHintText, @NonNull TextView fortuneIndexText,
      @NonNull TextView lunarDateText, @NonNull TextView lunarExtraText,
      @NonNull TextView temperatureText, @NonNull TextView weatherText,
      @NonNull TextView weekdayText) {
    this.rootLayout = rootLayout;
    this.weatherIcon = weatherIcon;
    this.weatherNoDataIcon = weatherNoDataIcon;
    this.rootView = rootView;
    this.cityText = cityText;
    this.cityNoDataText = cityNoDataText;
    this.festivalText = festivalText;
    this.fortuneHintText = fortuneHintText;
    this.fortuneIndexText = fortuneIndexText;
    this.lunarDateText = lunarDateText;
    this.lunarExtraText = lunarExtraText;
    this.temperatureText = temperatureText;
    this.weatherText = weatherText;
    this.weekdayText = weekdayText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AppwidgetLayoutMixBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetLayoutMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. The root is attached afterwards on request, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.appwidget_layout_mix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetLayoutMixBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Each step sets id before the lookup, so any break leaves id on the view that failed.
      id = R.id.iv_weather_icon;
      ImageView weatherIcon = rootView.findViewById(id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon_no_data;
      ImageView weatherNoDataIcon = rootView.findViewById(id);
      if (weatherNoDataIcon == null) {
        break missingId;
      }

      // The cast follows the two image lookups. If either image is missing, a NullPointerException
      // comes first. Otherwise a root that is not a RelativeLayout throws ClassCastException here,
      // before the ten text lookups.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_city;
      TextView cityText = rootView.findViewById(id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.tv_city_no_data;
      TextView cityNoDataText = rootView.findViewById(id);
      if (cityNoDataText == null) {
        break missingId;
      }

      id = R.id.tv_festival;
      TextView festivalText = rootView.findViewById(id);
      if (festivalText == null) {
        break missingId;
      }

      id = R.id.tv_fortune_hint;
      TextView fortuneHintText = rootView.findViewById(id);
      if (fortuneHintText == null) {
        break missingId;
      }

      id = R.id.tv_fortune_index;
      TextView fortuneIndexText = rootView.findViewById(id);
      if (fortuneIndexText == null) {
        break missingId;
      }

      id = R.id.tv_lunar_date;
      TextView lunarDateText = rootView.findViewById(id);
      if (lunarDateText == null) {
        break missingId;
      }

      // The field is named lunarExtraText, but errors report the id tv_lunar_extra_view.
      id = R.id.tv_lunar_extra_view;
      TextView lunarExtraText = rootView.findViewById(id);
      if (lunarExtraText == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView temperatureText = rootView.findViewById(id);
      if (temperatureText == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView weatherText = rootView.findViewById(id);
      if (weatherText == null) {
        break missingId;
      }

      id = R.id.tv_weekday;
      TextView weekdayText = rootView.findViewById(id);
      if (weekdayText == null) {
        break missingId;
      }

      // rootLayout fills both the private root and rootView.
      return new AppwidgetLayoutMixBinding(rootLayout, weatherIcon, weatherNoDataIcon, rootLayout,
          cityText, cityNoDataText, festivalText, fortuneHintText, fortuneIndexText, lunarDateText,
          lunarExtraText, temperatureText, weatherText, weekdayText);
    }
    // Example: if only tv_weekday is missing, the eleven earlier lookups succeed, id ends as
    // R.id.tv_weekday, and the message carries its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
