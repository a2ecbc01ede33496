/*
 * Binds the item_pray_room_burn_time_layout layout, whose root is a CheckableFrameLayout holding a
 * single CheckedBoldTextView. bind casts the root, looks up the text view and returns a holder. In
 * that holder the root serves both as getRoot and as itemLayout.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.CheckableFrameLayout;
import com.bellerio.wish.view.CheckedBoldTextView;

public final class ItemPrayRoomBurnTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final CheckableFrameLayout rootView;

  @NonNull
  public final CheckedBoldTextView burnTimeText;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final CheckableFrameLayout itemLayout;

  private ItemPrayRoomBurnTimeLayoutBinding(@NonNull CheckableFrameLayout rootView,
      @NonNull CheckedBoldTextView burnTimeText, @NonNull CheckableFrameLayout itemLayout) {
    this.rootView = rootView;
    this.burnTimeText = burnTimeText;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public CheckableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrayRoomBurnTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrayRoomBurnTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pray_room_burn_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrayRoomBurnTimeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The root cast runs first, so a root of another type fails with ClassCastException before any
    // ID check. id is assigned before the only break, so the error path always has a value.
    missingId: {
      CheckableFrameLayout rootView_ = (CheckableFrameLayout) rootView;

      id = R.id.tv_burn_time;
      CheckedBoldTextView burnTimeText = rootView.findViewById(id);
      if (burnTimeText == null) {
        break missingId;
      }

      // rootView_ is passed twice, filling both rootView and itemLayout.
      return new ItemPrayRoomBurnTimeLayoutBinding(rootView_, burnTimeText, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // tv_burn_time is the only ID looked up, so it is the only name this message can carry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
