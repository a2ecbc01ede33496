/*
 * Collects the eight views of the dialog_noti_perm_guide layout into one holder with final fields.
 * These are a FrameLayout, a guide image, four texts for title, content, cancel and confirm, and
 * two plain views for an action divider and a GIF border. Creation always runs through bind,
 * either directly on an existing root or after an inflate overload has built the tree from the
 * layout resource. bind resolves the IDs one at a time and throws as soon as one is absent, naming
 * that ID.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class DialogNotiPermGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout guideLayout;

  /**
   * guideImage is found by searching the whole tree under the root, not only guideLayout.
   */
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

  private DialogNotiPermGuideBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout guideLayout, @NonNull ImageView guideImage, @NonNull TextView cancelText,
      @NonNull TextView confirmText, @NonNull TextView contentText, @NonNull TextView titleText,
      @NonNull View actionDividerView, @NonNull View gifBorderView) {
    this.rootView = rootView;
    this.guideLayout = guideLayout;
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
  public static DialogNotiPermGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotiPermGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The check below does that, so the same bind call serves both
    // attached and detached roots.
    View root = inflater.inflate(R.layout.dialog_noti_perm_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotiPermGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order only affects the error. If both fl_noti_pms_guide and tv_noti_perm_guide_title are
      // missing, the message names fl_noti_pms_guide because it is checked first.
      id = R.id.fl_noti_pms_guide;
      FrameLayout guideLayout = (FrameLayout) rootView.findViewById(id);
      if (guideLayout == null) {
        break missingId;
      }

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
      // Typed as View, so the ID may sit on a view of any class without failing a cast.
      View actionDividerView = rootView.findViewById(id);
      if (actionDividerView == null) {
        break missingId;
      }

      id = R.id.view_noti_perm_guide_gif_border;
      View gifBorderView = rootView.findViewById(id);
      if (gifBorderView == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, since rootView is cast without a check.
      return new DialogNotiPermGuideBinding((LinearLayout) rootView, guideLayout, guideImage,
          cancelText, confirmText, contentText, titleText, actionDividerView, gifBorderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
