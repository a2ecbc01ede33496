/*
 * Holds the item_wish_pray_god_list layout as one object: a LinearLayout root plus twenty-five
 * descendant views. They form eight kinds of view repeated for slots 1, 2 and 3, plus one top
 * container. The inflate overloads build the layout and pass its root to bind. bind resolves all
 * twenty-five IDs one after another and constructs the binding only when every lookup succeeds.
 * The fields are final and set once, so they keep the views found when bind ran, even if the
 * hierarchy later changes.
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
import com.bellerio.view.MaskableImageView;

public final class ItemWishPrayGodListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The digit suffix matches the layout ID: for example, wishPrayGodItemBottom2 comes from
   * wish_pray_god_item_bottom2, and the same rule holds for every numbered field.
   */
  @NonNull
  public final LinearLayout wishPrayGodItemBottom1;

  @NonNull
  public final LinearLayout wishPrayGodItemBottom2;

  @NonNull
  public final LinearLayout wishPrayGodItemBottom3;

  /**
   * Curtain ImageViews for slots 1 to 3, checked right after the three bottom layouts. The
   * CurtainBottom fields below have separate IDs and are looked up from the root like every other
   * view.
   */
  @NonNull
  public final ImageView wishPrayGodItemCurtain1;

  @NonNull
  public final ImageView wishPrayGodItemCurtain2;

  @NonNull
  public final ImageView wishPrayGodItemCurtain3;

  @NonNull
  public final ImageView wishPrayGodItemCurtainBottom1;

  @NonNull
  public final ImageView wishPrayGodItemCurtainBottom2;

  @NonNull
  public final ImageView wishPrayGodItemCurtainBottom3;

  @NonNull
  public final MaskableImageView wishPrayGodItemGodImage1;

  @NonNull
  public final MaskableImageView wishPrayGodItemGodImage2;

  @NonNull
  public final MaskableImageView wishPrayGodItemGodImage3;

  @NonNull
  public final TextView wishPrayGodItemInvited1;

  @NonNull
  public final TextView wishPrayGodItemInvited2;

  @NonNull
  public final TextView wishPrayGodItemInvited3;

  @NonNull
  public final TextView wishPrayGodItemName1;

  @NonNull
  public final TextView wishPrayGodItemName2;

  @NonNull
  public final TextView wishPrayGodItemName3;

  @NonNull
  public final TextView wishPrayGodItemSignify1;

  @NonNull
  public final TextView wishPrayGodItemSignify2;

  @NonNull
  public final TextView wishPrayGodItemSignify3;

  /**
   * Top RelativeLayouts for the three slots, looked up as checks twenty-two to twenty-four.
   */
  @NonNull
  public final RelativeLayout wishPrayGodItemTop1;

  @NonNull
  public final RelativeLayout wishPrayGodItemTop2;

  @NonNull
  public final RelativeLayout wishPrayGodItemTop3;

  /**
   * The only un-numbered descendant. It is looked up last, so it is reported missing only after
   * all twenty-four slot views have been found.
   */
  @NonNull
  public final LinearLayout wishPrayGodItemTopContainer;

  /**
   * bind is the only caller and passes arguments in field-declaration order. Many parameters share
   * a type, so any reordering must change this signature and the call in bind together, or slots
   * get swapped without a compile error.
   */
  private ItemWishPrayGodListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout wishPrayGodItemBottom1, @NonNull LinearLayout wishPrayGodItemBottom2,
      @NonNull LinearLayout wishPrayGodItemBottom3, @NonNull ImageView wishPrayGodItemCurtain1,
      @NonNull ImageView wishPrayGodItemCurtain2, @NonNull ImageView wishPrayGodItemCurtain3,
      @NonNull ImageView wishPrayGodItemCurtainBottom1,
      @NonNull ImageView wishPrayGodItemCurtainBottom2,
      @NonNull ImageView wishPrayGodItemCurtainBottom3,
      @NonNull MaskableImageView wishPrayGodItemGodImage1,
      @NonNull MaskableImageView wishPrayGodItemGodImage2,
      @NonNull MaskableImageView wishPrayGodItemGodImage3,
      @NonNull TextView wishPrayGodItemInvited1, @NonNull TextView wishPrayGodItemInvited2,
      @NonNull TextView wishPrayGodItemInvited3, @NonNull TextView wishPrayGodItemName1,
      @NonNull TextView wishPrayGodItemName2, @NonNull TextView wishPrayGodItemName3,
      @NonNull TextView wishPrayGodItemSignify1, @NonNull TextView wishPrayGodItemSignify2,
      @NonNull TextView wishPrayGodItemSignify3, @NonNull RelativeLayout wishPrayGodItemTop1,
      @NonNull RelativeLayout wishPrayGodItemTop2, @NonNull RelativeLayout wishPrayGodItemTop3,
      @NonNull LinearLayout wishPrayGodItemTopContainer) {
    // Each argument is stored unchanged, so the fields alias views inside the hierarchy returned
    // by getRoot().
    this.rootView = rootView;
    this.wishPrayGodItemBottom1 = wishPrayGodItemBottom1;
    this.wishPrayGodItemBottom2 = wishPrayGodItemBottom2;
    this.wishPrayGodItemBottom3 = wishPrayGodItemBottom3;
    this.wishPrayGodItemCurtain1 = wishPrayGodItemCurtain1;
    this.wishPrayGodItemCurtain2 = wishPrayGodItemCurtain2;
    this.wishPrayGodItemCurtain3 = wishPrayGodItemCurtain3;
    this.wishPrayGodItemCurtainBottom1 = wishPrayGodItemCurtainBottom1;
    this.wishPrayGodItemCurtainBottom2 = wishPrayGodItemCurtainBottom2;
    this.wishPrayGodItemCurtainBottom3 = wishPrayGodItemCurtainBottom3;
    this.wishPrayGodItemGodImage1 = wishPrayGodItemGodImage1;
    this.wishPrayGodItemGodImage2 = wishPrayGodItemGodImage2;
    this.wishPrayGodItemGodImage3 = wishPrayGodItemGodImage3;
    this.wishPrayGodItemInvited1 = wishPrayGodItemInvited1;
    this.wishPrayGodItemInvited2 = wishPrayGodItemInvited2;
    this.wishPrayGodItemInvited3 = wishPrayGodItemInvited3;
    this.wishPrayGodItemName1 = wishPrayGodItemName1;
    this.wishPrayGodItemName2 = wishPrayGodItemName2;
    this.wishPrayGodItemName3 = wishPrayGodItemName3;
    this.wishPrayGodItemSignify1 = wishPrayGodItemSignify1;
    this.wishPrayGodItemSignify2 = wishPrayGodItemSignify2;
    this.wishPrayGodItemSignify3 = wishPrayGodItemSignify3;
    this.wishPrayGodItemTop1 = wishPrayGodItemTop1;
    this.wishPrayGodItemTop2 = wishPrayGodItemTop2;
    this.wishPrayGodItemTop3 = wishPrayGodItemTop3;
    this.wishPrayGodItemTopContainer = wishPrayGodItemTopContainer;
  }

  /**
   * Returns the LinearLayout that bind received and cast; this is the view a caller adds to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWishPrayGodListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not turned into LayoutParams until the
    // caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishPrayGodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root, which bind needs; adding it to the
    // parent afterwards gives the same tree as attaching during inflation. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_wish_pray_god_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishPrayGodListBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    // Twenty-five checks in field order; id always holds the last ID tried, which is the failing
    // one when control breaks out.
    missingId: {
      id = R.id.wish_pray_god_item_bottom1;
      LinearLayout wishPrayGodItemBottom1 = rootView.findViewById(id);
      if (wishPrayGodItemBottom1 == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_item_bottom2;
      LinearLayout wishPrayGodItemBottom2 = rootView.findViewById(id);
      if (wishPrayGodItemBottom2 == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_item_bottom3;
      LinearLayout wishPrayGodItemBottom3 = rootView.findViewById(id);
      if (wishPrayGodItemBottom3 == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_item_curtain1;
      ImageView wishPrayGodItemCurtain1 = rootView.findViewById(id);
      if (wishPrayGodItemCurtain1 == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_item_curtain2;
      ImageView wishPrayGodItemCurtain2 = rootView.findViewById(id);
      if (wishPrayGodItemCurtain2 == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_item_curtain3;
      ImageView wishPrayGodItemCurtain3 = rootView.findViewById(id);
      if (wishPrayGodItemCurtain3 == null) {
        break missingId;
      }

      // CurtainBottom views are checks seven to nine; a missing curtain_bottom1 is reported even
      // when every later view exists.
      id = R.id.wish_pray_god_item_curtain_bottom1;
      ImageView wishPrayGodItemCurtainBottom1 = rootView.findViewById(id);
      if (wishPrayGodItemCurtainBottom1 == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_item_curtain_bottom2;
      ImageView wishPrayGodItemCurtainBottom2 = rootView.findViewById(id);
      if (wishPrayGodItemCurtainBottom2 == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_item_curtain_bottom3;
      ImageView wishPrayGodItemCurtainBottom3 = rootView.findViewById(id);
      if (wishPrayGodItemCurtainBottom3 == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_item_god_image1;
      // The local is typed MaskableImageView, so a view with this ID of another class throws
      // ClassCastException here instead of reaching the missing-view message.
      MaskableImageView wishPrayGodItemGodImage1 = rootView.findViewById(id);
      if (wishPrayGodItemGodImage1 == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_item_god_image2;
      MaskableImageView wishPrayGodItemGodImage2 = rootView.findViewById(id);
      if (wishPrayGodItemGodImage2 == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_item_god_image3;
      MaskableImageView wishPrayGodItemGodImage3 = rootView.findViewById(id);
      if (wishPrayGodItemGodImage3 == null) {
        break missingId;
      }

      // Invited, name and signify TextViews follow in that order, one digit group each, as checks
      // thirteen to twenty-one.
      id = R.id.wish_pray_god_item_invited1;
      TextView wishPrayGodItemInvited1 = rootView.findViewById(id);
      if (wishPrayGodItemInvited1 == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_item_invited2;
      TextView wishPrayGodItemInvited2 = rootView.findViewById(id);
      if (wishPrayGodItemInvited2 == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_item_invited3;
      TextView wishPrayGodItemInvited3 = rootView.findViewById(id);
      if (wishPrayGodItemInvited3 == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_item_name1;
      TextView wishPrayGodItemName1 = rootView.findViewById(id);
      if (wishPrayGodItemName1 == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_item_name2;
      TextView wishPrayGodItemName2 = rootView.findViewById(id);
      if (wishPrayGodItemName2 == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_item_name3;
      TextView wishPrayGodItemName3 = rootView.findViewById(id);
      if (wishPrayGodItemName3 == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_item_signify1;
      TextView wishPrayGodItemSignify1 = rootView.findViewById(id);
      if (wishPrayGodItemSignify1 == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_item_signify2;
      TextView wishPrayGodItemSignify2 = rootView.findViewById(id);
      if (wishPrayGodItemSignify2 == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_item_signify3;
      TextView wishPrayGodItemSignify3 = rootView.findViewById(id);
      if (wishPrayGodItemSignify3 == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_item_top1;
      RelativeLayout wishPrayGodItemTop1 = rootView.findViewById(id);
      if (wishPrayGodItemTop1 == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_item_top2;
      RelativeLayout wishPrayGodItemTop2 = rootView.findViewById(id);
      if (wishPrayGodItemTop2 == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_item_top3;
      RelativeLayout wishPrayGodItemTop3 = rootView.findViewById(id);
      if (wishPrayGodItemTop3 == null) {
        break missingId;
      }

      // Example: if this container and wish_pray_god_item_curtain2 are both absent, the message
      // names curtain2, because the fifth check breaks out before this one runs.
      id = R.id.wish_pray_god_item_top_container;
      LinearLayout wishPrayGodItemTopContainer = rootView.findViewById(id);
      if (wishPrayGodItemTopContainer == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups return non-null. The cast then requires the
      // root to be a LinearLayout, or ClassCastException is thrown instead of returning a binding.
      return new ItemWishPrayGodListBinding((LinearLayout) rootView, wishPrayGodItemBottom1,
          wishPrayGodItemBottom2, wishPrayGodItemBottom3, wishPrayGodItemCurtain1,
          wishPrayGodItemCurtain2, wishPrayGodItemCurtain3, wishPrayGodItemCurtainBottom1,
          wishPrayGodItemCurtainBottom2, wishPrayGodItemCurtainBottom3, wishPrayGodItemGodImage1,
          wishPrayGodItemGodImage2, wishPrayGodItemGodImage3, wishPrayGodItemInvited1,
          wishPrayGodItemInvited2, wishPrayGodItemInvited3, wishPrayGodItemName1,
          wishPrayGodItemName2, wishPrayGodItemName3, wishPrayGodItemSignify1,
          wishPrayGodItemSignify2, wishPrayGodItemSignify3, wishPrayGodItemTop1,
          wishPrayGodItemTop2, wishPrayGodItemTop3, wishPrayGodItemTopContainer);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // id/wish_pray_god_item_top3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
