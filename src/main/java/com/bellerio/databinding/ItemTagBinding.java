/*
 * Wraps the item_tag layout so callers reach its two TextViews as fields instead of looking them
 * up by ID. Both inflate methods build the layout and hand its root to bind. bind can also take a
 * view inflated elsewhere. It resolves both children and throws with the resource name of the
 * first one that is absent.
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

public final class ItemTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTagContain;

  @NonNull
  public final TextView tvTagDelete;

  private ItemTagBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTagContain,
      @NonNull TextView tvTagDelete) {
    this.rootView = rootView;
    this.tvTagContain = tvTagContain;
    this.tvTagDelete = tvTagDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the item root rather than the parent, and attaching
    // happens below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.tv_tag_item_contain;
      TextView tvTagContain = rootView.findViewById(id);
      if (tvTagContain == null) {
        break missingId;
      }

      id = R.id.tv_tag_item_delete;
      TextView tvTagDelete = rootView.findViewById(id);
      if (tvTagDelete == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, so bind accepts
      // only roots of that type.
      return new ItemTagBinding((LinearLayout) rootView, tvTagContain, tvTagDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
