/*
 * Binds the item_select_offerings_layout layout, a CheckableLinearLayout root holding an offering
 * image, a label, a price text and a RelativeLayout container, to public fields. The inflate
 * overloads inflate the tree and pass it to bind. bind casts the root first, then looks up the
 * four child ids in order, throwing with the first missing id's name.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.CheckableLinearLayout;

public final class ItemSelectOfferingsLayoutBinding implements ViewBinding {
  @NonNull
  private final CheckableLinearLayout rootView;

  @NonNull
  public final ImageView offeringImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RelativeLayout offeringContainer;

  /**
   * Not a child lookup: it is the same object as rootView, set by bind from the cast root.
   */
  @NonNull
  public final CheckableLinearLayout rootContainer;

  private ItemSelectOfferingsLayoutBinding(@NonNull CheckableLinearLayout rootView,
      @NonNull ImageView offeringImage, @NonNull TextView labelText, @NonNull TextView priceText,
      @NonNull RelativeLayout offeringContainer, @NonNull CheckableLinearLayout rootContainer) {
    this.rootView = rootView;
    this.offeringImage = offeringImage;
    this.labelText = labelText;
    this.priceText = priceText;
    this.offeringContainer = offeringContainer;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public CheckableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectOfferingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectOfferingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_select_offerings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectOfferingsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CheckableLinearLayout throws
      // ClassCastException before a missing child can be reported.
      CheckableLinearLayout rootContainer = (CheckableLinearLayout) rootView;

      id = R.id.offering_img;
      ImageView offeringImage = rootView.findViewById(id);
      if (offeringImage == null) {
        break missingId;
      }

      id = R.id.offering_label;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.offering_price;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.rl_item_pray_room_offering;
      // The assignment casts whatever view carries this id. That view must be a RelativeLayout, or
      // a ClassCastException is thrown instead of the missing-view error.
      RelativeLayout offeringContainer = rootView.findViewById(id);
      if (offeringContainer == null) {
        break missingId;
      }

      return new ItemSelectOfferingsLayoutBinding((CheckableLinearLayout) rootView, offeringImage,
          labelText, priceText, offeringContainer, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
