/*
 * Binds a smaller pop-up layout, rooted in a LinearLayout, that carries only a close image and an
 * add-fortune row. The inflate overloads create the view detached, attach it when asked and then
 * bind it. bind can also wrap an existing hierarchy that already contains both IDs.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewFortuneSwitchOwnerPopUpSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addFortuneLayout;

  @NonNull
  public final ImageView closeImage;

  private ViewFortuneSwitchOwnerPopUpSampleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addFortuneLayout, @NonNull ImageView closeImage) {
    this.rootView = rootView;
    this.addFortuneLayout = addFortuneLayout;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFortuneSwitchOwnerPopUpSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFortuneSwitchOwnerPopUpSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, so the parent only informs layout
    // parameters; the explicit addView below is the one place the view joins the parent.
    View root = inflater.inflate(R.layout.view_fortune_switch_owner_pop_up_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFortuneSwitchOwnerPopUpSampleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_add_new_fortune;
      LinearLayout addFortuneLayout = (LinearLayout) rootView.findViewById(id);
      if (addFortuneLayout == null) {
        break missingId;
      }

      return new ViewFortuneSwitchOwnerPopUpSampleBinding((LinearLayout) rootView, addFortuneLayout,
          closeImage);
    }
    // getResourceName turns the failing ID into its full resource name for the message, for
    // example the iv_close entry if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
