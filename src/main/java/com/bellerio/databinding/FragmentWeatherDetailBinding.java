/*
 * Binds the fragment_weather_detail layout: a background image, a RefreshLayout, a RecyclerView, a
 * title spacer, and two included sub-layouts for error and loading states. bind walks the children
 * in a fixed order. For the two includes, it finds each included root by id and hands it to
 * ViewEmptyDataBinding.bind or ViewDataLoadingRedBinding.bind. The nested bindings are stored
 * rather than the raw views. The root RelativeLayout is stored twice, as rootView and as
 * rlWeather.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.RefreshLayout;

public final class FragmentWeatherDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWeatherBg;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlWeather;

  @NonNull
  public final RecyclerView rvWeather;

  /**
   * Nested binding built from the view found at view_error, stored instead of that view itself.
   */
  @NonNull
  public final ViewEmptyDataBinding viewError;

  @NonNull
  public final ViewDataLoadingRedBinding viewLoading;

  @NonNull
  public final View viewWeatherTitleSpace;

  private FragmentWeatherDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWeatherBg, @NonNull RefreshLayout refreshLayout,
      @NonNull RelativeLayout rlWeather, @NonNull RecyclerView rvWeather,
      @NonNull ViewEmptyDataBinding viewError, @NonNull ViewDataLoadingRedBinding viewLoading,
      @NonNull View viewWeatherTitleSpace) {
    this.rootView = rootView;
    this.ivWeatherBg = ivWeatherBg;
    this.refreshLayout = refreshLayout;
    this.rlWeather = rlWeather;
    this.rvWeather = rvWeather;
    this.viewError = viewError;
    this.viewLoading = viewLoading;
    this.viewWeatherTitleSpace = viewWeatherTitleSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weather_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_weather_bg;
      ImageView ivWeatherBg = rootView.findViewById(id);
      if (ivWeatherBg == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      RefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // No lookup is done here: rlWeather is the root cast directly, so it is the same object
      // getRoot returns, and a root that is not a RelativeLayout throws ClassCastException here,
      // before rv_weather is checked.
      RelativeLayout rlWeather = (RelativeLayout) rootView;

      id = R.id.rv_weather;
      RecyclerView rvWeather = rootView.findViewById(id);
      if (rvWeather == null) {
        break missingId;
      }

      id = R.id.view_error;
      View viewError = rootView.findViewById(id);
      if (viewError == null) {
        break missingId;
      }
      // The include is null-checked first so that a missing view_error is reported through the
      // shared message; only a found view reaches the nested bind.
      ViewEmptyDataBinding binding_viewError = ViewEmptyDataBinding.bind(viewError);

      id = R.id.view_loading;
      View viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }
      ViewDataLoadingRedBinding binding_viewLoading = ViewDataLoadingRedBinding.bind(viewLoading);

      id = R.id.view_weather_title_space;
      View viewWeatherTitleSpace = rootView.findViewById(id);
      if (viewWeatherTitleSpace == null) {
        break missingId;
      }

      // rlWeather fills both the root parameter and the rlWeather parameter.
      return new FragmentWeatherDetailBinding(rlWeather, ivWeatherBg, refreshLayout, rlWeather,
          rvWeather, binding_viewError, binding_viewLoading, viewWeatherTitleSpace);
    }
    // id was last set just before the lookup that failed, for example R.id.view_loading when that
    // include is absent; the rlWeather step never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
