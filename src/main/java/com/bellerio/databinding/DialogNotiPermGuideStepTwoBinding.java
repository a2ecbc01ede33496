/*
 * Maps the dialog_noti_perm_guide_step_two layout onto seven final fields: a guide image, title,
 * content, cancel and confirm texts, and two plain views for an action divider and a GIF border.
 * R.id constants are app-wide, so these IDs are the same integers the first-step guide's holder
 * uses, but here they are searched in this layout's tree. bind is the single place where the
 * fields are resolved. The inflate overloads only create the view tree and hand its root over.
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

public final class DialogNotiPermGuideStepTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View actionDividerView;

  @NonNull
  public final View gifBorderView;

  private DialogNotiPermGuideStepTwoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView guideImage, @NonNull TextView cancelText, @NonNull TextView confirmText,
      @NonNull TextView contentText, @NonNull TextView titleText,
      @NonNull View actionDividerView, @NonNull View gifBorderView) {
    this.rootView = rootView;
    this.guideImage = guideImage;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.contentText = contentText;
    this.titleText = titleText;
    this.actionDividerView = actionDividerView;
    this.gifBorderView = gifBorderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotiPermGuideStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotiPermGuideStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root even though the root is
    // not attached here.
    View root = inflater.inflate(R.layout.dialog_noti_perm_guide_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotiPermGuideStepTwoBinding bind(@NonNull View rootView) {
    int id;
    // There are seven sequential checks. The first null breaks out with id still holding that
    // lookup's ID, so later lookups are never tried.
    missingId: {
      id = R.id.iv_noti_perm_guide;
      ImageView guideImage = (ImageView) rootView.findViewById(id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.tv_noti_perm_guide_cancel;
      TextView cancelText = (TextView) rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_noti_perm_guide_confirm;
      TextView confirmText = (TextView) rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_noti_perm_guide_content;
      TextView contentText = (TextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_noti_perm_guide_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_noti_perm_guide_action_divider;
      View actionDividerView = rootView.findViewById(id);
      if (actionDividerView == null) {
        break missingId;
      }

      id = R.id.view_noti_perm_guide_gif_border;
      View gifBorderView = rootView.findViewById(id);
      if (gifBorderView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException instead of
      // producing the missing-view error.
      return new DialogNotiPermGuideStepTwoBinding((LinearLayout) rootView, guideImage, cancelText,
          confirmText, contentText, titleText, actionDividerView, gifBorderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking only view_noti_perm_guide_gif_border passes six lookups and
    // fails here with that ID's qualified resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
