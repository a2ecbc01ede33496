/*
 * Binds a tab layout, a FrameLayout root with one title text view, into a typed field. inflate
 * builds the tree and passes the root to bind, which finds the title by ID or throws a
 * NullPointerException naming it.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemFestivalDetailTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDetailTabTitle;

  private ItemFestivalDetailTabBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDetailTabTitle) {
    this.rootView = rootView;
    this.tvDetailTabTitle = tvDetailTabTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFestivalDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFestivalDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens below when asked and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_festival_detail_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFestivalDetailTabBinding bind(@NonNull View rootView) {
    // Looks up the required view and reports it if it is missing.
    int id;
    // With one lookup, the only way out without returning is a missing title.
    missingId: {
      id = R.id.tv_detail_tab_title;
      TextView tvDetailTabTitle = (TextView) rootView.findViewById(id);
      if (tvDetailTabTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemFestivalDetailTabBinding((FrameLayout) rootView, tvDetailTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
