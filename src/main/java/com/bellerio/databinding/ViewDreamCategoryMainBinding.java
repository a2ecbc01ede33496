/*
 * Binds a category section whose content is inflated directly into a caller's parent: a grid, an
 * icon, a title and a "more" text. inflate attaches the layout to parent and binds parent, so
 * getRoot returns the parent rather than a view from the layout. bind looks up the four children
 * in order and, if one is missing, throws with the first missing ID before any binding exists.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.MeasureGridView;

public final class ViewDreamCategoryMainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MeasureGridView gridView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView titleText;

  private ViewDreamCategoryMainBinding(@NonNull View rootView, @NonNull MeasureGridView gridView,
      @NonNull ImageView icon, @NonNull TextView moreText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.icon = icon;
    this.moreText = moreText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDreamCategoryMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation alone does not stop a null parent, so a null parent fails here with
    // the parameter's name instead of later inside inflation or binding.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_dream_category_main, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDreamCategoryMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Because bind searches parent and all its descendants, another view under parent with one
      // of these IDs may be found instead of the one just inflated.
      id = R.id.dream_category_main_gridview;
      MeasureGridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.dream_category_main_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.dream_category_main_more;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.dream_category_main_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewDreamCategoryMainBinding(rootView, gridView, icon, moreText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
