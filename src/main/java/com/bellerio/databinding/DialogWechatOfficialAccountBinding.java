/*
 * Wraps the dialog_wechat_official_account layout, exposing its RelativeLayout root and four child
 * views as typed fields. Both inflate overloads end in bind. bind looks up each child in turn. If
 * one is absent, it throws a NullPointerException naming the first absent id instead of returning
 * a partly filled object.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class DialogWechatOfficialAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvStep2;

  /**
   * Typed as plain View, so a caller that needs a subclass's methods must cast it first.
   */
  @NonNull
  public final View vTitle;

  private DialogWechatOfficialAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvCopy, @NonNull TextView tvStep2,
      @NonNull View vTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCopy = tvCopy;
    this.tvStep2 = tvStep2;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWechatOfficialAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWechatOfficialAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the XML layout params be resolved for
    // that parent, and the addView below attaches the root only once. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_wechat_official_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWechatOfficialAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // The lookups run in a fixed order, so when several views are absent, only the first one
    // checked is reported. For example, if both tv_copy and v_title are absent, id holds tv_copy
    // when the break happens.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_step2;
      TextView tvStep2 = rootView.findViewById(id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.v_title;
      View vTitle = rootView.findViewById(id);
      if (vTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new DialogWechatOfficialAccountBinding((RelativeLayout) rootView, ivClose, tvCopy,
          tvStep2, vTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
