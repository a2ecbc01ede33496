/*
 * Holds the views of the card_user_property layout: three LinearLayouts for coin, coupon and
 * withdraw, and five TextViews. inflate creates the tree and passes it to bind, which finds the
 * eight required views in a fixed order and packs them with the root into an immutable holder.
 * Callers then read the public fields instead of searching the tree again. The first absent view
 * stops binding with a NullPointerException carrying its resource name.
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

public final class CardUserPropertyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout coinLayout;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final LinearLayout withdrawLayout;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView couponUnitText;

  @NonNull
  public final TextView withdrawText;

  @NonNull
  public final TextView withdrawUnitText;

  private CardUserPropertyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coinLayout, @NonNull LinearLayout couponLayout,
      @NonNull LinearLayout withdrawLayout, @NonNull TextView coinText,
      @NonNull TextView couponText, @NonNull TextView couponUnitText,
      @NonNull TextView withdrawText, @NonNull TextView withdrawUnitText) {
    this.rootView = rootView;
    this.coinLayout = coinLayout;
    this.couponLayout = couponLayout;
    this.withdrawLayout = withdrawLayout;
    this.coinText = coinText;
    this.couponText = couponText;
    this.couponUnitText = couponUnitText;
    this.withdrawText = withdrawText;
    this.withdrawUnitText = withdrawUnitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardUserPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardUserPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached and is added afterwards, so the method always
    // returns the layout's own root, not the parent. The one-argument overload passes a null
    // parent, so the root gets no layout params from a parent. Passing attachToParent true with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.card_user_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardUserPropertyBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's ID in id.
    int id;
    // The lookups run in this order, so the reported ID is the earliest one that is missing. For
    // example, if ll_coin and ll_coupon exist but ll_withdraw and tv_coin are both absent, the
    // block exits with id set to R.id.ll_withdraw, and only that name appears in the message.
    missingId: {
      id = R.id.ll_coin;
      LinearLayout coinLayout = rootView.findViewById(id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout couponLayout = rootView.findViewById(id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.ll_withdraw;
      LinearLayout withdrawLayout = rootView.findViewById(id);
      if (withdrawLayout == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView coinText = rootView.findViewById(id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView couponText = rootView.findViewById(id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_unit;
      TextView couponUnitText = rootView.findViewById(id);
      if (couponUnitText == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView withdrawText = rootView.findViewById(id);
      if (withdrawText == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_unit;
      TextView withdrawUnitText = rootView.findViewById(id);
      if (withdrawUnitText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The arguments are matched by position, so swapping
      // two views of the same type, such as couponText and couponUnitText, would still compile but
      // bind the wrong widgets.
      return new CardUserPropertyBinding((LinearLayout) rootView, coinLayout, couponLayout,
          withdrawLayout, coinText, couponText, couponUnitText, withdrawText, withdrawUnitText);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
