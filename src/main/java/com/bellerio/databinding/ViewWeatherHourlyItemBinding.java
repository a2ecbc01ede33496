/*
 * Binds one hourly weather row: a LinearLayout root with an ImageView and three TextViews. The
 * inflate overloads build the row, attach it only when asked, and pass it to bind. bind looks up
 * the four views in order and builds the binding only when all of them exist.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewWeatherHourlyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivHourlyIcon;

  @NonNull
  public final TextView tvHourlyCondition;

  @NonNull
  public final TextView tvHourlyTemp;

  @NonNull
  public final TextView tvHourlyTime;

  private ViewWeatherHourlyItemBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivHourlyIcon, @NonNull TextView tvHourlyCondition,
      @NonNull TextView tvHourlyTemp, @NonNull TextView tvHourlyTime) {
    this.root = root;
    this.ivHourlyIcon = ivHourlyIcon;
    this.tvHourlyCondition = tvHourlyCondition;
    this.tvHourlyTemp = tvHourlyTemp;
    this.tvHourlyTime = tvHourlyTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewWeatherHourlyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the row is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherHourlyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row layout params from parent without
    // adding it to parent.
    View root = inflater.inflate(R.layout.view_weather_hourly_item, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeatherHourlyItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order is icon, condition, temp, time. For example, a row with the icon and
      // condition views but no tv_hourly_temp throws with tv_hourly_temp named, even if
      // tv_hourly_time is present.
      id = R.id.iv_hourly_icon;
      ImageView ivHourlyIcon = (ImageView) rootView.findViewById(id);
      if (ivHourlyIcon == null) {
        break missingId;
      }

      id = R.id.tv_hourly_condition;
      TextView tvHourlyCondition = (TextView) rootView.findViewById(id);
      if (tvHourlyCondition == null) {
        break missingId;
      }

      id = R.id.tv_hourly_temp;
      TextView tvHourlyTemp = (TextView) rootView.findViewById(id);
      if (tvHourlyTemp == null) {
        break missingId;
      }

      id = R.id.tv_hourly_time;
      TextView tvHourlyTime = (TextView) rootView.findViewById(id);
      if (tvHourlyTime == null) {
        break missingId;
      }

      // The LinearLayout cast on the root comes only after all four lookups succeed.
      return new ViewWeatherHourlyItemBinding((LinearLayout) rootView, ivHourlyIcon,
          tvHourlyCondition, tvHourlyTemp, tvHourlyTime);
    }
    // getResourceName maps the leftover id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
