/*
 * Binds the item_dream_list layout to a divider and two text views under a LinearLayout root.
 * inflate turns the layout resource into views and passes the root to bind. bind resolves the
 * three ids in order and either constructs the binding or throws a NullPointerException naming the
 * first missing resource.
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

public final class ItemDreamListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget placed under dream_list_divider satisfies the lookup
   * without a cast failure.
   */
  @NonNull
  public final View dreamListDivider;

  @NonNull
  public final TextView dreamListTextview1;

  @NonNull
  public final TextView dreamListTextview2;

  private ItemDreamListBinding(@NonNull LinearLayout rootView, @NonNull View dreamListDivider,
      @NonNull TextView dreamListTextview1, @NonNull TextView dreamListTextview2) {
    this.rootView = rootView;
    this.dreamListDivider = dreamListDivider;
    this.dreamListTextview1 = dreamListTextview1;
    this.dreamListTextview2 = dreamListTextview2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDreamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDreamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point. Adding to it happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dream_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDreamListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, which then reports its resource name.
    int id;
    // The divider is checked first, then textview_1, then textview_2. If the divider and
    // textview_2 are both missing, only the divider's id is reported.
    missingId: {
      id = R.id.dream_list_divider;
      View dreamListDivider = rootView.findViewById(id);
      if (dreamListDivider == null) {
        break missingId;
      }

      id = R.id.dream_list_textview_1;
      TextView dreamListTextview1 = rootView.findViewById(id);
      if (dreamListTextview1 == null) {
        break missingId;
      }

      id = R.id.dream_list_textview_2;
      TextView dreamListTextview2 = rootView.findViewById(id);
      if (dreamListTextview2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root element must be one, or a
      // ClassCastException is thrown here.
      return new ItemDreamListBinding((LinearLayout) rootView, dreamListDivider, dreamListTextview1,
          dreamListTextview2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
