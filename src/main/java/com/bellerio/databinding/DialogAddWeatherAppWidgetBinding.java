/*
 * Gives typed access to the views of the dialog_add_weather_app_widget layout. inflate creates the
 * layout and forwards its root to bind. bind resolves the close and content images and three text
 * views by ID. The checks stop at the first view that cannot be found and throw with that view's
 * resource name, so an instance exists only when all five views are present.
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

public final class DialogAddWeatherAppWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tvAccurateWeather;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only through bind, which passes in views it has already found.
   */
  private DialogAddWeatherAppWidgetBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView ivClose, @NonNull ImageView ivContent,
      @NonNull TextView tvAccurateWeather, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.tvAccurateWeather = tvAccurateWeather;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogAddWeatherAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no container layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddWeatherAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is the layout root and not
    // the parent. It is added manually only when asked. A null parent combined with attachToParent
    // set to true would fail at addView.
    View root = inflater.inflate(R.layout.dialog_add_weather_app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddWeatherAppWidgetBinding bind(@NonNull View rootView) {
    // Each lookup updates id first, so breaking out of the labelled block leaves id on the ID that
    // failed.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tv_accurate_weather;
      // Missing views are reported in lookup order. If both this view and tv_title are absent,
      // only tv_accurate_weather is named, because the block is left at the first null.
      TextView tvAccurateWeather = rootView.findViewById(id);
      if (tvAccurateWeather == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new DialogAddWeatherAppWidgetBinding((RelativeLayout) rootView, ivClose, ivContent,
          tvAccurateWeather, tvConfirm, tvTitle);
    }
    // Converts the integer ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
