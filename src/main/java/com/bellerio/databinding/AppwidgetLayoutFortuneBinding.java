/*
 * Binds the appwidget_layout_fortune layout to typed fields: a content layout, a mask layout and
 * three text views, plus the root. Each inflate method ends in bind. bind checks every child id
 * under the given root and throws on the first one missing. It also exposes the root twice,
 * through getRoot and the public rootView field.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class AppwidgetLayoutFortuneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Holds the same object as rootLayout, because bind passes the one cast root for both
   * parameters, so getRoot() == rootView.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout maskLayout;

  @NonNull
  public final TextView abstractText;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final TextView jixiongText;

  private AppwidgetLayoutFortuneBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout rootView,
      @NonNull RelativeLayout maskLayout, @NonNull TextView abstractText,
      @NonNull TextView indexText, @NonNull TextView jixiongText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.rootView = rootView;
    this.maskLayout = maskLayout;
    this.abstractText = abstractText;
    this.indexText = indexText;
    this.jixiongText = jixiongText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AppwidgetLayoutFortuneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetLayoutFortuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.appwidget_layout_fortune, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetLayoutFortuneBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.rl_content;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast sits after the rl_content check. If rl_content is missing, a NullPointerException
      // is thrown whatever the root type. If it is found but the root is not a RelativeLayout,
      // ClassCastException is thrown before the remaining ids are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rl_mask;
      RelativeLayout maskLayout = rootView.findViewById(id);
      if (maskLayout == null) {
        break missingId;
      }

      id = R.id.tv_abstract;
      TextView abstractText = rootView.findViewById(id);
      if (abstractText == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView indexText = rootView.findViewById(id);
      if (indexText == null) {
        break missingId;
      }

      id = R.id.tv_jixiong;
      TextView jixiongText = rootView.findViewById(id);
      if (jixiongText == null) {
        break missingId;
      }

      // rootLayout fills both the private root and the public rootView slot.
      return new AppwidgetLayoutFortuneBinding(rootLayout, contentLayout, rootLayout, maskLayout,
          abstractText, indexText, jixiongText);
    }
    // Example: tv_abstract is found but tv_index is not. id still holds R.id.tv_index at the
    // break, so the message ends with the tv_index resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
