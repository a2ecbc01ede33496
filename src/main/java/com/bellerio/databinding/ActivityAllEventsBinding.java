/*
 * Binds the activity_all_events layout, whose only required child is the fragment_tab FrameLayout,
 * to a typed field. inflate builds the tree and passes its root to bind. bind returns a binding
 * only if that child is found; otherwise it throws a NullPointerException naming the id.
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

public final class ActivityAllEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentTab;

  private ActivityAllEventsBinding(@NonNull LinearLayout rootView,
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
  public static ActivityAllEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done separately below, and needs a
    // non-null parent when it is requested.
    View root = inflater.inflate(R.layout.activity_all_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllEventsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_tab;
      FrameLayout fragmentTab = (FrameLayout) rootView.findViewById(id);
      if (fragmentTab == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast fails even when fragment_tab exists.
      return new ActivityAllEventsBinding((LinearLayout) rootView, fragmentTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
