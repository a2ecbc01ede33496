/*
 * Holds typed references to the views of the activity_choose_area layout: a RelativeLayout title
 * bar with its back image and title text, a MeasureGridView, and a name TextView. inflate builds
 * the layout and passes its root to bind. bind resolves each child, casts the root to LinearLayout
 * and calls the private constructor.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.MeasureGridView;

public final class ActivityChooseAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeasureGridView chooseDistrictAreaGrid;

  @NonNull
  public final TextView chooseDistrictAreaNameView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView topTitleBack;

  @NonNull
  public final TextView topTitleMain;

  /**
   * Parameters follow field order, not the lookup order in bind, so adding a view means updating
   * the field, this signature and the call in bind together.
   */
  private ActivityChooseAreaBinding(@NonNull LinearLayout rootView,
      @NonNull MeasureGridView chooseDistrictAreaGrid,
      @NonNull TextView chooseDistrictAreaNameView, @NonNull RelativeLayout titleBar,
      @NonNull ImageView topTitleBack, @NonNull TextView topTitleMain) {
    this.rootView = rootView;
    this.chooseDistrictAreaGrid = chooseDistrictAreaGrid;
    this.chooseDistrictAreaNameView = chooseDistrictAreaNameView;
    this.titleBar = titleBar;
    this.topTitleBack = topTitleBack;
    this.topTitleMain = topTitleMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, so attachToParent true with a null parent throws there;
    // false leaves the caller to add the root.
    View root = inflater.inflate(R.layout.activity_choose_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseAreaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run title bar first, then the grid and name view. If only choose_district_area_grid
    // is absent, the three title views are found and id holds R.id.choose_district_area_grid when
    // the throw runs.
    missingId: {
      id = R.id.activity_title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.activity_top_title_back;
      ImageView topTitleBack = rootView.findViewById(id);
      if (topTitleBack == null) {
        break missingId;
      }

      id = R.id.activity_top_title_main;
      TextView topTitleMain = rootView.findViewById(id);
      if (topTitleMain == null) {
        break missingId;
      }

      id = R.id.choose_district_area_grid;
      MeasureGridView chooseDistrictAreaGrid = rootView.findViewById(id);
      if (chooseDistrictAreaGrid == null) {
        break missingId;
      }

      id = R.id.choose_district_area_name_view;
      TextView chooseDistrictAreaNameView = rootView.findViewById(id);
      if (chooseDistrictAreaNameView == null) {
        break missingId;
      }

      // The LinearLayout cast comes after every lookup, so a mismatched root type fails only when
      // all children exist.
      return new ActivityChooseAreaBinding((LinearLayout) rootView, chooseDistrictAreaGrid,
          chooseDistrictAreaNameView, titleBar, topTitleBack, topTitleMain);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
