/*
 * Binds the item_recycler_banner_indicator layout, whose root must be a LinearLayout holding an
 * ImageView with id iv_dot, to typed fields. Both inflate overloads end in bind. bind looks the
 * child up once, then either returns a binding holding root and child or throws naming the missing
 * id.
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

public final class ItemRecyclerBannerIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dotImage;

  private ItemRecyclerBannerIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dotImage) {
    this.rootView = rootView;
    this.dotImage = dotImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerBannerIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root gets none
    // and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerBannerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params for parent
    // without adding it. The add happens below only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_recycler_banner_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerBannerIndicatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_dot;
      ImageView dotImage = rootView.findViewById(id);
      if (dotImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even though the lookup succeeded.
      return new ItemRecyclerBannerIndicatorBinding((LinearLayout) rootView, dotImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
