/*
 * Binds the include_user_head resource to typed fields for two avatar images and a level-name
 * label under a FrameLayout root. inflate builds the tree detached, adds it to a parent only on
 * request, and then calls bind. bind checks the children in order and fails on the first missing
 * one. container is the root view itself, so it and getRoot() return the same object.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.CircleImageView;
import com.bellerio.view.MaskableImageView;

public final class IncludeUserHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CircleImageView ivHeadAvatar;

  @NonNull
  public final MaskableImageView ivUserAvatar;

  @NonNull
  public final TextView tvHeaderLoginLevelname;

  private IncludeUserHeadBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull CircleImageView ivHeadAvatar, @NonNull MaskableImageView ivUserAvatar,
      @NonNull TextView tvHeaderLoginLevelname) {
    this.rootView = rootView;
    this.container = container;
    this.ivHeadAvatar = ivHeadAvatar;
    this.ivUserAvatar = ivUserAvatar;
    this.tvHeaderLoginLevelname = tvHeaderLoginLevelname;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root. The parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.include_user_head, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUserHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Taken straight from the root without a lookup, so it can never be the missing view. It
      // throws ClassCastException if the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.iv_head_avatar;
      // findViewById is generic, so a view with this id that is not a CircleImageView fails at
      // this assignment with ClassCastException, not with the missing-view exception.
      CircleImageView ivHeadAvatar = rootView.findViewById(id);
      if (ivHeadAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      MaskableImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_header_login_levelname;
      TextView tvHeaderLoginLevelname = rootView.findViewById(id);
      if (tvHeaderLoginLevelname == null) {
        break missingId;
      }

      // All three looked-up views were found. The root is cast again, so rootView and container
      // hold the same FrameLayout.
      return new IncludeUserHeadBinding((FrameLayout) rootView, container, ivHeadAvatar,
          ivUserAvatar, tvHeaderLoginLevelname);
    }
    // The id is one of the three looked-up views, reported by resource name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
