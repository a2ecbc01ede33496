/*
 * Binds the item_dream_category layout, whose root is a FrameLayout, to one image view and one
 * text view. inflate creates the tree and passes it to bind. bind locates both children under the
 * root and either builds the binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemDreamCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dreamCategoryItemImageView;

  @NonNull
  public final TextView dreamCategoryItemTextView;

  private ItemDreamCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dreamCategoryItemImageView, @NonNull TextView dreamCategoryItemTextView) {
    this.rootView = rootView;
    this.dreamCategoryItemImageView = dreamCategoryItemImageView;
    this.dreamCategoryItemTextView = dreamCategoryItemTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDreamCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDreamCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added by hand afterwards. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_dream_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDreamCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, which then reports its resource name.
    int id;
    // The image view is checked before the text view, so if both are absent the image view's id is
    // the one reported.
    missingId: {
      id = R.id.dream_category_item_image_view;
      ImageView dreamCategoryItemImageView = rootView.findViewById(id);
      if (dreamCategoryItemImageView == null) {
        break missingId;
      }

      id = R.id.dream_category_item_text_view;
      TextView dreamCategoryItemTextView = rootView.findViewById(id);
      if (dreamCategoryItemTextView == null) {
        break missingId;
      }

      // The cast holds only while the layout's root element stays a FrameLayout. Changing the root
      // type in the layout makes every bind call throw a ClassCastException.
      return new ItemDreamCategoryBinding((FrameLayout) rootView, dreamCategoryItemImageView,
          dreamCategoryItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
