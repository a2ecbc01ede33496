/*
 * Binds the fragment_all_festival layout, whose root is a RelativeLayout, and exposes its list
 * view and loading view. inflate creates the tree and delegates to bind, which checks that both
 * views exist before building the instance.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.LoadingView;
import com.bellerio.view.PinnedHeaderListView;

public final class FragmentAllFestivalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PinnedHeaderListView lvHotFestival;

  @NonNull
  public final LoadingView viewLoading;

  private FragmentAllFestivalBinding(@NonNull RelativeLayout rootView,
      @NonNull PinnedHeaderListView lvHotFestival, @NonNull LoadingView viewLoading) {
    this.rootView = rootView;
    this.lvHotFestival = lvHotFestival;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllFestivalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllFestivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; a non-null parent only supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.fragment_all_festival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllFestivalBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // The lookups run in order. If lv_hot_festival is missing, view_loading is never searched, and
    // the error names only the first gap.
    missingId: {
      id = R.id.lv_hot_festival;
      PinnedHeaderListView lvHotFestival = rootView.findViewById(id);
      if (lvHotFestival == null) {
        break missingId;
      }

      id = R.id.view_loading;
      LoadingView viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }

      // Succeeds only when the root passed in really is a RelativeLayout; otherwise the cast
      // throws.
      return new FragmentAllFestivalBinding((RelativeLayout) rootView, lvHotFestival, viewLoading);
    }
    // getResourceName returns a name of the form package:id/entry, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
