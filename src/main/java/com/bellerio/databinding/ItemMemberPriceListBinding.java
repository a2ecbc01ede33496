/*
 * Binds the item_member_price_list layout to typed fields: a background LinearLayout, six
 * TextViews and the RelativeLayout root. inflate builds the layout and calls bind. bind looks up
 * each child by id in a fixed order and throws, naming the first child that is absent.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemMemberPriceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMemberBg;

  /**
   * rootLayout is the same object as rootView. bind takes it by casting the root rather than by
   * looking up an id, so the root is also exposed publicly under this second name.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvChar;

  @NonNull
  public final TextView tvDailyPrice;

  @NonNull
  public final TextView tvDiscountMark;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMemberPrice;

  @NonNull
  public final TextView tvRealPrice;

  private ItemMemberPriceListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMemberBg, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvChar, @NonNull TextView tvDailyPrice, @NonNull TextView tvDiscountMark,
      @NonNull TextView tvMemberName, @NonNull TextView tvMemberPrice,
      @NonNull TextView tvRealPrice) {
    this.rootView = rootView;
    this.llMemberBg = llMemberBg;
    this.rootLayout = rootLayout;
    this.tvChar = tvChar;
    this.tvDailyPrice = tvDailyPrice;
    this.tvDiscountMark = tvDiscountMark;
    this.tvMemberName = tvMemberName;
    this.tvMemberPrice = tvMemberPrice;
    this.tvRealPrice = tvRealPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberPriceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberPriceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding to it happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_member_price_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberPriceListBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that was not found.
    int id;
    missingId: {
      id = R.id.ll_member_bg;
      LinearLayout llMemberBg = (LinearLayout) rootView.findViewById(id);
      if (llMemberBg == null) {
        break missingId;
      }

      // There is no lookup and no null check here because the root itself serves as rootLayout. id
      // still holds ll_member_bg, and a root that is not a RelativeLayout throws
      // ClassCastException at this point, before the later ids are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // From here the checks run from tv_char through tv_real_price, and the first missing one is
      // reported.
      id = R.id.tv_char;
      TextView tvChar = (TextView) rootView.findViewById(id);
      if (tvChar == null) {
        break missingId;
      }

      id = R.id.tv_daily_price;
      TextView tvDailyPrice = (TextView) rootView.findViewById(id);
      if (tvDailyPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_mark;
      TextView tvDiscountMark = (TextView) rootView.findViewById(id);
      if (tvDiscountMark == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = (TextView) rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_member_price;
      TextView tvMemberPrice = (TextView) rootView.findViewById(id);
      if (tvMemberPrice == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView tvRealPrice = (TextView) rootView.findViewById(id);
      if (tvRealPrice == null) {
        break missingId;
      }

      // rootLayout is passed twice, filling both the private rootView and the public rootLayout
      // field with the same view.
      return new ItemMemberPriceListBinding(rootLayout, llMemberBg, rootLayout, tvChar,
          tvDailyPrice, tvDiscountMark, tvMemberName, tvMemberPrice, tvRealPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
