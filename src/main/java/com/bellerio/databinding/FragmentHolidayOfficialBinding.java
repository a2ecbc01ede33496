/*
 * Binds the fragment_holiday_official layout, a RelativeLayout root with five required children.
 * inflate inflates the layout, optionally adds it to a parent and passes it to bind. bind looks up
 * each child by ID and builds the binding through the private constructor only if all five are
 * present. Otherwise it throws a NullPointerException carrying the missing view's resource name.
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
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.LoadingView;
import com.bellerio.view.PinnedHeaderListView;

public final class FragmentHolidayOfficialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * Bound to R.id.lv_holiday_official; the cast in bind requires the view under that ID to be a
   * PinnedHeaderListView.
   */
  @NonNull
  public final PinnedHeaderListView lvHolidayOfficial;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final LoadingView viewLoading;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private FragmentHolidayOfficialBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull PinnedHeaderListView lvHolidayOfficial,
      @NonNull RelativeLayout rlEmpty, @NonNull TextView tvEmpty,
      @NonNull LoadingView viewLoading) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.lvHolidayOfficial = lvHolidayOfficial;
    this.rlEmpty = rlEmpty;
    this.tvEmpty = tvEmpty;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHolidayOfficialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHolidayOfficialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root while still taking layout params
    // from parent. The root is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_holiday_official, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHolidayOfficialBinding bind(@NonNull View rootView) {
    // Look up each required view in order; leave the block at the first one missing.
    int id;
    // The lookups run from iv_empty to view_loading, and the first null breaks out with id naming
    // it. For example, if only tv_empty is missing, the message reports tv_empty.
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = (ImageView) rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.lv_holiday_official;
      PinnedHeaderListView lvHolidayOfficial = (PinnedHeaderListView) rootView.findViewById(id);
      if (lvHolidayOfficial == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = (RelativeLayout) rootView.findViewById(id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.view_loading;
      LoadingView viewLoading = (LoadingView) rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast of rootView to RelativeLayout throws
      // ClassCastException for a root of another type.
      return new FragmentHolidayOfficialBinding((RelativeLayout) rootView, ivEmpty,
          lvHolidayOfficial, rlEmpty, tvEmpty, viewLoading);
    }
    // Converts the failed numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
