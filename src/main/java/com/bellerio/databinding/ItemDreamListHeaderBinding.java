/*
 * Binds the item_dream_list_header layout, a LinearLayout root holding a single text view. inflate
 * builds the views and bind finds the text view by id. bind throws a NullPointerException naming
 * that resource if the text view is absent.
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

public final class ItemDreamListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dreamListHeaderTextview;

  private ItemDreamListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dreamListHeaderTextview) {
    this.rootView = rootView;
    this.dreamListHeaderTextview = dreamListHeaderTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDreamListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDreamListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that the parent only shapes the layout params. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_dream_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDreamListHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, which then reports its resource name.
    int id;
    // With a single lookup, the id reported on failure can only be dream_list_header_textview.
    missingId: {
      id = R.id.dream_list_header_textview;
      TextView dreamListHeaderTextview = rootView.findViewById(id);
      if (dreamListHeaderTextview == null) {
        break missingId;
      }

      // Construction needs the root element to be a LinearLayout, since the root is cast before
      // being stored.
      return new ItemDreamListHeaderBinding((LinearLayout) rootView, dreamListHeaderTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
