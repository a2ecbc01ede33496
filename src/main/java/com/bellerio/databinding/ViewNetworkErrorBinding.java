/*
 * Binds the view_network_error layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind, which looks up fifteen child views by id. bind
 * stores those views, together with the RelativeLayout root, in final fields. Callers either
 * inflate a new tree or bind one that already exists, and in both cases the root must be a
 * RelativeLayout. If any id is absent, bind throws a NullPointerException naming that resource, so
 * a binding is only returned with every field set.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewNetworkErrorBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type narrows ViewBinding's View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found as a LinearLayout rather than a Button, so click listeners go on the layout itself.
   */
  @NonNull
  public final LinearLayout emptyDataRetryButton;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWeatherBg;

  @NonNull
  public final LinearLayout llSection;

  @NonNull
  public final LinearLayout llSection2;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAirQuality;

  @NonNull
  public final TextView tvCurrentTemp;

  @NonNull
  public final TextView tvCurrentWeather;

  @NonNull
  public final TextView tvRecentWeather;

  /**
   * Looked up as an ImageView despite the tv prefix, so TextView calls cannot be made on it.
   */
  @NonNull
  public final ImageView tvTempUnit;

  @NonNull
  public final TextView tvTitleCity;

  @NonNull
  public final View vSection;

  @NonNull
  public final View vSection2;

  private ViewNetworkErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyDataRetryButton, @NonNull ImageView ivBack,
      @NonNull ImageView ivWeatherBg, @NonNull LinearLayout llSection,
      @NonNull LinearLayout llSection2, @NonNull LinearLayout llTitle,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvAirQuality, @NonNull TextView tvCurrentTemp,
      @NonNull TextView tvCurrentWeather, @NonNull TextView tvRecentWeather,
      @NonNull ImageView tvTempUnit, @NonNull TextView tvTitleCity, @NonNull View vSection,
      @NonNull View vSection2) {
    this.rootView = rootView;
    this.emptyDataRetryButton = emptyDataRetryButton;
    this.ivBack = ivBack;
    this.ivWeatherBg = ivWeatherBg;
    this.llSection = llSection;
    this.llSection2 = llSection2;
    this.llTitle = llTitle;
    this.rlTop = rlTop;
    this.tvAirQuality = tvAirQuality;
    this.tvCurrentTemp = tvCurrentTemp;
    this.tvCurrentWeather = tvCurrentWeather;
    this.tvRecentWeather = tvRecentWeather;
    this.tvTempUnit = tvTempUnit;
    this.tvTitleCity = tvTitleCity;
    this.vSection = vSection;
    this.vSection2 = vSection2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot resolve the root's layout_ attributes against a
    // container, so the root gets default layout params once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is requested, so the parent only supplies
    // layout params here and the explicit addView below does the attaching. Passing attachToParent
    // true with a null parent reaches addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.view_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNetworkErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each lookup writes its id before searching, so a break leaves id holding the first missing
    // view in this order. The return at the end of the block is reached only when all fifteen
    // views were found.
    missingId: {
      id = R.id.empty_data_retry_button;
      LinearLayout emptyDataRetryButton = rootView.findViewById(id);
      if (emptyDataRetryButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_weather_bg;
      ImageView ivWeatherBg = rootView.findViewById(id);
      if (ivWeatherBg == null) {
        break missingId;
      }

      id = R.id.ll_section;
      LinearLayout llSection = rootView.findViewById(id);
      if (llSection == null) {
        break missingId;
      }

      id = R.id.ll_section_2;
      LinearLayout llSection2 = rootView.findViewById(id);
      if (llSection2 == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_air_quality;
      TextView tvAirQuality = rootView.findViewById(id);
      if (tvAirQuality == null) {
        break missingId;
      }

      id = R.id.tv_current_temp;
      TextView tvCurrentTemp = rootView.findViewById(id);
      if (tvCurrentTemp == null) {
        break missingId;
      }

      id = R.id.tv_current_weather;
      TextView tvCurrentWeather = rootView.findViewById(id);
      if (tvCurrentWeather == null) {
        break missingId;
      }

      id = R.id.tv_recent_weather;
      TextView tvRecentWeather = rootView.findViewById(id);
      if (tvRecentWeather == null) {
        break missingId;
      }

      id = R.id.tv_temp_unit;
      ImageView tvTempUnit = rootView.findViewById(id);
      if (tvTempUnit == null) {
        break missingId;
      }

      id = R.id.tv_title_city;
      TextView tvTitleCity = rootView.findViewById(id);
      if (tvTitleCity == null) {
        break missingId;
      }

      id = R.id.v_section;
      View vSection = rootView.findViewById(id);
      if (vSection == null) {
        break missingId;
      }

      id = R.id.v_section_2;
      View vSection2 = rootView.findViewById(id);
      if (vSection2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, for example when
      // bind is given some other view.
      return new ViewNetworkErrorBinding((RelativeLayout) rootView, emptyDataRetryButton, ivBack,
          ivWeatherBg, llSection, llSection2, llTitle, rlTop, tvAirQuality, tvCurrentTemp,
          tvCurrentWeather, tvRecentWeather, tvTempUnit, tvTitleCity, vSection, vSection2);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
