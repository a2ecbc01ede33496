/*
 * Binds a FrameLayout root and its single CheckedTextView child. inflate creates the layout and
 * optionally adds it to a parent, then defers to bind. bind either returns the holder or throws a
 * NullPointerException naming the child's id.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemAppropriateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckedTextView appropriateView;

  private ItemAppropriateBinding(@NonNull FrameLayout rootView,
      @NonNull CheckedTextView appropriateView) {
    this.rootView = rootView;
    this.appropriateView = appropriateView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppropriateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppropriateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflating detached and then calling addView keeps one path for both cases; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_appropriate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppropriateBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // With only one lookup, tv_main_appropriate is the only id that can reach the throw below.
    missingId: {
      id = R.id.tv_main_appropriate;
      CheckedTextView appropriateView = rootView.findViewById(id);
      if (appropriateView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout fails with
      // ClassCastException rather than the missing-view exception.
      return new ItemAppropriateBinding((FrameLayout) rootView, appropriateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
