/*
 * Wraps the dialog_member_success layout in an object whose final fields point at its close image
 * and its confirm, expiry-time and title texts. Callers either inflate the layout through one of
 * the two inflate methods or hand an existing root to bind. Every path ends in bind, which checks
 * the four IDs in turn and fails fast on the first that cannot be found.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class DialogMemberSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView expireTimeText;

  @NonNull
  public final TextView titleText;

  private DialogMemberSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImage, @NonNull TextView confirmText,
      @NonNull TextView expireTimeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.confirmText = confirmText;
    this.expireTimeText = expireTimeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_member_success, parent, false);
    if (attachToParent) {
      // Adding the root here, before bind, means the returned binding's root is already a child of
      // parent when attachToParent is true. parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before the null test, so breaking out of this block leaves id
    // naming the missing view and skips the constructor.
    missingId: {
      id = R.id.iv_close;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = (TextView) rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_express_time;
      TextView expireTimeText = (TextView) rootView.findViewById(id);
      if (expireTimeText == null) {
        break missingId;
      }

      id = R.id.tv_member_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogMemberSuccessBinding((LinearLayout) rootView, closeImage, confirmText,
          expireTimeText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The message carries the full resource name of the ID that
    // failed, not its integer value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
