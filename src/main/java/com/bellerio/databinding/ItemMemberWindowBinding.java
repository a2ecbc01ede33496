/*
 * Binds the item_member_window layout to five TextViews for the title, discount and price texts.
 * Its LinearLayout root is exposed through getRoot and also through the public rootLayout field.
 * inflate creates the layout and hands its root to bind. bind checks the five ids in order and
 * throws, naming the first one that is missing.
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

public final class ItemMemberWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same view as the private rootView; it comes from casting the root, not from a
   * lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountedPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPricePerDay;

  @NonNull
  public final TextView tvTitle;

  private ItemMemberWindowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvDiscount, @NonNull TextView tvDiscountedPrice,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPricePerDay,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvDiscount = tvDiscount;
    this.tvDiscountedPrice = tvDiscountedPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPricePerDay = tvPricePerDay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with the parent for layout params but left unattached. When
    // attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_member_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberWindowBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that was not found.
    int id;
    missingId: {
      // The cast happens before any id is assigned, so a root that is not a LinearLayout throws
      // ClassCastException here and never produces a missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_discount;
      TextView tvDiscount = (TextView) rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discounted_price;
      TextView tvDiscountedPrice = (TextView) rootView.findViewById(id);
      if (tvDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = (TextView) rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_per_day;
      TextView tvPricePerDay = (TextView) rootView.findViewById(id);
      if (tvPricePerDay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached once all five TextViews were found; the root appears twice to fill
      // rootView and rootLayout.
      return new ItemMemberWindowBinding(rootLayout, rootLayout, tvDiscount,
          tvDiscountedPrice, tvOriginalPrice, tvPricePerDay, tvTitle);
    }
    // id holds the last id tried, which is the one whose lookup returned null. getResourceName
    // gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
