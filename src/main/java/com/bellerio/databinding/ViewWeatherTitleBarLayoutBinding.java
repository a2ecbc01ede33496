/*
 * Binds the view_weather_title_bar_layout layout, whose root is a LinearLayout, to twelve typed
 * views. One of them, llWeatherTitleLayout, is the root itself rather than a looked-up child.
 * inflate builds the tree and passes its root to bind. bind resolves the references in a fixed
 * order and creates the binding only when every lookup succeeds. The first missing id ends the
 * search and is reported by name in a NullPointerException.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.MagicIndicator;

public final class ViewWeatherTitleBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddCity;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llTitleCity;

  /**
   * Holds the same object as rootView, because bind assigns it from the root and does not search
   * for it.
   */
  @NonNull
  public final LinearLayout llWeatherTitleLayout;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final LinearLayout rlTitleBar;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView tvRefreshStatus;

  @NonNull
  public final TextView tvTitleCity;

  @NonNull
  public final MagicIndicator vpIndicator;

  /**
   * Private and called only from bind, so rootView and llWeatherTitleLayout are always the same
   * LinearLayout and no field is null.
   */
  private ViewWeatherTitleBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddCity, @NonNull ImageView ivLocation, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llTitleCity, @NonNull LinearLayout llWeatherTitleLayout,
      @NonNull ProgressBar pbLoading, @NonNull LinearLayout rlTitleBar,
      @NonNull ImageView titleBack, @NonNull View titleDivider, @NonNull TextView tvRefreshStatus,
      @NonNull TextView tvTitleCity, @NonNull MagicIndicator vpIndicator) {
    this.rootView = rootView;
    this.ivAddCity = ivAddCity;
    this.ivLocation = ivLocation;
    this.llLoading = llLoading;
    this.llTitleCity = llTitleCity;
    this.llWeatherTitleLayout = llWeatherTitleLayout;
    this.pbLoading = pbLoading;
    this.rlTitleBar = rlTitleBar;
    this.titleBack = titleBack;
    this.titleDivider = titleDivider;
    this.tvRefreshStatus = tvRefreshStatus;
    this.tvTitleCity = tvTitleCity;
    this.vpIndicator = vpIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeatherTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root gets no parent-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view equal to the layout root, which bind casts and
    // stores twice. Attaching to parent happens afterwards, by hand.
    View root = inflater.inflate(R.layout.view_weather_title_bar_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeatherTitleBarLayoutBinding bind(@NonNull View rootView) {
    // Finds each required child; the first missing one ends the block and is reported by id.
    int id;
    missingId: {
      id = R.id.iv_add_city;
      ImageView ivAddCity = rootView.findViewById(id);
      if (ivAddCity == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_title_city;
      LinearLayout llTitleCity = rootView.findViewById(id);
      if (llTitleCity == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups, with no id check. A root that is not
      // a LinearLayout therefore throws ClassCastException before pb_loading is searched, and id
      // is not updated for this step.
      LinearLayout llWeatherTitleLayout = (LinearLayout) rootView;

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      LinearLayout rlTitleBar = rootView.findViewById(id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_divider;
      // Declared as plain View, so any view type with this id is accepted and only its absence
      // fails.
      View titleDivider = rootView.findViewById(id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.tv_refresh_status;
      TextView tvRefreshStatus = rootView.findViewById(id);
      if (tvRefreshStatus == null) {
        break missingId;
      }

      id = R.id.tv_title_city;
      TextView tvTitleCity = rootView.findViewById(id);
      if (tvTitleCity == null) {
        break missingId;
      }

      id = R.id.vp_indicator;
      // The generic lookup casts to MagicIndicator, so a view with this id of another type throws
      // ClassCastException instead of a missing-view error.
      MagicIndicator vpIndicator = rootView.findViewById(id);
      if (vpIndicator == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside llWeatherTitleLayout. Both arguments
      // refer to the same root.
      return new ViewWeatherTitleBarLayoutBinding((LinearLayout) rootView, ivAddCity, ivLocation,
          llLoading, llTitleCity, llWeatherTitleLayout, pbLoading, rlTitleBar, titleBack,
          titleDivider, tvRefreshStatus, tvTitleCity, vpIndicator);
    }
    // Reached only by a break. id then holds a looked-up id, never a value for
    // llWeatherTitleLayout, because that step has no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
