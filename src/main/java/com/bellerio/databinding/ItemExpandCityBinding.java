/*
 * Binds the item_expand_city layout, a LinearLayout root holding eight children: an inner
 * container, a MeasureGridView, three image views and three text views. inflate builds the tree
 * and bind resolves each child by id. bind passes all eight views to the private constructor, or
 * throws a NullPointerException naming the first id that resolves to nothing. Every field is final
 * and set only by that constructor.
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
import com.bellerio.view.MeasureGridView;

public final class ItemExpandCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout found by id, separate from rootView; the root itself is never looked up.
   */
  @NonNull
  public final LinearLayout expandCityItemContainer;

  /**
   * Typed as MeasureGridView, so the view carrying this id must be that class or a subclass, or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final MeasureGridView expandCityItemGridView;

  @NonNull
  public final ImageView expandCityItemLeftArrow;

  @NonNull
  public final ImageView expandCityItemMiddleArrow;

  @NonNull
  public final TextView expandCityItemNameLeftView;

  @NonNull
  public final TextView expandCityItemNameMiddleView;

  @NonNull
  public final TextView expandCityItemNameRightView;

  @NonNull
  public final ImageView expandCityItemRightArrow;

  /**
   * Parameter order matches the lookup order in bind. Adding a view means extending this
   * signature, the field list and the lookup chain together.
   */
  private ItemExpandCityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout expandCityItemContainer,
      @NonNull MeasureGridView expandCityItemGridView,
      @NonNull ImageView expandCityItemLeftArrow, @NonNull ImageView expandCityItemMiddleArrow,
      @NonNull TextView expandCityItemNameLeftView,
      @NonNull TextView expandCityItemNameMiddleView,
      @NonNull TextView expandCityItemNameRightView,
      @NonNull ImageView expandCityItemRightArrow) {
    this.rootView = rootView;
    this.expandCityItemContainer = expandCityItemContainer;
    this.expandCityItemGridView = expandCityItemGridView;
    this.expandCityItemLeftArrow = expandCityItemLeftArrow;
    this.expandCityItemMiddleArrow = expandCityItemMiddleArrow;
    this.expandCityItemNameLeftView = expandCityItemNameLeftView;
    this.expandCityItemNameMiddleView = expandCityItemNameMiddleView;
    this.expandCityItemNameRightView = expandCityItemNameRightView;
    this.expandCityItemRightArrow = expandCityItemRightArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params while attach stays false. When attachToParent is
    // true the view is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_expand_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandCityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, which then reports its resource name.
    int id;
    // The eight ids are tried in alphabetical order by field name, not by position on screen. If
    // both the left and right arrows are missing, expand_city_item_left_arrow is the id named,
    // because the left arrow is checked fifth-to-last and the right arrow last.
    missingId: {
      id = R.id.expand_city_item_container;
      LinearLayout expandCityItemContainer = rootView.findViewById(id);
      if (expandCityItemContainer == null) {
        break missingId;
      }

      id = R.id.expand_city_item_grid_view;
      // The generic findViewById casts the found view to MeasureGridView on assignment.
      MeasureGridView expandCityItemGridView = rootView.findViewById(id);
      if (expandCityItemGridView == null) {
        break missingId;
      }

      id = R.id.expand_city_item_left_arrow;
      ImageView expandCityItemLeftArrow = rootView.findViewById(id);
      if (expandCityItemLeftArrow == null) {
        break missingId;
      }

      id = R.id.expand_city_item_middle_arrow;
      ImageView expandCityItemMiddleArrow = rootView.findViewById(id);
      if (expandCityItemMiddleArrow == null) {
        break missingId;
      }

      id = R.id.expand_city_item_name_left_view;
      TextView expandCityItemNameLeftView = rootView.findViewById(id);
      if (expandCityItemNameLeftView == null) {
        break missingId;
      }

      id = R.id.expand_city_item_name_middle_view;
      TextView expandCityItemNameMiddleView = rootView.findViewById(id);
      if (expandCityItemNameMiddleView == null) {
        break missingId;
      }

      id = R.id.expand_city_item_name_right_view;
      TextView expandCityItemNameRightView = rootView.findViewById(id);
      if (expandCityItemNameRightView == null) {
        break missingId;
      }

      id = R.id.expand_city_item_right_arrow;
      ImageView expandCityItemRightArrow = rootView.findViewById(id);
      if (expandCityItemRightArrow == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null. The root must be a LinearLayout
      // for the cast to succeed.
      return new ItemExpandCityBinding((LinearLayout) rootView, expandCityItemContainer,
          expandCityItemGridView, expandCityItemLeftArrow, expandCityItemMiddleArrow,
          expandCityItemNameLeftView, expandCityItemNameMiddleView, expandCityItemNameRightView,
          expandCityItemRightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
