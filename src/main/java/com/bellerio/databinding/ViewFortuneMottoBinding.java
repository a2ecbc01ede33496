/*
 * Binds a layout whose root is a LinearLayout holding a DonutProgress and an example image, and
 * exposes them as typed fields. The inflate overloads build the layout detached, add it to a
 * parent only when asked, and pass the new root to bind. bind looks up each required child and
 * fails fast if one is absent. contentLayout and the root are the same object, because bind casts
 * rootView for both.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.DonutProgress;

public final class ViewFortuneMottoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DonutProgress progress;

  @NonNull
  public final ImageView exampleImage;

  private ViewFortuneMottoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull DonutProgress progress,
      @NonNull ImageView exampleImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progress = progress;
    this.exampleImage = exampleImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFortuneMottoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFortuneMottoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters without
    // adding the view; attaching is done separately below. If attachToParent is true, parent must
    // not be null or addView throws.
    View root = inflater.inflate(R.layout.view_fortune_motto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFortuneMottoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fortune_progress;
      DonutProgress progress = (DonutProgress) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.iv_example;
      ImageView exampleImage = (ImageView) rootView.findViewById(id);
      if (exampleImage == null) {
        break missingId;
      }

      LinearLayout contentLayout = (LinearLayout) rootView;

      return new ViewFortuneMottoBinding((LinearLayout) rootView, contentLayout, progress,
          exampleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
