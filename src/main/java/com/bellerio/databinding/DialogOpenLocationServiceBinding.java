/*
 * Binds the confirm Button and close ImageView of the dialog_open_location_service layout to final
 * fields. Both IDs are resolved in bind, after either inflate overload has built the tree.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class DialogOpenLocationServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView closeImage;

  private DialogOpenLocationServiceBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmButton, @NonNull ImageView closeImage) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenLocationServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenLocationServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. false leaves attaching to the check below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_open_location_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenLocationServiceBinding bind(@NonNull View rootView) {
    int id;
    // There are only two lookups. A missing btn_confirm is reported before iv_close is searched,
    // since the first null breaks out with id set to it.
    missingId: {
      id = R.id.btn_confirm;
      Button confirmButton = (Button) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogOpenLocationServiceBinding((LinearLayout) rootView, confirmButton,
          closeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives a package:id/name string, so the message reads like "Missing required
    // view with ID: <package>:id/iv_close".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
