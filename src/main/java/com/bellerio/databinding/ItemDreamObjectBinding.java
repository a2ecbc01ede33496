/*
 * Binds the item_dream_object layout, a LinearLayout root holding one text view. inflate creates
 * the tree and delegates to bind. bind either returns a binding with that text view or throws a
 * NullPointerException naming its id.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemDreamObjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonDreamItemTextview;

  private ItemDreamObjectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonDreamItemTextview) {
    this.rootView = rootView;
    this.commonDreamItemTextview = commonDreamItemTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDreamObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDreamObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached afterwards just when
    // attachToParent is true, which requires the parent to be non-null.
    View root = inflater.inflate(R.layout.item_dream_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDreamObjectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, which then reports its resource name.
    int id;
    // Only one view is required, so a failed lookup always reports common_dream_item_textview.
    missingId: {
      id = R.id.common_dream_item_textview;
      TextView commonDreamItemTextview = rootView.findViewById(id);
      if (commonDreamItemTextview == null) {
        break missingId;
      }

      // If the layout's root element is not a LinearLayout, this cast throws a ClassCastException.
      return new ItemDreamObjectBinding((LinearLayout) rootView, commonDreamItemTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
