/*
 * Wraps the inflated activity_free_tools view tree in one object whose public final fields reach
 * the title bar, back icon, date text, recycler list and two nested bindings. Both inflate
 * overloads end in bind, which looks each required id up under the root once. It then either
 * builds the object or throws, naming the first id it could not find. The fields are set only in
 * the private constructor, so instances come only from inflate or bind.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ActivityFreeToolsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Holds the result of ViewDataLoadingRedBinding.bind on the view found at
   * activity_data_loading_view, not that view itself.
   */
  @NonNull
  public final ViewDataLoadingRedBinding dataLoadingView;

  @NonNull
  public final ViewEmptyDataBinding emptyDataView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleDateText;

  private ActivityFreeToolsBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ViewDataLoadingRedBinding dataLoadingView,
      @NonNull ViewEmptyDataBinding emptyDataView, @NonNull RelativeLayout titleBar,
      @NonNull RecyclerView recyclerView, @NonNull ImageView titleBack,
      @NonNull TextView titleDateText) {
    this.rootLayout = rootLayout;
    this.dataLoadingView = dataLoadingView;
    this.emptyDataView = emptyDataView;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.titleBack = titleBack;
    this.titleDateText = titleDateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityFreeToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params for the new
    // root. Attaching by hand below keeps the returned binding built on the inflated root rather
    // than on parent.
    View root = inflater.inflate(R.layout.activity_free_tools, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeToolsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the code after this labeled block with id still set to the id
    // that failed; full success returns from inside it.
    missingId: {
      id = R.id.activity_data_loading_view;
      View dataLoadingView = rootView.findViewById(id);
      if (dataLoadingView == null) {
        break missingId;
      }
      ViewDataLoadingRedBinding binding_dataLoadingView = ViewDataLoadingRedBinding.bind(dataLoadingView);

      id = R.id.activity_empty_data_view;
      View emptyDataView = rootView.findViewById(id);
      if (emptyDataView == null) {
        break missingId;
      }
      ViewEmptyDataBinding binding_emptyDataView = ViewEmptyDataBinding.bind(emptyDataView);

      id = R.id.activity_title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_date_text_view;
      TextView titleDateText = rootView.findViewById(id);
      if (titleDateText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException even after all six lookups succeed.
      return new ActivityFreeToolsBinding((RelativeLayout) rootView, binding_dataLoadingView,
          binding_emptyDataView, titleBar, recyclerView, titleBack, titleDateText);
    }
    // Only the first missing id is reported. If recycler_view and title_back are both absent, the
    // break happens at recycler_view, so the message names a resource ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
