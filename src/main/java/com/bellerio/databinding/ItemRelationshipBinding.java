/*
 * Maps the item_relationship layout, a RelativeLayout root with two ImageViews, three TextViews
 * and a plain divider View, onto public fields. The inflate overloads only create the view tree
 * and hand it to bind. bind looks up each child id in a fixed order and stops at the first one
 * that is missing, so a missing-view error names the earliest absent id in that order.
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

public final class ItemRelationshipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final ImageView selectImage;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView relationshipText;

  @NonNull
  public final View divider;

  private ItemRelationshipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView editImage,
      @NonNull ImageView selectImage, @NonNull RelativeLayout rootContainer,
      @NonNull TextView birthdayText, @NonNull TextView nameText,
      @NonNull TextView relationshipText, @NonNull View divider) {
    this.rootView = rootView;
    this.editImage = editImage;
    this.selectImage = selectImage;
    this.rootContainer = rootContainer;
    this.birthdayText = birthdayText;
    this.nameText = nameText;
    this.relationshipText = relationshipText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout params come from parent. The manual add
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_relationship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelationshipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_edit;
      ImageView editImage = rootView.findViewById(id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView selectImage = rootView.findViewById(id);
      if (selectImage == null) {
        break missingId;
      }

      // The root is cast only after iv_edit and iv_select are found. A layout missing either of
      // them reports that id before a wrong root type could surface as a ClassCastException.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tv_birthday;
      TextView birthdayText = rootView.findViewById(id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_relationship;
      TextView relationshipText = rootView.findViewById(id);
      if (relationshipText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new ItemRelationshipBinding((RelativeLayout) rootView, editImage, selectImage,
          rootContainer, birthdayText, nameText, relationshipText, divider);
    }
    // getResourceName gives the full package:type/entry name, so a missing tv_name yields a
    // message ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
