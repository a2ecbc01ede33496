/*
 * Gives typed access to the six views of the dialog_message layout: cancel, confirm, content and
 * title texts, a MaskableImageView close button, and a plain divider view. inflate creates the
 * view tree and passes its root to bind. bind searches that root for each ID in a fixed order and
 * returns an instance only when all six exist. Otherwise it throws a NullPointerException carrying
 * the resource name of the first ID it failed to find.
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

public final class DialogMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final MaskableImageView closeImage;

  @NonNull
  public final TextView confirmText;

  /**
   * Typed as View, so a view of any class with this ID satisfies bind.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private DialogMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull MaskableImageView closeImage, @NonNull TextView confirmText,
      @NonNull View dividerView, @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.closeImage = closeImage;
    this.confirmText = confirmText;
    this.dividerView = dividerView;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params for the root. The third argument is
    // false so the attach step below decides whether the root joins parent.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.popup_button_cancel;
      TextView cancelText = (TextView) rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.popup_button_close;
      // A view with this ID that is not a MaskableImageView makes this cast throw
      // ClassCastException before the null check is reached.
      MaskableImageView closeImage = (MaskableImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.popup_button_confirm;
      TextView confirmText = (TextView) rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.popup_button_divider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.popup_content_desc;
      TextView contentText = (TextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.popup_title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogMessageBinding((LinearLayout) rootView, cancelText, closeImage, confirmText,
          dividerView, contentText, titleText);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
