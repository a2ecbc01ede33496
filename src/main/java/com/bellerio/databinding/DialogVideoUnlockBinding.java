/*
 * Wraps the dialog_video_unlock layout so callers get its root LinearLayout and six child views as
 * typed fields, without calling findViewById themselves. Callers either inflate a new tree through
 * one of the two inflate overloads or pass an already inflated tree to bind. Both inflate
 * overloads end in bind. bind finds every child before it builds the object, so a returned
 * instance never holds a null field.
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
import com.bellerio.view.MaskableImageView;

public final class DialogVideoUnlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaskableImageView popupButtonClose;

  @NonNull
  public final TextView popupContentDesc;

  @NonNull
  public final ImageView popupContentImage;

  @NonNull
  public final TextView popupTitleText;

  @NonNull
  public final TextView tvUnlockPay;

  @NonNull
  public final TextView tvUnlockVideo;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null.
   */
  private DialogVideoUnlockBinding(@NonNull LinearLayout rootView,
      @NonNull MaskableImageView popupButtonClose, @NonNull TextView popupContentDesc,
      @NonNull ImageView popupContentImage, @NonNull TextView popupTitleText,
      @NonNull TextView tvUnlockPay, @NonNull TextView tvUnlockVideo) {
    this.rootView = rootView;
    this.popupButtonClose = popupButtonClose;
    this.popupContentDesc = popupContentDesc;
    this.popupContentImage = popupContentImage;
    this.popupTitleText = popupTitleText;
    this.tvUnlockPay = tvUnlockPay;
    this.tvUnlockVideo = tvUnlockVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container type to build layout params for, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when the root is not attached yet, so the inflater can build
    // layout params of the parent's type from the root's XML attributes. The addView below then
    // attaches the root once. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_video_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoUnlockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // A failed lookup breaks out of this block to the lines after it, with id still holding the id
    // that failed. Only a run in which all six lookups succeed reaches the return.
    missingId: {
      id = R.id.popup_button_close;
      MaskableImageView popupButtonClose = rootView.findViewById(id);
      if (popupButtonClose == null) {
        break missingId;
      }

      id = R.id.popup_content_desc;
      TextView popupContentDesc = rootView.findViewById(id);
      if (popupContentDesc == null) {
        break missingId;
      }

      id = R.id.popup_content_image;
      ImageView popupContentImage = rootView.findViewById(id);
      if (popupContentImage == null) {
        break missingId;
      }

      id = R.id.popup_title_text;
      TextView popupTitleText = rootView.findViewById(id);
      if (popupTitleText == null) {
        break missingId;
      }

      id = R.id.tv_unlock_pay;
      TextView tvUnlockPay = rootView.findViewById(id);
      if (tvUnlockPay == null) {
        break missingId;
      }

      id = R.id.tv_unlock_video;
      TextView tvUnlockVideo = rootView.findViewById(id);
      if (tvUnlockVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a LinearLayout, for instance
      // when bind is handed a child view rather than the layout's root.
      return new DialogVideoUnlockBinding((LinearLayout) rootView, popupButtonClose, popupContentDesc,
          popupContentImage, popupTitleText, tvUnlockPay, tvUnlockVideo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view as it appears in the XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
