/*
 * Wraps the dialog_common_wish layout in an object whose public final fields hold its close image
 * and four text views, so callers reach them without repeated id lookups. Both inflate overloads
 * end in bind, which looks up each child by id in a fixed order and passes the results to the
 * private constructor; bind also works on its own for a tree inflated elsewhere. The root must be
 * a FrameLayout and all five ids must resolve, or bind throws rather than return a partial object.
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

public final class DialogCommonWishBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDialogWishClose;

  @NonNull
  public final TextView tvDialogWishCancel;

  @NonNull
  public final TextView tvDialogWishConfirm;

  @NonNull
  public final TextView tvDialogWishContent;

  @NonNull
  public final TextView tvDialogWishTitle;

  private DialogCommonWishBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDialogWishClose,
      @NonNull TextView tvDialogWishCancel, @NonNull TextView tvDialogWishConfirm,
      @NonNull TextView tvDialogWishContent, @NonNull TextView tvDialogWishTitle) {
    this.rootView = rootView;
    this.ivDialogWishClose = ivDialogWishClose;
    this.tvDialogWishCancel = tvDialogWishCancel;
    this.tvDialogWishConfirm = tvDialogWishConfirm;
    this.tvDialogWishContent = tvDialogWishContent;
    this.tvDialogWishTitle = tvDialogWishTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed, so the inflater never attaches the root itself; a non-null parent is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_common_wish, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonWishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_dialog_wish_close;
      ImageView ivDialogWishClose = rootView.findViewById(id);
      if (ivDialogWishClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_wish_cancel;
      TextView tvDialogWishCancel = rootView.findViewById(id);
      if (tvDialogWishCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_wish_confirm;
      TextView tvDialogWishConfirm = rootView.findViewById(id);
      if (tvDialogWishConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_wish_content;
      TextView tvDialogWishContent = rootView.findViewById(id);
      if (tvDialogWishContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_wish_title;
      TextView tvDialogWishTitle = rootView.findViewById(id);
      if (tvDialogWishTitle == null) {
        break missingId;
      }

      return new DialogCommonWishBinding((FrameLayout) rootView, ivDialogWishClose,
          tvDialogWishCancel, tvDialogWishConfirm, tvDialogWishContent, tvDialogWishTitle);
    }
    // Reached only through a break, so id holds the first lookup that failed: with the close image
    // found but the cancel text absent, the message names tv_dialog_wish_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
