/*
 * Binds the empty-state row of the tab-event list: a ConstraintLayout root with an image, a title
 * and a top view. Both inflate overloads end in bind. bind finds the three children by id in a
 * fixed order and throws with the first missing one's resource name, or returns a holder with the
 * children in fields.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemBlessTabEventEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final TextView emptyTitleView;

  @NonNull
  public final View topView;

  private ItemBlessTabEventEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImageView, @NonNull TextView emptyTitleView,
      @NonNull View topView) {
    this.rootView = rootView;
    this.emptyImageView = emptyImageView;
    this.emptyTitleView = emptyTitleView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlessTabEventEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlessTabEventEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_bless_tab_event_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlessTabEventEmptyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The three lookups are checked in order, so if iv_bless_tab_event_empty_title and v_top are
    // both absent, the title id is reported and v_top is never searched.
    missingId: {
      id = R.id.iv_bless_tab_event_empty;
      ImageView emptyImageView = rootView.findViewById(id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.iv_bless_tab_event_empty_title;
      TextView emptyTitleView = rootView.findViewById(id);
      if (emptyTitleView == null) {
        break missingId;
      }

      id = R.id.v_top;
      // Typed as a plain View, so only the presence of the id matters, not the view's class.
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemBlessTabEventEmptyBinding((ConstraintLayout) rootView, emptyImageView,
          emptyTitleView, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
