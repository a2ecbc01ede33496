/*
 * Wraps the dialog_share_activated layout: a ConstraintLayout root with six children, three image
 * views and three TextViews. inflate builds the tree and sends it to bind, which looks each child
 * up by id in the order the fields are declared and returns a binding only when all six exist;
 * otherwise it throws naming the first missing id. The fields are final and set only by the
 * private constructor, so a binding cannot be pointed at other views.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.CircleImageView;

public final class DialogShareActivatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivActivatedClose;

  /**
   * Must be a CircleImageView in the layout; the typed local in bind makes a view of another class
   * fail with ClassCastException rather than a null.
   */
  @NonNull
  public final CircleImageView ivActivatedUserIcon;

  @NonNull
  public final ImageView ivShareActivateImage;

  @NonNull
  public final TextView tvActivatedBtn;

  @NonNull
  public final TextView tvActivatedDesc;

  @NonNull
  public final TextView tvActivatedUserName;

  private DialogShareActivatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivActivatedClose, @NonNull CircleImageView ivActivatedUserIcon,
      @NonNull ImageView ivShareActivateImage, @NonNull TextView tvActivatedBtn,
      @NonNull TextView tvActivatedDesc, @NonNull TextView tvActivatedUserName) {
    this.rootView = rootView;
    this.ivActivatedClose = ivActivatedClose;
    this.ivActivatedUserIcon = ivActivatedUserIcon;
    this.ivShareActivateImage = ivShareActivateImage;
    this.tvActivatedBtn = tvActivatedBtn;
    this.tvActivatedDesc = tvActivatedDesc;
    this.tvActivatedUserName = tvActivatedUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareActivatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareActivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params during inflation; the view is added to it next
    // only when attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.dialog_share_activated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareActivatedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup so the throw below can name it; if only
    // tv_activated_desc is absent, five lookups run and the message names tv_activated_desc.
    missingId: {
      id = R.id.iv_activated_close;
      ImageView ivActivatedClose = rootView.findViewById(id);
      if (ivActivatedClose == null) {
        break missingId;
      }

      id = R.id.iv_activated_user_icon;
      CircleImageView ivActivatedUserIcon = rootView.findViewById(id);
      if (ivActivatedUserIcon == null) {
        break missingId;
      }

      id = R.id.iv_share_activate_image;
      ImageView ivShareActivateImage = rootView.findViewById(id);
      if (ivShareActivateImage == null) {
        break missingId;
      }

      id = R.id.tv_activated_btn;
      TextView tvActivatedBtn = rootView.findViewById(id);
      if (tvActivatedBtn == null) {
        break missingId;
      }

      id = R.id.tv_activated_desc;
      TextView tvActivatedDesc = rootView.findViewById(id);
      if (tvActivatedDesc == null) {
        break missingId;
      }

      id = R.id.tv_activated_user_name;
      TextView tvActivatedUserName = rootView.findViewById(id);
      if (tvActivatedUserName == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; another root type passes every lookup and then fails
      // this cast.
      return new DialogShareActivatedBinding((ConstraintLayout) rootView, ivActivatedClose,
          ivActivatedUserIcon, ivShareActivateImage, tvActivatedBtn, tvActivatedDesc,
          tvActivatedUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
