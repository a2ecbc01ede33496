/*
 * Holds typed references to the views of the pray_room_select_order layout, so callers read fields
 * instead of repeating findViewById lookups. Both inflate overloads create the layout and hand its
 * root to bind. bind looks up fourteen child views by ID in a fixed order and throws on the first
 * one that is absent. A successful bind wraps the root and those views in an instance whose fields
 * are all final and set once, so a binding always matches the view tree it was built from. The
 * root must be a NestedScrollView, because bind casts it to that type.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.CheckableFrameLayout;
import com.bellerio.view.CheckableRelativeLayout;
import com.bellerio.view.MeasureGridView;

public final class PrayRoomSelectOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a NestedScrollView rather
   * than as a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckableFrameLayout alipayModeLayout;

  @NonNull
  public final CheckableFrameLayout wechatModeLayout;

  @NonNull
  public final MeasureGridView refillGridView;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout payModeLayout;

  @NonNull
  public final TextView merit;

  @NonNull
  public final TextView meritFree;

  @NonNull
  public final CheckableRelativeLayout coinModeLayout;

  @NonNull
  public final TextView coinTitle;

  @NonNull
  public final TextView givenDesc;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView roomCoin;

  @NonNull
  public final TextView orderRefill;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PrayRoomSelectOrderBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckableFrameLayout alipayModeLayout,
      @NonNull CheckableFrameLayout wechatModeLayout, @NonNull MeasureGridView refillGridView,
      @NonNull LinearLayout priceLayout, @NonNull LinearLayout payModeLayout,
      @NonNull TextView merit, @NonNull TextView meritFree,
      @NonNull CheckableRelativeLayout coinModeLayout, @NonNull TextView coinTitle,
      @NonNull TextView givenDesc, @NonNull TextView originalPrice, @NonNull TextView price,
      @NonNull TextView roomCoin, @NonNull TextView orderRefill) {
    this.rootView = rootView;
    this.alipayModeLayout = alipayModeLayout;
    this.wechatModeLayout = wechatModeLayout;
    this.refillGridView = refillGridView;
    this.priceLayout = priceLayout;
    this.payModeLayout = payModeLayout;
    this.merit = merit;
    this.meritFree = meritFree;
    this.coinModeLayout = coinModeLayout;
    this.coinTitle = coinTitle;
    this.givenDesc = givenDesc;
    this.originalPrice = originalPrice;
    this.price = price;
    this.roomCoin = roomCoin;
    this.orderRefill = orderRefill;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrayRoomSelectOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrayRoomSelectOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container. Attaching is
    // still left false, because inflating with attach set to true would return the parent instead
    // of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.pray_room_select_order, parent, false);
    // A true attachToParent requires a non-null parent. The one-argument overload passes null only
    // together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrayRoomSelectOrderBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below, so reaching
    // the return means all fourteen views were found. For example, if the alipay and wechat views
    // exist but the grid view does not, the break happens with id equal to
    // R.id.gv_pray_order_refill, and the eleven later lookups are never tried.
    missingId: {
      id = R.id.fl_pray_room_pay_mode_alipay;
      CheckableFrameLayout alipayModeLayout = (CheckableFrameLayout) rootView.findViewById(id);
      if (alipayModeLayout == null) {
        break missingId;
      }

      id = R.id.fl_pray_room_pay_mode_wechat;
      CheckableFrameLayout wechatModeLayout = (CheckableFrameLayout) rootView.findViewById(id);
      if (wechatModeLayout == null) {
        break missingId;
      }

      id = R.id.gv_pray_order_refill;
      MeasureGridView refillGridView = (MeasureGridView) rootView.findViewById(id);
      if (refillGridView == null) {
        break missingId;
      }

      id = R.id.ll_pray_order_price;
      LinearLayout priceLayout = (LinearLayout) rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.ll_pray_room_pay_mode;
      LinearLayout payModeLayout = (LinearLayout) rootView.findViewById(id);
      if (payModeLayout == null) {
        break missingId;
      }

      id = R.id.pray_room_merit;
      TextView merit = (TextView) rootView.findViewById(id);
      if (merit == null) {
        break missingId;
      }

      id = R.id.pray_room_merit_free;
      TextView meritFree = (TextView) rootView.findViewById(id);
      if (meritFree == null) {
        break missingId;
      }

      id = R.id.rl_pray_room_pay_mode_coin;
      CheckableRelativeLayout coinModeLayout = (CheckableRelativeLayout) rootView.findViewById(id);
      if (coinModeLayout == null) {
        break missingId;
      }

      id = R.id.tv_pray_order_coin_title;
      TextView coinTitle = (TextView) rootView.findViewById(id);
      if (coinTitle == null) {
        break missingId;
      }

      id = R.id.tv_pray_order_given_desc;
      TextView givenDesc = (TextView) rootView.findViewById(id);
      if (givenDesc == null) {
        break missingId;
      }

      id = R.id.tv_pray_order_original_price;
      TextView originalPrice = (TextView) rootView.findViewById(id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.tv_pray_order_price;
      TextView price = (TextView) rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_pray_room_coin;
      TextView roomCoin = (TextView) rootView.findViewById(id);
      if (roomCoin == null) {
        break missingId;
      }

      id = R.id.tv_pray_room_order_refill;
      TextView orderRefill = (TextView) rootView.findViewById(id);
      if (orderRefill == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a NestedScrollView. Any other root type
      // raises ClassCastException here instead of the missing-view error.
      return new PrayRoomSelectOrderBinding((NestedScrollView) rootView, alipayModeLayout,
          wechatModeLayout, refillGridView, priceLayout, payModeLayout, merit, meritFree,
          coinModeLayout, coinTitle, givenDesc, originalPrice, price, roomCoin, orderRefill);
    }
    // Turns the numeric ID into its resource name, so the message shows a readable ID rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
