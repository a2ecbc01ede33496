/*
 * Wraps the dialog_compass_introduction layout in an object that exposes seven of its views as
 * public final fields: two images, two text views, a linear layout, a nested relative layout and a
 * custom scroll view. The one-argument inflate inflates with no parent, and the three-argument one
 * may attach to a parent; both pass the new root to bind. bind resolves the seven ids in field
 * order and then casts the root to RelativeLayout. The private constructor only stores what bind
 * found, so a built object never holds a null view.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.VerticalBoundaryListenScrollView;

public final class DialogCompassIntroductionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContentCover;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlGodIntroduction;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VerticalBoundaryListenScrollView vblsvContent;

  private DialogCompassIntroductionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivContentCover,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout rlGodIntroduction,
      @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull VerticalBoundaryListenScrollView vblsvContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivContentCover = ivContentCover;
    this.llContent = llContent;
    this.rlGodIntroduction = rlGodIntroduction;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vblsvContent = vblsvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, typed narrower than View so callers can
    // use RelativeLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static DialogCompassIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompassIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_compass_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompassIntroductionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_content_cover;
      ImageView ivContentCover = rootView.findViewById(id);
      if (ivContentCover == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_god_introduction;
      RelativeLayout rlGodIntroduction = rootView.findViewById(id);
      if (rlGodIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vblsv_content;
      // The generic findViewById assigns the found view to the declared type, so a view with this
      // id but of another class throws ClassCastException here rather than breaking out.
      VerticalBoundaryListenScrollView vblsvContent = rootView.findViewById(id);
      if (vblsvContent == null) {
        break missingId;
      }

      return new DialogCompassIntroductionBinding((RelativeLayout) rootView, ivClose, ivContentCover,
          llContent, rlGodIntroduction, tvContent, tvTitle, vblsvContent);
    }
    // getResourceName turns the saved integer id back into its resource name for the message; if
    // bind is given a view from an unrelated layout, the first absent id reported is iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
