/*
 * Binds a FrameLayout-rooted layout that holds an icon and a text label, giving typed access to
 * both. Callers either inflate the layout through one of the two inflate methods or pass an
 * already-inflated view to bind. Every path ends in bind, which looks up each child by ID and
 * builds the binding.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewCompassGodLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView godLabelIcon;

  @NonNull
  public final TextView godLabelText;

  private ViewCompassGodLabelBinding(@NonNull FrameLayout rootView, @NonNull ImageView godLabelIcon,
      @NonNull TextView godLabelText) {
    this.rootView = rootView;
    this.godLabelIcon = godLabelIcon;
    this.godLabelText = godLabelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompassGodLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompassGodLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToParent to false lets the inflater build layout params
    // from parent without adding the view. Attaching is done separately below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_compass_god_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompassGodLabelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.iv_god_label;
      ImageView godLabelIcon = rootView.findViewById(id);
      if (godLabelIcon == null) {
        break missingId;
      }

      id = R.id.tv_god_label;
      TextView godLabelText = rootView.findViewById(id);
      if (godLabelText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ViewCompassGodLabelBinding((FrameLayout) rootView, godLabelIcon, godLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
