/*
 * Binds a container whose views are inflated straight into a caller-supplied parent: a daily
 * weather list view, a trend view inside a horizontal scroller, a title row, and a radio group
 * with list and trend buttons. There is no separate root view here. inflate adds the layout's
 * children to parent and then binds parent itself, so getRoot returns the parent. bind checks the
 * seven child IDs in a fixed order and stops at the first one that is absent.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.NestedHorizontalScrollView;
import com.bellerio.weather.view.daily.DailyWeatherListView;
import com.bellerio.weather.view.daily.DailyWeatherTrendView;

public final class ViewDailyWeatherContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DailyWeatherListView weatherList;

  @NonNull
  public final DailyWeatherTrendView weatherTrend;

  @NonNull
  public final NestedHorizontalScrollView trendScroll;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RadioButton listRadio;

  @NonNull
  public final RadioButton trendRadio;

  @NonNull
  public final RadioGroup styleGroup;

  private ViewDailyWeatherContainerBinding(@NonNull View rootView,
      @NonNull DailyWeatherListView weatherList, @NonNull DailyWeatherTrendView weatherTrend,
      @NonNull NestedHorizontalScrollView trendScroll, @NonNull LinearLayout titleLayout,
      @NonNull RadioButton listRadio, @NonNull RadioButton trendRadio,
      @NonNull RadioGroup styleGroup) {
    this.rootView = rootView;
    this.weatherList = weatherList;
    this.weatherTrend = weatherTrend;
    this.trendScroll = trendScroll;
    this.titleLayout = titleLayout;
    this.listRadio = listRadio;
    this.trendRadio = trendRadio;
    this.styleGroup = styleGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDailyWeatherContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null parent fail
    // with a clear message before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why the result is
    // discarded and parent is what gets bound.
    inflater.inflate(R.layout.view_daily_weather_container, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDailyWeatherContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Example: if the list view and trend view are found but the scroller is not, id still holds
    // the scroller's ID when the break fires, so the message names that view.
    missingId: {
      id = R.id.daily_weather_list_style;
      DailyWeatherListView weatherList = rootView.findViewById(id);
      if (weatherList == null) {
        break missingId;
      }

      id = R.id.daily_weather_trend_style;
      DailyWeatherTrendView weatherTrend = rootView.findViewById(id);
      if (weatherTrend == null) {
        break missingId;
      }

      id = R.id.hsv_daily_weather_trend_style;
      NestedHorizontalScrollView trendScroll = rootView.findViewById(id);
      if (trendScroll == null) {
        break missingId;
      }

      id = R.id.ll_daily_weather_title;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rb_daily_weather_style_list;
      RadioButton listRadio = rootView.findViewById(id);
      if (listRadio == null) {
        break missingId;
      }

      id = R.id.rb_daily_weather_style_trend;
      RadioButton trendRadio = rootView.findViewById(id);
      if (trendRadio == null) {
        break missingId;
      }

      id = R.id.rg_daily_weather_style;
      RadioGroup styleGroup = rootView.findViewById(id);
      if (styleGroup == null) {
        break missingId;
      }

      // No cast is applied, so any View type can serve as the root here.
      return new ViewDailyWeatherContainerBinding(rootView, weatherList, weatherTrend, trendScroll,
          titleLayout, listRadio, trendRadio, styleGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
