/*
 * Binds the fragment_dream_home layout and exposes six views: two grid views, a scroll view and
 * three LinearLayouts, under a LinearLayout root. Instances come only from bind, reached directly
 * or through either inflate overload. bind looks up every id in order, stops at the first one it
 * cannot find and throws with that id's resource name, so a returned binding always holds all six
 * views.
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
import com.bellerio.view.CustomScrollView;
import com.bellerio.view.MeasureGridView;

public final class FragmentDreamHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeasureGridView dreamCategoryGridview;

  @NonNull
  public final LinearLayout dreamCategoryMainParentLayout;

  @NonNull
  public final MeasureGridView dreamHotGridview;

  @NonNull
  public final LinearLayout dreamMainBackToTopView;

  @NonNull
  public final CustomScrollView dreamMainScrollView;

  @NonNull
  public final LinearLayout dreamMainSearchLayout;

  private FragmentDreamHomeBinding(@NonNull LinearLayout rootView,
      @NonNull MeasureGridView dreamCategoryGridview,
      @NonNull LinearLayout dreamCategoryMainParentLayout,
      @NonNull MeasureGridView dreamHotGridview, @NonNull LinearLayout dreamMainBackToTopView,
      @NonNull CustomScrollView dreamMainScrollView, @NonNull LinearLayout dreamMainSearchLayout) {
    this.rootView = rootView;
    this.dreamCategoryGridview = dreamCategoryGridview;
    this.dreamCategoryMainParentLayout = dreamCategoryMainParentLayout;
    this.dreamHotGridview = dreamHotGridview;
    this.dreamMainBackToTopView = dreamMainBackToTopView;
    this.dreamMainScrollView = dreamMainScrollView;
    this.dreamMainSearchLayout = dreamMainSearchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDreamHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so root layout params are not set until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDreamHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflation from attaching; the parent, if any, only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_dream_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDreamHomeBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // The lookups follow the constructor's argument order. When several views are missing, only
    // the earliest one in this order is reported.
    missingId: {
      id = R.id.dream_category_gridview;
      // findViewById is generic, so the result is cast to the declared type. A view with this id
      // but of another class throws ClassCastException instead of taking the missing-view path.
      MeasureGridView dreamCategoryGridview = rootView.findViewById(id);
      if (dreamCategoryGridview == null) {
        break missingId;
      }

      id = R.id.dream_category_main_parent_layout;
      LinearLayout dreamCategoryMainParentLayout = rootView.findViewById(id);
      if (dreamCategoryMainParentLayout == null) {
        break missingId;
      }

      id = R.id.dream_hot_gridview;
      MeasureGridView dreamHotGridview = rootView.findViewById(id);
      if (dreamHotGridview == null) {
        break missingId;
      }

      id = R.id.dream_main_back_to_top_view;
      LinearLayout dreamMainBackToTopView = rootView.findViewById(id);
      if (dreamMainBackToTopView == null) {
        break missingId;
      }

      // This is checked only after the three previous views are found. Removing
      // dream_main_scroll_view from the layout makes bind throw even if the other five are
      // present.
      id = R.id.dream_main_scroll_view;
      CustomScrollView dreamMainScrollView = rootView.findViewById(id);
      if (dreamMainScrollView == null) {
        break missingId;
      }

      id = R.id.dream_main_search_layout;
      LinearLayout dreamMainSearchLayout = rootView.findViewById(id);
      if (dreamMainSearchLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; binding a tree whose top element is another type fails
      // here after all six lookups have passed.
      return new FragmentDreamHomeBinding((LinearLayout) rootView, dreamCategoryGridview,
          dreamCategoryMainParentLayout, dreamHotGridview, dreamMainBackToTopView,
          dreamMainScrollView, dreamMainSearchLayout);
    }
    // The id left over from the last assignment is the one that failed. For example, a missing
    // dream_hot_gridview gives a message ending in ":id/dream_hot_gridview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
