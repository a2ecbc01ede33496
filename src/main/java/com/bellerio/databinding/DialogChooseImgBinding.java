/*
 * Binds the three option texts of the dialog_choose_img layout, for cancel, gallery and take
 * photo. inflate builds the layout and bind resolves each text view by ID. An instance is created
 * only when all three are found, and otherwise an exception names the missing ID.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class DialogChooseImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView galleryText;

  @NonNull
  public final TextView takePhotoText;

  /**
   * Private, so an instance exists only after bind has found all three views.
   */
  private DialogChooseImgBinding(@NonNull LinearLayout rootLayout, @NonNull TextView cancelText,
      @NonNull TextView galleryText, @NonNull TextView takePhotoText) {
    this.rootLayout = rootLayout;
    this.cancelText = cancelText;
    this.galleryText = galleryText;
    this.takePhotoText = takePhotoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogChooseImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout itself. Attaching then happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseImgBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so it can be reported after a break.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_gallery;
      TextView galleryText = rootView.findViewById(id);
      if (galleryText == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView takePhotoText = rootView.findViewById(id);
      if (takePhotoText == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast to succeed.
      return new DialogChooseImgBinding((LinearLayout) rootView, cancelText, galleryText,
          takePhotoText);
    }
    // Looks up the readable resource name of the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
