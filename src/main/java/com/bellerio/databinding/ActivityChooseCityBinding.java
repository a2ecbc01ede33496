/*
 * Holds typed references to the views of the activity_choose_city layout. These are a title bar
 * with a back image, a search EditText with a clear image, and a ScrollView main layout with
 * popular and province grids. There are also a search result ListView and a no-result layout.
 * inflate builds the layout and passes its root to bind. bind finds each child by id, casts the
 * root to LinearLayout and hands all of them to the private constructor, which sets the final
 * fields once.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.MeasureGridView;

public final class ActivityChooseCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeasureGridView chooseCityPopularGrid;

  @NonNull
  public final ScrollView chooseCityMainLayout;

  @NonNull
  public final LinearLayout chooseCitySearchNoResultLayout;

  @NonNull
  public final ListView chooseCitySearchResultList;

  @NonNull
  public final MeasureGridView chooseCityProvinceGrid;

  @NonNull
  public final ImageView chooseTopTitleBack;

  @NonNull
  public final EditText chooseSearchEditView;

  @NonNull
  public final ImageView chooseSearchEditClearView;

  /**
   * Typed as RelativeLayout here, while the same id activity_title_bar is a LinearLayout in the
   * wish-pray-god binding; each binding follows its own layout's declaration of that id.
   */
  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Two parameters are MeasureGridView and two are ImageView, so swapping arguments of the same
   * type in bind still compiles but binds the wrong views; order must match the call exactly.
   */
  private ActivityChooseCityBinding(@NonNull LinearLayout rootView,
      @NonNull MeasureGridView chooseCityPopularGrid,
      @NonNull ScrollView chooseCityMainLayout,
      @NonNull LinearLayout chooseCitySearchNoResultLayout,
      @NonNull ListView chooseCitySearchResultList, @NonNull MeasureGridView chooseCityProvinceGrid,
      @NonNull ImageView chooseTopTitleBack, @NonNull EditText chooseSearchEditView,
      @NonNull ImageView chooseSearchEditClearView, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.chooseCityPopularGrid = chooseCityPopularGrid;
    this.chooseCityMainLayout = chooseCityMainLayout;
    this.chooseCitySearchNoResultLayout = chooseCitySearchNoResultLayout;
    this.chooseCitySearchResultList = chooseCitySearchResultList;
    this.chooseCityProvinceGrid = chooseCityProvinceGrid;
    this.chooseTopTitleBack = chooseTopTitleBack;
    this.chooseSearchEditView = chooseSearchEditView;
    this.chooseSearchEditClearView = chooseSearchEditClearView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no container to apply to, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added only by the addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choose_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Ids are checked in alphabetical order of their names, and id is set before each lookup. If
    // both choose_search_edit_view and choose_city_search_result_list are absent, the result list
    // check runs first, so the throw reports R.id.choose_city_search_result_list.
    missingId: {
      id = R.id.activity_title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.choose_city_main_layout;
      ScrollView chooseCityMainLayout = rootView.findViewById(id);
      if (chooseCityMainLayout == null) {
        break missingId;
      }

      id = R.id.choose_city_popular_grid;
      MeasureGridView chooseCityPopularGrid = rootView.findViewById(id);
      if (chooseCityPopularGrid == null) {
        break missingId;
      }

      id = R.id.choose_city_province_grid;
      MeasureGridView chooseCityProvinceGrid = rootView.findViewById(id);
      if (chooseCityProvinceGrid == null) {
        break missingId;
      }

      id = R.id.choose_city_search_no_result_layout;
      LinearLayout chooseCitySearchNoResultLayout = rootView.findViewById(id);
      if (chooseCitySearchNoResultLayout == null) {
        break missingId;
      }

      id = R.id.choose_city_search_result_list;
      ListView chooseCitySearchResultList = rootView.findViewById(id);
      if (chooseCitySearchResultList == null) {
        break missingId;
      }

      id = R.id.choose_search_edit_clear_view;
      ImageView chooseSearchEditClearView = rootView.findViewById(id);
      if (chooseSearchEditClearView == null) {
        break missingId;
      }

      id = R.id.choose_search_edit_view;
      EditText chooseSearchEditView = rootView.findViewById(id);
      if (chooseSearchEditView == null) {
        break missingId;
      }

      id = R.id.choose_top_title_back;
      ImageView chooseTopTitleBack = rootView.findViewById(id);
      if (chooseTopTitleBack == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all nine children are found.
      return new ActivityChooseCityBinding((LinearLayout) rootView, chooseCityPopularGrid,
          chooseCityMainLayout, chooseCitySearchNoResultLayout, chooseCitySearchResultList,
          chooseCityProvinceGrid, chooseTopTitleBack, chooseSearchEditView,
          chooseSearchEditClearView, titleBar);
    }
    // getResourceName maps the stored numeric id to a package:id/entry name so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
