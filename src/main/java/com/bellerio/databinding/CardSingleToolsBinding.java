/*
 * Binds the card_single_tools layout, whose root is a FrameLayout, to a MeasureGridView and two
 * TextViews, for more and for the title. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds mgv_single_tools_view, tv_card_more and tv_card_title in that order and
 * constructs the binding only when all three exist. Otherwise it throws a NullPointerException
 * naming the first missing id.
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
import com.bellerio.view.MeasureGridView;

public final class CardSingleToolsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Cast to MeasureGridView in bind, so a different view type under this id fails with
   * ClassCastException.
   */
  @NonNull
  public final MeasureGridView mgvSingleToolsView;

  @NonNull
  public final TextView tvCardMore;

  @NonNull
  public final TextView tvCardTitle;

  /**
   * Called only from bind, once all three children are known to be non-null.
   */
  private CardSingleToolsBinding(@NonNull FrameLayout rootView,
      @NonNull MeasureGridView mgvSingleToolsView, @NonNull TextView tvCardMore,
      @NonNull TextView tvCardTitle) {
    this.rootView = rootView;
    this.mgvSingleToolsView = mgvSingleToolsView;
    this.tvCardMore = tvCardMore;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSingleToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSingleToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below. If attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.card_single_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSingleToolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order sets which id is reported; if the grid and the title are both absent,
      // mgv_single_tools_view is named.
      id = R.id.mgv_single_tools_view;
      MeasureGridView mgvSingleToolsView = (MeasureGridView) rootView.findViewById(id);
      if (mgvSingleToolsView == null) {
        break missingId;
      }

      id = R.id.tv_card_more;
      TextView tvCardMore = (TextView) rootView.findViewById(id);
      if (tvCardMore == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = (TextView) rootView.findViewById(id);
      if (tvCardTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all three lookups have succeeded.
      return new CardSingleToolsBinding((FrameLayout) rootView, mgvSingleToolsView, tvCardMore,
          tvCardTitle);
    }
    // Reached only by a break. id still holds the failed lookup, and getResourceName gives its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
