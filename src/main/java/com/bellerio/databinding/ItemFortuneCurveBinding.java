/*
 * Binds a fortune-curve layout into typed fields: a mask image, a content container, four
 * LinearLayout rows, four text views and a top view, all under a ConstraintLayout root. inflate
 * builds the tree and passes the root to bind, which checks the IDs one at a time and throws a
 * NullPointerException naming the first that is missing. The constraintLayout field is not looked
 * up by ID; bind fills it with the root itself, so it and getRoot return the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemFortuneCurveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llHealth;

  @NonNull
  public final LinearLayout llLove;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final LinearLayout llWork;

  @NonNull
  public final TextView tvHealth;

  @NonNull
  public final TextView tvLove;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvWork;

  /**
   * Typed as plain View because bind takes it from findViewById without a cast.
   */
  @NonNull
  public final View vTop;

  /**
   * Private; only bind creates instances, and it passes the root twice, once as rootView and once
   * as constraintLayout.
   */
  private ItemFortuneCurveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivMask,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llHealth,
      @NonNull LinearLayout llLove, @NonNull LinearLayout llMoney, @NonNull LinearLayout llWork,
      @NonNull TextView tvHealth, @NonNull TextView tvLove, @NonNull TextView tvMoney,
      @NonNull TextView tvWork, @NonNull View vTop) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivMask = ivMask;
    this.llContent = llContent;
    this.llHealth = llHealth;
    this.llLove = llLove;
    this.llMoney = llMoney;
    this.llWork = llWork;
    this.tvHealth = tvHealth;
    this.tvLove = tvLove;
    this.tvMoney = tvMoney;
    this.tvWork = tvWork;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFortuneCurveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFortuneCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fortune_curve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFortuneCurveBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and reports the first one that is missing.
    int id;
    missingId: {
      // This casts the root itself rather than looking anything up, so it cannot reach the
      // missing-view path; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // From here eleven IDs are checked in order: mask, content, the four rows, the four texts,
      // then v_top. Example: if ll_money is absent, llHealth and llLove have already been found,
      // the break fires with id at ll_money, and later IDs are never checked.
      id = R.id.iv_mask;
      ImageView ivMask = (ImageView) rootView.findViewById(id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_health;
      LinearLayout llHealth = (LinearLayout) rootView.findViewById(id);
      if (llHealth == null) {
        break missingId;
      }

      id = R.id.ll_love;
      LinearLayout llLove = (LinearLayout) rootView.findViewById(id);
      if (llLove == null) {
        break missingId;
      }

      id = R.id.ll_money;
      LinearLayout llMoney = (LinearLayout) rootView.findViewById(id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.ll_work;
      LinearLayout llWork = (LinearLayout) rootView.findViewById(id);
      if (llWork == null) {
        break missingId;
      }

      id = R.id.tv_health;
      TextView tvHealth = (TextView) rootView.findViewById(id);
      if (tvHealth == null) {
        break missingId;
      }

      id = R.id.tv_love;
      TextView tvLove = (TextView) rootView.findViewById(id);
      if (tvLove == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = (TextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_work;
      TextView tvWork = (TextView) rootView.findViewById(id);
      if (tvWork == null) {
        break missingId;
      }

      id = R.id.v_top;
      // No cast, so any View type is accepted for v_top.
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      return new ItemFortuneCurveBinding((ConstraintLayout) rootView, constraintLayout, ivMask,
          llContent, llHealth, llLove, llMoney, llWork, tvHealth, tvLove, tvMoney, tvWork, vTop);
    }
    // id is the ID that failed at the last break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
