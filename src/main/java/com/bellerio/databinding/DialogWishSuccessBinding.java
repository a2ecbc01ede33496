/*
 * Wraps the dialog_wish_success layout, exposing its FrameLayout root, a close ImageView and four
 * TextViews as typed fields. Both inflate overloads inflate the layout and hand the tree to bind.
 * bind resolves the five children in a fixed order and builds the binding only if all of them are
 * found. Otherwise it throws a NullPointerException naming the first id it could not find.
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

public final class DialogWishSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDialogWishClose;

  @NonNull
  public final TextView tvDialogWishConfirm;

  @NonNull
  public final TextView tvDialogWishContent;

  @NonNull
  public final TextView tvDialogWishIncenseTime;

  @NonNull
  public final TextView tvDialogWishTitle;

  private DialogWishSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDialogWishClose, @NonNull TextView tvDialogWishConfirm,
      @NonNull TextView tvDialogWishContent, @NonNull TextView tvDialogWishIncenseTime,
      @NonNull TextView tvDialogWishTitle) {
    this.rootView = rootView;
    this.ivDialogWishClose = ivDialogWishClose;
    this.tvDialogWishConfirm = tvDialogWishConfirm;
    this.tvDialogWishContent = tvDialogWishContent;
    this.tvDialogWishIncenseTime = tvDialogWishIncenseTime;
    this.tvDialogWishTitle = tvDialogWishTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWishSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching. The root therefore carries no
    // layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWishSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params of its type; attaching is done separately
    // below, and with attachToParent true a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_wish_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWishSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // Each null lookup jumps past the return to the throw below. For example, with every view
    // present except tv_dialog_wish_incense_time, three lookups pass, and id holds that fourth id
    // at the throw.
    missingId: {
      id = R.id.iv_dialog_wish_close;
      ImageView ivDialogWishClose = rootView.findViewById(id);
      if (ivDialogWishClose == null) {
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

      id = R.id.tv_dialog_wish_incense_time;
      TextView tvDialogWishIncenseTime = rootView.findViewById(id);
      if (tvDialogWishIncenseTime == null) {
        break missingId;
      }

      id = R.id.tv_dialog_wish_title;
      TextView tvDialogWishTitle = rootView.findViewById(id);
      if (tvDialogWishTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a FrameLayout.
      return new DialogWishSuccessBinding((FrameLayout) rootView, ivDialogWishClose,
          tvDialogWishConfirm, tvDialogWishContent, tvDialogWishIncenseTime, tvDialogWishTitle);
    }
    // Turns the numeric id into its full resource name, for example a
    // package:id/tv_dialog_wish_title form, so the error names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
