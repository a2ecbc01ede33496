/*
 * Exposes the dialog_one_wheel_picker layout through final fields for its title, cancel and
 * confirm texts, a content LinearLayout and a TinyNumberPicker wheel. A caller inflates the
 * layout, or passes an existing root to bind, and then reaches the views through the fields. bind
 * checks all five IDs before an instance exists, so a returned binding never holds a null view.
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
import com.bellerio.view.TinyNumberPicker;

public final class DialogOneWheelPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as TinyNumberPicker, so callers can use its own API without casting.
   */
  @NonNull
  public final TinyNumberPicker wheelPicker;

  @NonNull
  public final TextView titleText;

  private DialogOneWheelPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView confirmText,
      @NonNull LinearLayout contentLayout, @NonNull TinyNumberPicker wheelPicker,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.contentLayout = contentLayout;
    this.wheelPicker = wheelPicker;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOneWheelPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneWheelPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_one_wheel_picker, parent, false);
    if (attachToParent) {
      // With attachToParent true, the inflated root becomes the last child of parent. parent must
      // be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOneWheelPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.popup_button_cancel;
      TextView cancelText = (TextView) rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.popup_button_confirm;
      TextView confirmText = (TextView) rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.popup_content_layout;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.popup_content_wheel;
      // A view with this ID of another class fails the cast with ClassCastException before the
      // null check runs.
      TinyNumberPicker wheelPicker = (TinyNumberPicker) rootView.findViewById(id);
      if (wheelPicker == null) {
        break missingId;
      }

      id = R.id.popup_title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is the bind argument itself, cast to LinearLayout, while contentLayout is the
      // view found under it by popup_content_layout.
      return new DialogOneWheelPickerBinding((LinearLayout) rootView, cancelText, confirmText,
          contentLayout, wheelPicker, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
