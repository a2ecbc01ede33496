/*
 * Binds the views of the dialog_common layout: a button row, cancel and confirm texts, a
 * MaskableImageView close button, a divider, and title and description texts. The inflate
 * overloads build the layout and hand its root to bind. bind resolves the seven children by ID,
 * one after another, and creates the binding only when every lookup succeeds. The first missing
 * view ends the process with an exception naming its ID.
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
import com.bellerio.view.MaskableImageView;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final MaskableImageView closeButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * Typed as a plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView contentDesc;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so every instance is made by bind with views it has already checked for null.
   */
  private DialogCommonBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout buttonLayout,
      @NonNull TextView cancelButton, @NonNull MaskableImageView closeButton,
      @NonNull TextView confirmButton, @NonNull View divider, @NonNull TextView contentDesc,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.buttonLayout = buttonLayout;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.divider = divider;
    this.contentDesc = contentDesc;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root that is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and attaching is done separately. This keeps
    // root as the inflated layout rather than the parent, and requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so a break carries the failing ID out of
    // the block.
    int id;
    missingId: {
      id = R.id.ll_dialog_common_btn;
      LinearLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.popup_button_cancel;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.popup_button_close;
      // A view with this ID that is not a MaskableImageView throws ClassCastException at this
      // assignment, which is a different failure from the missing-view exception below.
      MaskableImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.popup_button_confirm;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // Checks run in a fixed order. If cancel is present but the close button is missing, the
      // block exits at popup_button_close and the later views are not looked up.
      id = R.id.popup_button_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.popup_content_desc;
      TextView contentDesc = rootView.findViewById(id);
      if (contentDesc == null) {
        break missingId;
      }

      id = R.id.popup_title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout.
      return new DialogCommonBinding((LinearLayout) rootView, buttonLayout, cancelButton,
          closeButton, confirmButton, divider, contentDesc, titleText);
    }
    // The thrown message uses the resource name of the first ID that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
