/*
 * Holds typed references to the views of the activity_choose_district layout: a RelativeLayout
 * title bar with back image and title text, a ListView, and a province name TextView. inflate
 * inflates the layout and passes its root to bind. bind finds each child, casts the root to
 * LinearLayout and builds the instance through the private constructor.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ActivityChooseDistrictBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView chooseDistrictProvinceList;

  @NonNull
  public final TextView chooseDistrictProvinceNameView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView topTitleBack;

  @NonNull
  public final TextView topTitleMain;

  /**
   * Parameters follow field order rather than the lookup order in bind; any added view needs its
   * field, parameter and argument in the return call kept in step.
   */
  private ActivityChooseDistrictBinding(@NonNull LinearLayout rootView,
      @NonNull ListView chooseDistrictProvinceList,
      @NonNull TextView chooseDistrictProvinceNameView, @NonNull RelativeLayout titleBar,
      @NonNull ImageView topTitleBack, @NonNull TextView topTitleMain) {
    this.rootView = rootView;
    this.chooseDistrictProvinceList = chooseDistrictProvinceList;
    this.chooseDistrictProvinceNameView = chooseDistrictProvinceNameView;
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
  public static ActivityChooseDistrictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseDistrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_district, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseDistrictBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The title views are checked before the list and name view. If activity_top_title_main is
    // absent, the first two pass and id is R.id.activity_top_title_main when the throw runs.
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

      id = R.id.choose_district_province_list;
      ListView chooseDistrictProvinceList = rootView.findViewById(id);
      if (chooseDistrictProvinceList == null) {
        break missingId;
      }

      id = R.id.choose_district_province_name_view;
      TextView chooseDistrictProvinceNameView = rootView.findViewById(id);
      if (chooseDistrictProvinceNameView == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all lookups succeed; a root of another type throws
      // ClassCastException here instead.
      return new ActivityChooseDistrictBinding((LinearLayout) rootView, chooseDistrictProvinceList,
          chooseDistrictProvinceNameView, titleBar, topTitleBack, topTitleMain);
    }
    // The message carries the package:id/entry name of the first absent view, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
