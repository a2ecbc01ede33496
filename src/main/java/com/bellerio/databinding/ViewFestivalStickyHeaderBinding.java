/*
 * Binds the festival sticky header layout, which has a LinearLayout root and a single header text
 * view. inflate produces a detached root, adds it to a parent on request, and passes it to bind.
 * With only one id to check, bind uses a plain if statement rather than a labelled block.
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

public final class ViewFestivalStickyHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTextView;

  /**
   * Reached only after bind has found the header view.
   */
  private ViewFestivalStickyHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFestivalStickyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFestivalStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned, and parent at most supplies its
    // layout parameters.
    View root = inflater.inflate(R.layout.view_festival_sticky_header, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFestivalStickyHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.tv_festival_sticky_header;
    TextView headerTextView = (TextView) rootView.findViewById(id);
    if (headerTextView == null) {
      // The full resource name of the missing header id goes into the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ViewFestivalStickyHeaderBinding((LinearLayout) rootView, headerTextView);
  }
}
