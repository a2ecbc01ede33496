/*
 * Binds the activity_calendar_home layout to typed fields: a FrameLayout root holding a fragment
 * container and a HomeTabLayout. inflate creates the tree and passes it to bind. bind finds the
 * two children by id and throws a NullPointerException naming whichever one is missing first.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.home.ui.widget.HomeTabLayout;

public final class ActivityCalendarHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView and as getRoot(). It is the root itself, cast, not a looked-up
   * child, so it can never be reported missing.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final HomeTabLayout homeTabLayout;

  private ActivityCalendarHomeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootFrame, @NonNull FrameLayout fragmentContainer,
      @NonNull HomeTabLayout homeTabLayout) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
    this.fragmentContainer = fragmentContainer;
    this.homeTabLayout = homeTabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calendar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root before any lookup. A root that is not a FrameLayout fails here with
      // ClassCastException before either id is searched.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.home_activity_fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.home_activity_tab_layout;
      // The cast requires the view under home_activity_tab_layout to be a HomeTabLayout or a
      // subclass of it.
      HomeTabLayout homeTabLayout = (HomeTabLayout) rootView.findViewById(id);
      if (homeTabLayout == null) {
        break missingId;
      }

      return new ActivityCalendarHomeBinding((FrameLayout) rootView, rootFrame, fragmentContainer,
          homeTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
