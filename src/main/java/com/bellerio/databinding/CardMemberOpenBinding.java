/*
 * Wraps an inflated card_member_open view tree, whose root is a FrameLayout, and gives typed
 * access to its twelve member-card children: images, rows, VIP and non-VIP panels, and the title.
 * Both inflate overloads build the tree and pass its root to bind. bind looks up each required
 * child by id and builds the instance only when every lookup succeeds. Otherwise it throws, naming
 * the first id it could not find. The binding keeps only these final references.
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

public final class CardMemberOpenBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind fills it with the same object it stores in frameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id: bind stores the root view itself here, cast to FrameLayout, so this field
   * and getRoot() return the same object.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivMemberBg;

  @NonNull
  public final ImageView ivMemberOpen;

  @NonNull
  public final ImageView ivMemberPay;

  @NonNull
  public final ImageView ivMemberRenewBg;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final RelativeLayout rlNotVip;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final TextView tvMemberCardTitle;

  private CardMemberOpenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView ivMemberBg, @NonNull ImageView ivMemberOpen, @NonNull ImageView ivMemberPay,
      @NonNull ImageView ivMemberRenewBg, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
      @NonNull LinearLayout ll3, @NonNull LinearLayout ll4, @NonNull LinearLayout ll5,
      @NonNull RelativeLayout rlNotVip, @NonNull RelativeLayout rlVip,
      @NonNull TextView tvMemberCardTitle) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.ivMemberBg = ivMemberBg;
    this.ivMemberOpen = ivMemberOpen;
    this.ivMemberPay = ivMemberPay;
    this.ivMemberRenewBg = ivMemberRenewBg;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.rlNotVip = rlNotVip;
    this.rlVip = rlVip;
    this.tvMemberCardTitle = tvMemberCardTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMemberOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMemberOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build the root's layout params.
    // Attaching happens in the explicit addView below, which means attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.card_member_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMemberOpenBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break out of the block, it still holds the id
    // of the view that was not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any missing-id check.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.iv_member_bg;
      // findViewById searches the root and its descendants. Lookups run in field order, and the
      // first null stops the rest.
      ImageView ivMemberBg = (ImageView) rootView.findViewById(id);
      if (ivMemberBg == null) {
        break missingId;
      }

      id = R.id.iv_member_open;
      ImageView ivMemberOpen = (ImageView) rootView.findViewById(id);
      if (ivMemberOpen == null) {
        break missingId;
      }

      id = R.id.iv_member_pay;
      ImageView ivMemberPay = (ImageView) rootView.findViewById(id);
      if (ivMemberPay == null) {
        break missingId;
      }

      id = R.id.iv_member_renew_bg;
      ImageView ivMemberRenewBg = (ImageView) rootView.findViewById(id);
      if (ivMemberRenewBg == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = (LinearLayout) rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = (LinearLayout) rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_3;
      LinearLayout ll3 = (LinearLayout) rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll_4;
      LinearLayout ll4 = (LinearLayout) rootView.findViewById(id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll_5;
      LinearLayout ll5 = (LinearLayout) rootView.findViewById(id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.rl_not_vip;
      RelativeLayout rlNotVip = (RelativeLayout) rootView.findViewById(id);
      if (rlNotVip == null) {
        break missingId;
      }

      id = R.id.rl_vip;
      RelativeLayout rlVip = (RelativeLayout) rootView.findViewById(id);
      if (rlVip == null) {
        break missingId;
      }

      id = R.id.tv_member_card_title;
      TextView tvMemberCardTitle = (TextView) rootView.findViewById(id);
      if (tvMemberCardTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new CardMemberOpenBinding((FrameLayout) rootView, frameLayout, ivMemberBg, ivMemberOpen,
          ivMemberPay, ivMemberRenewBg, ll1, ll2, ll3, ll4, ll5, rlNotVip, rlVip, tvMemberCardTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message; for example, if only tv_member_card_title is absent,
    // the eleven earlier lookups pass and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
