/*
 * Binds the activity_festival layout, a LinearLayout root holding one required FrameLayout found
 * by R.id.fragment_tab. inflate builds the layout and passes its root to bind. bind throws a
 * NullPointerException naming fragment_tab if that view is absent.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ActivityFestivalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.fragment_tab.
   */
  @NonNull
  public final FrameLayout fragmentTab;

  private ActivityFestivalBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentTab) {
    this.rootView = rootView;
    this.fragmentTab = fragmentTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFestivalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFestivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is the separate addView step, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_festival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFestivalBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only mean fragment_tab is missing.
    missingId: {
      id = R.id.fragment_tab;
      FrameLayout fragmentTab = rootView.findViewById(id);
      if (fragmentTab == null) {
        break missingId;
      }

      return new ActivityFestivalBinding((LinearLayout) rootView, fragmentTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
