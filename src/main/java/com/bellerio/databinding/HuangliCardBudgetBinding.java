/*
 * Inflates the budget card layout and exposes its single grid view as a typed field. The inflate
 * overloads create the tree and pass the root to bind. bind looks up the grid by id, throws a
 * NullPointerException naming the id if it is absent, and otherwise wraps the root.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.MeasureGridView;

public final class HuangliCardBudgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeasureGridView gvCardTool;

  private HuangliCardBudgetBinding(@NonNull LinearLayout rootView,
      @NonNull MeasureGridView gvCardTool) {
    this.rootView = rootView;
    this.gvCardTool = gvCardTool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuangliCardBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuangliCardBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.huangli_card_budget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuangliCardBudgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gv_card_tool;
      // Cast to MeasureGridView, so the view under gv_card_tool must be that type or a
      // ClassCastException follows.
      MeasureGridView gvCardTool = (MeasureGridView) rootView.findViewById(id);
      if (gvCardTool == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top-level view must be a LinearLayout.
      return new HuangliCardBudgetBinding((LinearLayout) rootView, gvCardTool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
