/*
 * Binds the bless_tab_bless_card_layout tree to a LinearLayout root and four ImageView fields.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks up each image
 * by id and either throws with the first missing id's resource name or returns an instance whose
 * fields are all non-null.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class BlessTabBlessCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstIncenseLabel;

  @NonNull
  public final ImageView leftItem;

  @NonNull
  public final ImageView rightBottomItem;

  @NonNull
  public final ImageView rightTopItem;

  private BlessTabBlessCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstIncenseLabel, @NonNull ImageView leftItem,
      @NonNull ImageView rightBottomItem, @NonNull ImageView rightTopItem) {
    this.rootView = rootView;
    this.firstIncenseLabel = firstIncenseLabel;
    this.leftItem = leftItem;
    this.rightBottomItem = rightBottomItem;
    this.rightTopItem = rightTopItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlessTabBlessCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlessTabBlessCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attaching is done below by addView. That call needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bless_tab_bless_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlessTabBlessCardLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The four lookups run in this order. With iv_left_item and iv_right_top_item both absent,
      // the thrown message names iv_left_item.
      id = R.id.iv_first_incense_label;
      ImageView firstIncenseLabel = rootView.findViewById(id);
      if (firstIncenseLabel == null) {
        break missingId;
      }

      id = R.id.iv_left_item;
      ImageView leftItem = rootView.findViewById(id);
      if (leftItem == null) {
        break missingId;
      }

      id = R.id.iv_right_bottom_item;
      ImageView rightBottomItem = rootView.findViewById(id);
      if (rightBottomItem == null) {
        break missingId;
      }

      id = R.id.iv_right_top_item;
      ImageView rightTopItem = rootView.findViewById(id);
      if (rightTopItem == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's top view is not a LinearLayout. It
      // runs only after all four lookups succeed.
      return new BlessTabBlessCardLayoutBinding((LinearLayout) rootView, firstIncenseLabel,
          leftItem, rightBottomItem, rightTopItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
