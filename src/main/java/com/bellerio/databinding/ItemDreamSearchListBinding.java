/*
 * Binds the item_dream_search_list layout to an image view and a text view inside a LinearLayout
 * root. Callers obtain it from inflate, which builds the tree, or from bind on an existing root.
 * bind finds both children and stores them in final fields, or throws a NullPointerException
 * naming the first id it could not resolve.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemDreamSearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dreamListItemClearView;

  @NonNull
  public final TextView dreamListItemNameView;

  private ItemDreamSearchListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dreamListItemClearView, @NonNull TextView dreamListItemNameView) {
    this.rootView = rootView;
    this.dreamListItemClearView = dreamListItemClearView;
    this.dreamListItemNameView = dreamListItemNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDreamSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDreamSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // The manual addView below requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_dream_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDreamSearchListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, which then reports its resource name.
    int id;
    // The clear image view is looked up before the name text view, which decides which id is
    // reported if both are missing.
    missingId: {
      id = R.id.dream_list_item_clear_view;
      ImageView dreamListItemClearView = rootView.findViewById(id);
      if (dreamListItemClearView == null) {
        break missingId;
      }

      id = R.id.dream_list_item_name_view;
      TextView dreamListItemNameView = rootView.findViewById(id);
      if (dreamListItemNameView == null) {
        break missingId;
      }

      // The cast ties this binding to a LinearLayout root element.
      return new ItemDreamSearchListBinding((LinearLayout) rootView, dreamListItemClearView,
          dreamListItemNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
