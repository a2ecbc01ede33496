/*
 * Wraps an inflated layout, rooted at a LinearLayout, and holds one ImageView and one TextView as
 * final public fields. The no-parent inflate delegates to the three-argument inflate, which
 * inflates, optionally attaches, and hands the root to bind. bind may also be called on its own
 * with a view inflated elsewhere.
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

public final class ItemFreeForMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView func;

  private ItemFreeForMemberBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
      @NonNull TextView func) {
    this.root = root;
    this.icon = icon;
    this.func = func;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFreeForMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the result is detached, and the caller must add it to a
    // view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeForMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_free_for_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeForMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_func;
      TextView func = rootView.findViewById(id);
      if (func == null) {
        break missingId;
      }

      // The cast assumes rootView is itself a LinearLayout; any other root type throws
      // ClassCastException here, after both children were found.
      return new ItemFreeForMemberBinding((LinearLayout) rootView, icon, func);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
