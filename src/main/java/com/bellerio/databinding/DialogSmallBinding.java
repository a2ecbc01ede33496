/*
 * Gives callers direct, non-null references to the views of the dialog_small layout, so they need
 * no lookups of their own. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each required child by id and calls the private constructor only once all seven
 * are found. bind can also be called on a view that was inflated elsewhere. The instance holds no
 * state beyond the final references set in the constructor.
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

public final class DialogSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDialogCommonBtn;

  @NonNull
  public final TextView popupButtonCancel;

  @NonNull
  public final MaskableImageView popupButtonClose;

  @NonNull
  public final TextView popupButtonConfirm;

  @NonNull
  public final View popupButtonDivider;

  @NonNull
  public final TextView popupContentDesc;

  @NonNull
  public final TextView popupTitleText;

  /**
   * Private, so every instance comes from bind after each required view has been found.
   */
  private DialogSmallBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDialogCommonBtn,
      @NonNull TextView popupButtonCancel, @NonNull MaskableImageView popupButtonClose,
      @NonNull TextView popupButtonConfirm, @NonNull View popupButtonDivider,
      @NonNull TextView popupContentDesc, @NonNull TextView popupTitleText) {
    this.rootView = rootView;
    this.llDialogCommonBtn = llDialogCommonBtn;
    this.popupButtonCancel = popupButtonCancel;
    this.popupButtonClose = popupButtonClose;
    this.popupButtonConfirm = popupButtonConfirm;
    this.popupButtonDivider = popupButtonDivider;
    this.popupContentDesc = popupContentDesc;
    this.popupTitleText = popupTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the root gets no layout params from a parent, and the caller must attach
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // kept false here and done by hand below, so the return value is always the layout's own root
    // and never the parent.
    View root = inflater.inflate(R.layout.dialog_small, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmallBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // failed lookup. For example, if popup_button_close is absent, the first two lookups succeed
    // and id stays at R.id.popup_button_close.
    missingId: {
      id = R.id.ll_dialog_common_btn;
      LinearLayout llDialogCommonBtn = rootView.findViewById(id);
      if (llDialogCommonBtn == null) {
        break missingId;
      }

      id = R.id.popup_button_cancel;
      TextView popupButtonCancel = rootView.findViewById(id);
      if (popupButtonCancel == null) {
        break missingId;
      }

      id = R.id.popup_button_close;
      MaskableImageView popupButtonClose = rootView.findViewById(id);
      if (popupButtonClose == null) {
        break missingId;
      }

      id = R.id.popup_button_confirm;
      TextView popupButtonConfirm = rootView.findViewById(id);
      if (popupButtonConfirm == null) {
        break missingId;
      }

      id = R.id.popup_button_divider;
      View popupButtonDivider = rootView.findViewById(id);
      if (popupButtonDivider == null) {
        break missingId;
      }

      id = R.id.popup_content_desc;
      TextView popupContentDesc = rootView.findViewById(id);
      if (popupContentDesc == null) {
        break missingId;
      }

      id = R.id.popup_title_text;
      TextView popupTitleText = rootView.findViewById(id);
      if (popupTitleText == null) {
        break missingId;
      }

      return new DialogSmallBinding((LinearLayout) rootView, llDialogCommonBtn, popupButtonCancel,
          popupButtonClose, popupButtonConfirm, popupButtonDivider, popupContentDesc,
          popupTitleText);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, so the
    // message shows the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
