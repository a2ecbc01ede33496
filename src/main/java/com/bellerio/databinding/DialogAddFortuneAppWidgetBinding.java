/*
 * Binds dialog_add_fortune_app_widget, a RelativeLayout root with two ImageViews and three
 * TextViews. inflate builds the tree and defers to bind, which finds each view by ID. bind stops
 * at the first missing view with a NullPointerException that names it; otherwise it returns an
 * immutable holder whose fields callers read directly.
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

public final class DialogAddFortuneAppWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accurateWeatherText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor takes accurateWeatherText first, while bind searches iv_close first. The
   * signature and the call at the end of bind must be kept in step.
   */
  private DialogAddFortuneAppWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accurateWeatherText, @NonNull ImageView closeImage,
      @NonNull ImageView contentImage, @NonNull TextView confirmText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.accurateWeatherText = accurateWeatherText;
    this.closeImage = closeImage;
    this.contentImage = contentImage;
    this.confirmText = confirmText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddFortuneAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddFortuneAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards only when asked, so the return value
    // wraps the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_add_fortune_app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddFortuneAppWidgetBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's ID in id.
    int id;
    // Some IDs used here, such as tv_confirm and tv_title, also appear in other layouts.
    // findViewById searches only this root and its descendants, so each lookup here resolves to
    // this layout's own views.
    missingId: {
      id = R.id.iv_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView contentImage = rootView.findViewById(id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.tv_accurate_weather;
      TextView accurateWeatherText = rootView.findViewById(id);
      if (accurateWeatherText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogAddFortuneAppWidgetBinding((RelativeLayout) rootView, accurateWeatherText,
          closeImage, contentImage, confirmText, titleText);
    }
    // The resource name is looked up only on the failure path, so a successful bind never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
