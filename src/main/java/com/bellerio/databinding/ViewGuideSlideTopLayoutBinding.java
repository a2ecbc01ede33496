/*
 * Binds a guide view with a point image, a track image and a tip text. inflate puts the layout's
 * views into the supplied parent and binds that parent, so the three views must end up among the
 * parent's descendants. findViewById searches the parent and everything beneath it and returns the
 * first match, so a duplicate ID elsewhere in the parent can be picked up instead.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewGuideSlideTopLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView pointImage;

  @NonNull
  public final ImageView trackImage;

  @NonNull
  public final TextView tipText;

  private ViewGuideSlideTopLayoutBinding(@NonNull View rootView, @NonNull ImageView pointImage,
      @NonNull ImageView trackImage, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.pointImage = pointImage;
    this.trackImage = trackImage;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideSlideTopLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_guide_slide_up_point;
      ImageView pointImage = (ImageView) rootView.findViewById(id);
      if (pointImage == null) {
        break missingId;
      }

      id = R.id.iv_guide_slide_up_track;
      ImageView trackImage = (ImageView) rootView.findViewById(id);
      if (trackImage == null) {
        break missingId;
      }

      id = R.id.tv_guide_slide_up;
      TextView tipText = (TextView) rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      return new ViewGuideSlideTopLayoutBinding(rootView, pointImage, trackImage, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewGuideSlideTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the two-argument inflate attaches by default. That is why no addView
    // follows and why bind receives the parent instead of the inflater's return value.
    inflater.inflate(R.layout.view_guide_slide_top_layout, parent);
    return bind(parent);
  }
}
