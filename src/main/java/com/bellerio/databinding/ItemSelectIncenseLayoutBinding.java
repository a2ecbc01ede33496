/*
 * Binds the item_select_incense_layout layout, whose root is a CheckableLinearLayout, to typed
 * fields for an image, three texts and a selection-state image. The inflate overloads build the
 * tree and pass it to bind. bind resolves the five child ids in order, then casts the root, and
 * throws naming the first id that is not found.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.CheckableLinearLayout;

public final class ItemSelectIncenseLayoutBinding implements ViewBinding {
  @NonNull
  private final CheckableLinearLayout rootView;

  @NonNull
  public final ImageView incenseImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView selectStateImage;

  /**
   * Same object as rootView: bind sets it from a cast of the root rather than from a lookup.
   */
  @NonNull
  public final CheckableLinearLayout rootContainer;

  private ItemSelectIncenseLayoutBinding(@NonNull CheckableLinearLayout rootView,
      @NonNull ImageView incenseImage, @NonNull TextView labelText, @NonNull TextView nameText,
      @NonNull TextView priceText, @NonNull ImageView selectStateImage,
      @NonNull CheckableLinearLayout rootContainer) {
    this.rootView = rootView;
    this.incenseImage = incenseImage;
    this.labelText = labelText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.selectStateImage = selectStateImage;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public CheckableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectIncenseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectIncenseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent only for layout params. Attaching is left to addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_incense_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectIncenseLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.incense_img;
      ImageView incenseImage = rootView.findViewById(id);
      if (incenseImage == null) {
        break missingId;
      }

      id = R.id.incense_label;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.incense_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.incense_price;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.incense_select_state;
      ImageView selectStateImage = rootView.findViewById(id);
      if (selectStateImage == null) {
        break missingId;
      }

      // The root cast comes after all five lookups, so a missing child is reported by id even when
      // the root type is also wrong. A root that is not a CheckableLinearLayout throws
      // ClassCastException here.
      CheckableLinearLayout rootContainer = (CheckableLinearLayout) rootView;

      return new ItemSelectIncenseLayoutBinding((CheckableLinearLayout) rootView, incenseImage,
          labelText, nameText, priceText, selectStateImage, rootContainer);
    }
    // For example, a layout lacking incense_price ends the block at that check, and the message
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
