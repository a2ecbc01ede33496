/*
 * Binds the dialog_god_introduction layout into an object holding a button, two images and a time
 * text, with the LinearLayout root kept behind getRoot. inflate builds the tree and always
 * finishes in bind, which returns an object only if all four ids resolve under the given root.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class DialogGodIntroductionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGod;

  /**
   * Uses the same id name, iv_dialog_wish_close, as the wish dialog's close image; each binding
   * searches only its own tree, so the shared name does not clash.
   */
  @NonNull
  public final ImageView ivDialogWishClose;

  @NonNull
  public final ImageView ivGodImage;

  @NonNull
  public final TextView tvPrayTime;

  private DialogGodIntroductionBinding(@NonNull LinearLayout rootView, @NonNull Button btnGod,
      @NonNull ImageView ivDialogWishClose, @NonNull ImageView ivGodImage,
      @NonNull TextView tvPrayTime) {
    this.rootView = rootView;
    this.btnGod = btnGod;
    this.ivDialogWishClose = ivDialogWishClose;
    this.ivGodImage = ivGodImage;
    this.tvPrayTime = tvPrayTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGodIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGodIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_god_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGodIntroductionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_god;
      Button btnGod = rootView.findViewById(id);
      if (btnGod == null) {
        break missingId;
      }

      id = R.id.iv_dialog_wish_close;
      ImageView ivDialogWishClose = rootView.findViewById(id);
      if (ivDialogWishClose == null) {
        break missingId;
      }

      id = R.id.iv_god_image;
      ImageView ivGodImage = rootView.findViewById(id);
      if (ivGodImage == null) {
        break missingId;
      }

      id = R.id.tv_pray_time;
      TextView tvPrayTime = rootView.findViewById(id);
      if (tvPrayTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has passed, so a missing view is
      // reported before a wrong root type would be.
      return new DialogGodIntroductionBinding((LinearLayout) rootView, btnGod, ivDialogWishClose,
          ivGodImage, tvPrayTime);
    }
    // With btn_god found and iv_dialog_wish_close absent, control breaks out with id set to the
    // close image, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
