/*
 * Holds a LinearLayout root with a plain View child and a TextView child, found by ID and kept in
 * final fields. Instances are created only through bind, reached either directly or from the
 * inflate overloads, so every instance has both children non-null.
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

public final class ItemFreeToolGroupHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView header;

  private ItemFreeToolGroupHeaderLayoutBinding(@NonNull LinearLayout root, @NonNull View divider,
      @NonNull TextView header) {
    this.root = root;
    this.divider = divider;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFreeToolGroupHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeToolGroupHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attachToParent is handled by the explicit addView
    // below, so the returned root is the inflated view.
    View root = inflater.inflate(R.layout.item_free_tool_group_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeToolGroupHeaderLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup skip the constructor call while id still holds the
    // failing ID. For example, if divider is found but the header is not, id equals
    // R.id.free_tool_header when the message is built.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.free_tool_header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      return new ItemFreeToolGroupHeaderLayoutBinding((LinearLayout) rootView, divider, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
