/*
 * Binds the view_minetab_littlebanner_layout layout, a LinearLayout root holding two
 * MaskableImageView children found by ID. Either inflate overload inflates the layout and passes
 * its root to bind. bind checks both children in order and throws, naming the first one that is
 * missing.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.MaskableImageView;

public final class ViewMinetabLittlebannerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaskableImageView littleBanner1;

  @NonNull
  public final MaskableImageView littleBanner2;

  private ViewMinetabLittlebannerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaskableImageView littleBanner1, @NonNull MaskableImageView littleBanner2) {
    this.rootView = rootView;
    this.littleBanner1 = littleBanner1;
    this.littleBanner2 = littleBanner2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMinetabLittlebannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMinetabLittlebannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the layout's own top view; a non-null parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.view_minetab_littlebanner_layout, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMinetabLittlebannerLayoutBinding bind(@NonNull View rootView) {
    // id holds the ID being checked, so the message names the missing view. For example, if only
    // iv_little_banner_2 is absent, the first check passes and the exception names that second ID.
    int id;
    missingId: {
      id = R.id.iv_little_banner_1;
      MaskableImageView littleBanner1 = (MaskableImageView) rootView.findViewById(id);
      if (littleBanner1 == null) {
        break missingId;
      }

      id = R.id.iv_little_banner_2;
      MaskableImageView littleBanner2 = (MaskableImageView) rootView.findViewById(id);
      if (littleBanner2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found.
      return new ViewMinetabLittlebannerLayoutBinding((LinearLayout) rootView, littleBanner1,
          littleBanner2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
