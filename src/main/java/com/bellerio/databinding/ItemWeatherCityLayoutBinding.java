/*
 * Binds the item_weather_city_layout layout to one object holding its RelativeLayout root and
 * eleven public view fields. The inflate overloads create the layout, attach it when asked and
 * delegate to bind. bind resolves ten children by ID in order and throws with the resource name of
 * the first one absent. rlItem is the root itself, so it needs no lookup and is never reported
 * missing.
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

public final class ItemWeatherCityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivSmallIcon;

  @NonNull
  public final LinearLayout llTemp;

  @NonNull
  public final LinearLayout llWeather;

  /**
   * Same object as rootView, typed as RelativeLayout; bind passes the one root for both, so the
   * two fields always refer to one view.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTempRange;

  @NonNull
  public final TextView tvTempUnit;

  @NonNull
  public final TextView tvWeather;

  private ItemWeatherCityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flDelete, @NonNull ImageView ivDrag, @NonNull ImageView ivSmallIcon,
      @NonNull LinearLayout llTemp, @NonNull LinearLayout llWeather,
      @NonNull RelativeLayout rlItem, @NonNull TextView tvCity, @NonNull TextView tvTemp,
      @NonNull TextView tvTempRange, @NonNull TextView tvTempUnit, @NonNull TextView tvWeather) {
    this.rootView = rootView;
    this.flDelete = flDelete;
    this.ivDrag = ivDrag;
    this.ivSmallIcon = ivSmallIcon;
    this.llTemp = llTemp;
    this.llWeather = llWeather;
    this.rlItem = rlItem;
    this.tvCity = tvCity;
    this.tvTemp = tvTemp;
    this.tvTempRange = tvTempRange;
    this.tvTempUnit = tvTempUnit;
    this.tvWeather = tvWeather;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherCityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherCityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the call returns the item root, not the parent; the parent only supplies layout
    // params. Attaching is done separately, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_weather_city_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherCityLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    // Lookups run in field order, and each overwrites id first, so after a break id holds exactly
    // the ID that failed.
    missingId: {
      id = R.id.fl_delete;
      FrameLayout flDelete = rootView.findViewById(id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = rootView.findViewById(id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.iv_small_icon;
      ImageView ivSmallIcon = rootView.findViewById(id);
      if (ivSmallIcon == null) {
        break missingId;
      }

      id = R.id.ll_temp;
      LinearLayout llTemp = rootView.findViewById(id);
      if (llTemp == null) {
        break missingId;
      }

      id = R.id.ll_weather;
      LinearLayout llWeather = rootView.findViewById(id);
      if (llWeather == null) {
        break missingId;
      }

      // rlItem is taken from the root rather than found by ID. When the root is not a
      // RelativeLayout, this cast throws ClassCastException after the first five lookups, not the
      // missing-view exception.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = rootView.findViewById(id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_temp_range;
      TextView tvTempRange = rootView.findViewById(id);
      if (tvTempRange == null) {
        break missingId;
      }

      id = R.id.tv_temp_unit;
      TextView tvTempUnit = rootView.findViewById(id);
      if (tvTempUnit == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      return new ItemWeatherCityLayoutBinding((RelativeLayout) rootView, flDelete, ivDrag,
          ivSmallIcon, llTemp, llWeather, rlItem, tvCity, tvTemp, tvTempRange, tvTempUnit,
          tvWeather);
    }
    // Example: if tv_temp and tv_weather are both absent, the checks break at tv_temp first, so
    // the message names only that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
