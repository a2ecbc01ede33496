/*
 * Gives typed access to the item_tools_list layout: its RelativeLayout root, a MaskableImageView
 * and a TextView. The inflate overloads build that layout and pass the root to bind. bind looks up
 * each child by ID in a fixed order and returns a binding only when both are present.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.MaskableImageView;

public final class ItemToolsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaskableImageView ivTools;

  @NonNull
  public final TextView tvTitle;

  private ItemToolsListBinding(@NonNull RelativeLayout rootView,
      @NonNull MaskableImageView ivTools, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTools = ivTools;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolsListBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached item whose root has no parent layout params; the caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to build layout params; with false the call returns the inflated
    // root, which is added to the parent by hand when asked, and that step needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_tools_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolsListBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_tools;
      // If both children are missing, only iv_tools is reported, because it is checked first.
      MaskableImageView ivTools = rootView.findViewById(id);
      if (ivTools == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of another layout type fails here with ClassCastException, after both lookups have
      // succeeded.
      return new ItemToolsListBinding((RelativeLayout) rootView, ivTools, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
