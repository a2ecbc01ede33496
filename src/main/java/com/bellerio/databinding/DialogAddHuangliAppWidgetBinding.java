/*
 * Binds the views of the dialog_add_huangli_app_widget layout to typed fields. The inflate
 * overloads build the layout from resources and pass its root to bind. bind looks up five required
 * child views by ID and creates an instance only when it finds every one of them. If any view is
 * absent, construction stops with an exception that names the missing ID, so a caller never
 * receives a binding with a null field.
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

public final class DialogAddHuangliAppWidgetBinding implements ViewBinding {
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
   * Private, so every instance comes from bind, which has already checked that each view is
   * non-null.
   */
  private DialogAddHuangliAppWidgetBinding(@NonNull RelativeLayout rootLayout,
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
  public static DialogAddHuangliAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddHuangliAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand keeps root pointing at
    // the layout itself, because inflating with true would return the parent instead. The parent
    // is still passed so the root gets layout params. attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_add_huangli_app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddHuangliAppWidgetBinding bind(@NonNull View rootView) {
    // id holds the last ID looked up, so after a break it names the view that was missing.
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

      // The cast requires the layout's root element to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new DialogAddHuangliAppWidgetBinding((RelativeLayout) rootView, ivClose, ivContent,
          tvAccurateWeather, tvConfirm, tvTitle);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
