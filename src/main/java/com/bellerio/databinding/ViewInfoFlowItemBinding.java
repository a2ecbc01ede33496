/*
 * Gives typed access to the eight child views of the view_info_flow_item layout, whose root must
 * be a LinearLayout. The one-argument inflate delegates to the three-argument form with no parent,
 * so the item is created unattached. bind then finds every child by ID and either returns a
 * complete binding or throws with the name of the first missing ID. getRoot returns the
 * LinearLayout the binding was built on.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.ShapedImageView;

public final class ViewInfoFlowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout adItemLayout;

  @NonNull
  public final ShapedImageView image;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Typed as plain View, so any view class carrying the ID divider satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView participantsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  private ViewInfoFlowItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull LinearLayout adItemLayout, @NonNull ShapedImageView image,
      @NonNull LinearLayout itemLayout, @NonNull View dividerView,
      @NonNull TextView participantsText, @NonNull TextView titleText, @NonNull TextView descText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adItemLayout = adItemLayout;
    this.image = image;
    this.itemLayout = itemLayout;
    this.dividerView = dividerView;
    this.participantsText = participantsText;
    this.titleText = titleText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoFlowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are derived from one and nothing is attached. Passing
    // attachToParent as false keeps the null parent from reaching addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoFlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root rather than the
    // parent, and bind always receives that root. Attachment, when asked for, is done by addView
    // below.
    View root = inflater.inflate(R.layout.view_info_flow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoFlowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in ID-name order, so a layout lacking both divider and tv_title reports
      // divider. The first break skips every later lookup.
      id = R.id.divider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.fl_huangli_info_ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ShapedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_huangli_info_ad_item;
      LinearLayout adItemLayout = rootView.findViewById(id);
      if (adItemLayout == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_participants;
      TextView participantsText = rootView.findViewById(id);
      if (participantsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise, even
      // when every child was found.
      return new ViewInfoFlowItemBinding((LinearLayout) rootView, adContainer, adItemLayout, image,
          itemLayout, dividerView, participantsText, titleText, descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
