/*
 * Binds the dialog_ad layout, a RelativeLayout root whose eleven required views include a title, a
 * description, confirm, cancel and close controls, a divider and two ad areas. inflate creates the
 * tree and calls bind. bind resolves every view by ID, in alphabetical order of the ID names, and
 * builds an immutable holder that exposes them as public final fields. The first absent view stops
 * binding with a NullPointerException that names its resource.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.MaskableImageView;

public final class DialogAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final MaskableImageView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * This field is typed as a plain View, so a widget of any class at popup_button_divider binds
   * without a cast failure.
   */
  @NonNull
  public final View buttonDivider;

  @NonNull
  public final TextView contentDescText;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView customAdImage;

  @NonNull
  public final FrameLayout adMobView;

  @NonNull
  public final LinearLayout hintContainer;

  @NonNull
  public final TextView titleText;

  /**
   * The parameters follow the order the fields are declared in, not the lookup order in bind.
   * Several share a type (four TextViews and three LinearLayouts), so swapping two of them would
   * compile without error and wire the wrong views.
   */
  private DialogAdBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelButton,
      @NonNull MaskableImageView closeButton, @NonNull TextView confirmButton,
      @NonNull LinearLayout buttonContainer, @NonNull View buttonDivider,
      @NonNull TextView contentDescText, @NonNull LinearLayout contentContainer,
      @NonNull ImageView customAdImage, @NonNull FrameLayout adMobView,
      @NonNull LinearLayout hintContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.buttonContainer = buttonContainer;
    this.buttonDivider = buttonDivider;
    this.contentDescText = contentDescText;
    this.contentContainer = contentContainer;
    this.customAdImage = customAdImage;
    this.adMobView = adMobView;
    this.hintContainer = hintContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards so that the returned root is always the
    // layout's own view. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's ID in id.
    int id;
    // Because the checks run in ID-name order, a layout missing both popup_button_close and
    // popup_title_text leaves id at R.id.popup_button_close, the earlier of the two checks.
    missingId: {
      id = R.id.ad_mob_view;
      FrameLayout adMobView = rootView.findViewById(id);
      if (adMobView == null) {
        break missingId;
      }

      id = R.id.iv_ad_custom;
      ImageView customAdImage = rootView.findViewById(id);
      if (customAdImage == null) {
        break missingId;
      }

      id = R.id.ll_ad_mod_hint_container;
      LinearLayout hintContainer = rootView.findViewById(id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ll_dialog_common_btn;
      LinearLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.popup_button_cancel;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.popup_button_close;
      // The MaskableImageView variable forces a cast on the lookup, so a view of any other class
      // at popup_button_close throws ClassCastException before the null check.
      MaskableImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.popup_button_confirm;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.popup_button_divider;
      View buttonDivider = rootView.findViewById(id);
      if (buttonDivider == null) {
        break missingId;
      }

      id = R.id.popup_content_desc;
      TextView contentDescText = rootView.findViewById(id);
      if (contentDescText == null) {
        break missingId;
      }

      id = R.id.popup_title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The locals are passed in constructor order, which is not the order they were looked up in.
      // The root cast requires a RelativeLayout.
      return new DialogAdBinding((RelativeLayout) rootView, cancelButton, closeButton,
          confirmButton, buttonContainer, buttonDivider, contentDescText, contentContainer,
          customAdImage, adMobView, hintContainer, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
