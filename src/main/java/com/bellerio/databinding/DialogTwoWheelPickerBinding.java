/*
 * Wraps the dialog_two_wheel_picker layout: a title, cancel and confirm text views, a content
 * LinearLayout and two TinyNumberPicker views. The inflate overloads create the tree. bind
 * collects the six children by id, and the private constructor stores them with the root. If any
 * child is missing, bind throws before an instance exists, so callers never receive a partly
 * filled binding.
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

public final class DialogTwoWheelPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupButtonCancel;

  @NonNull
  public final TextView popupButtonConfirm;

  @NonNull
  public final LinearLayout popupContentLayout;

  /**
   * Found by id like the other views; the binding sets no range or value on either picker.
   */
  @NonNull
  public final TinyNumberPicker popupContentWheel1;

  @NonNull
  public final TinyNumberPicker popupContentWheel2;

  @NonNull
  public final TextView popupTitleText;

  private DialogTwoWheelPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popupButtonCancel, @NonNull TextView popupButtonConfirm,
      @NonNull LinearLayout popupContentLayout, @NonNull TinyNumberPicker popupContentWheel1,
      @NonNull TinyNumberPicker popupContentWheel2, @NonNull TextView popupTitleText) {
    this.rootView = rootView;
    this.popupButtonCancel = popupButtonCancel;
    this.popupButtonConfirm = popupButtonConfirm;
    this.popupContentLayout = popupContentLayout;
    this.popupContentWheel1 = popupContentWheel1;
    this.popupContentWheel2 = popupContentWheel2;
    this.popupTitleText = popupTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoWheelPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoWheelPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params to the root. Attaching is always done by hand below,
    // so the return value is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_two_wheel_picker, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoWheelPickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // There are six lookups in a fixed order. If popup_content_wheel2 is absent, the first four
    // succeed, id is left at R.id.popup_content_wheel2, and the remaining lookup never runs.
    missingId: {
      id = R.id.popup_button_cancel;
      TextView popupButtonCancel = rootView.findViewById(id);
      if (popupButtonCancel == null) {
        break missingId;
      }

      id = R.id.popup_button_confirm;
      TextView popupButtonConfirm = rootView.findViewById(id);
      if (popupButtonConfirm == null) {
        break missingId;
      }

      id = R.id.popup_content_layout;
      LinearLayout popupContentLayout = rootView.findViewById(id);
      if (popupContentLayout == null) {
        break missingId;
      }

      id = R.id.popup_content_wheel1;
      TinyNumberPicker popupContentWheel1 = rootView.findViewById(id);
      if (popupContentWheel1 == null) {
        break missingId;
      }

      id = R.id.popup_content_wheel2;
      TinyNumberPicker popupContentWheel2 = rootView.findViewById(id);
      if (popupContentWheel2 == null) {
        break missingId;
      }

      id = R.id.popup_title_text;
      TextView popupTitleText = rootView.findViewById(id);
      if (popupTitleText == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The cast to LinearLayout happens here,
      // after the lookups.
      return new DialogTwoWheelPickerBinding((LinearLayout) rootView, popupButtonCancel,
          popupButtonConfirm, popupContentLayout, popupContentWheel1, popupContentWheel2,
          popupTitleText);
    }
    // getResourceName gives the package:id/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
