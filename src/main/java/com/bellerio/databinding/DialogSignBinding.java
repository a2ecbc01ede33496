/*
 * Wraps the dialog_sign layout: a RelativeLayout root with a CheckBox, two image views, a
 * LinearLayout and four TextViews. inflate builds the tree and hands it to bind, which checks the
 * eight children in declaration order, starting with cb, and either returns a binding with every
 * field set or throws naming the first absent id. Callers read the views through the public final
 * fields and the root through getRoot.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class DialogSignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ImageView ivMerit;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llSignReminder;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private DialogSignBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cb,
      @NonNull ImageView ivMerit, @NonNull ImageView ivVip, @NonNull LinearLayout llSignReminder,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvMsg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cb = cb;
    this.ivMerit = ivMerit;
    this.ivVip = ivVip;
    this.llSignReminder = llSignReminder;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the returned root has no parent and no layout params
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a given parent only contributes layout params, and when attachToParent is
    // true the root is added to it next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The eight checks run cb, iv_merit, iv_vip, ll_sign_reminder, tv_cancel, tv_confirm, tv_msg,
    // tv_title; if cb is present but iv_vip and tv_title are absent, id stops at R.id.iv_vip and
    // that is the name thrown.
    missingId: {
      id = R.id.cb;
      CheckBox cb = rootView.findViewById(id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.iv_merit;
      ImageView ivMerit = rootView.findViewById(id);
      if (ivMerit == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_sign_reminder;
      LinearLayout llSignReminder = rootView.findViewById(id);
      if (llSignReminder == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to pass.
      return new DialogSignBinding((RelativeLayout) rootView, cb, ivMerit, ivVip, llSignReminder,
          tvCancel, tvConfirm, tvMsg, tvTitle);
    }
    // Runs only after a break, with id set to the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
