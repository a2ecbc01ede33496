/*
 * Wraps the dialog_wish_pray layout, exposing its RelativeLayout root and five children: a close
 * ImageView, a LinearLayout container and three TextViews. An instance is only obtained through
 * bind, called directly or through the inflate overloads, and each of its fields is then non-null.
 * A tree that lacks any of the five ids fails with a NullPointerException naming the first one
 * checked.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class DialogWishPrayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogWishPrayClose;

  @NonNull
  public final TextView dialogWishPrayContent;

  @NonNull
  public final LinearLayout dialogWishPrayContentContainer;

  @NonNull
  public final TextView dialogWishPrayStart;

  @NonNull
  public final TextView dialogWishPrayTitle;

  private DialogWishPrayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogWishPrayClose, @NonNull TextView dialogWishPrayContent,
      @NonNull LinearLayout dialogWishPrayContentContainer, @NonNull TextView dialogWishPrayStart,
      @NonNull TextView dialogWishPrayTitle) {
    this.rootView = rootView;
    this.dialogWishPrayClose = dialogWishPrayClose;
    this.dialogWishPrayContent = dialogWishPrayContent;
    this.dialogWishPrayContentContainer = dialogWishPrayContentContainer;
    this.dialogWishPrayStart = dialogWishPrayStart;
    this.dialogWishPrayTitle = dialogWishPrayTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWishPrayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params, so a caller that adds the root somewhere later must supply them itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWishPrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params type be used for the root; the root is not
    // attached until addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wish_pray, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWishPrayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // findViewById searches rootView and all of its descendants, so each child may sit at any
    // depth in the tree. A null result breaks out with id naming that child.
    missingId: {
      id = R.id.dialog_wish_pray_close;
      ImageView dialogWishPrayClose = rootView.findViewById(id);
      if (dialogWishPrayClose == null) {
        break missingId;
      }

      id = R.id.dialog_wish_pray_content;
      TextView dialogWishPrayContent = rootView.findViewById(id);
      if (dialogWishPrayContent == null) {
        break missingId;
      }

      id = R.id.dialog_wish_pray_content_container;
      LinearLayout dialogWishPrayContentContainer = rootView.findViewById(id);
      if (dialogWishPrayContentContainer == null) {
        break missingId;
      }

      id = R.id.dialog_wish_pray_start;
      TextView dialogWishPrayStart = rootView.findViewById(id);
      if (dialogWishPrayStart == null) {
        break missingId;
      }

      id = R.id.dialog_wish_pray_title;
      TextView dialogWishPrayTitle = rootView.findViewById(id);
      if (dialogWishPrayTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, as happens when a child
      // view is passed instead of the root.
      return new DialogWishPrayBinding((RelativeLayout) rootView, dialogWishPrayClose,
          dialogWishPrayContent, dialogWishPrayContentContainer, dialogWishPrayStart,
          dialogWishPrayTitle);
    }
    // Reached only through a break, so id is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
