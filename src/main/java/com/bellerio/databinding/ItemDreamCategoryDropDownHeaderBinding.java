/*
 * Binds the item_dream_category_drop_down_header layout to four children: a nested LinearLayout, a
 * MeasureGridView and two text views, all under a LinearLayout root. inflate builds the view tree
 * and bind resolves each id in turn. bind then passes the views to the private constructor, or
 * throws a NullPointerException with the resource name of the first id that resolves to nothing.
 * The binding holds no other state.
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
import com.bellerio.view.MeasureGridView;

public final class ItemDreamCategoryDropDownHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a child found by its id, distinct from rootView even though both are LinearLayouts.
   * The root itself is never looked up by id.
   */
  @NonNull
  public final LinearLayout dreamCategoryHeaderGridLayout;

  @NonNull
  public final MeasureGridView dreamCategorySecondGridview;

  @NonNull
  public final TextView dreamCategorySecondTitleView;

  @NonNull
  public final TextView dreamCategoryTitleView;

  private ItemDreamCategoryDropDownHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dreamCategoryHeaderGridLayout,
      @NonNull MeasureGridView dreamCategorySecondGridview,
      @NonNull TextView dreamCategorySecondTitleView, @NonNull TextView dreamCategoryTitleView) {
    this.rootView = rootView;
    this.dreamCategoryHeaderGridLayout = dreamCategoryHeaderGridLayout;
    this.dreamCategorySecondGridview = dreamCategorySecondGridview;
    this.dreamCategorySecondTitleView = dreamCategorySecondTitleView;
    this.dreamCategoryTitleView = dreamCategoryTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDreamCategoryDropDownHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDreamCategoryDropDownHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params while attach stays false. The view is then added manually
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_dream_category_drop_down_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDreamCategoryDropDownHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, which then reports its resource name.
    int id;
    // Ids are checked in field order, starting with the header grid layout, and id always holds
    // the last one tried. That lets the code after the block name exactly the view that was
    // missing.
    missingId: {
      id = R.id.dream_category_header_grid_layout;
      LinearLayout dreamCategoryHeaderGridLayout = rootView.findViewById(id);
      if (dreamCategoryHeaderGridLayout == null) {
        break missingId;
      }

      id = R.id.dream_category_second_gridview;
      // findViewById is generic, so assigning to MeasureGridView casts the result. If a different
      // view type carries this id, the call throws a ClassCastException instead of returning null.
      MeasureGridView dreamCategorySecondGridview = rootView.findViewById(id);
      if (dreamCategorySecondGridview == null) {
        break missingId;
      }

      id = R.id.dream_category_second_title_view;
      TextView dreamCategorySecondTitleView = rootView.findViewById(id);
      if (dreamCategorySecondTitleView == null) {
        break missingId;
      }

      id = R.id.dream_category_title_view;
      TextView dreamCategoryTitleView = rootView.findViewById(id);
      if (dreamCategoryTitleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemDreamCategoryDropDownHeaderBinding((LinearLayout) rootView,
          dreamCategoryHeaderGridLayout, dreamCategorySecondGridview, dreamCategorySecondTitleView,
          dreamCategoryTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
