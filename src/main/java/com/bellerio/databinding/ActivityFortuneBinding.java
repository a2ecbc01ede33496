/*
 * Binds the activity_fortune layout, a LinearLayout root with one required FrameLayout found by
 * R.id.fragment_tab_fortune. inflate builds the layout and passes the root to bind. bind either
 * returns a binding holding both views or throws a NullPointerException naming
 * fragment_tab_fortune.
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

public final class ActivityFortuneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.fragment_tab_fortune, not by R.id.fragment_tab as in ActivityFestivalBinding.
   */
  @NonNull
  public final FrameLayout fragmentTabFortune;

  private ActivityFortuneBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentTabFortune) {
    this.rootView = rootView;
    this.fragmentTabFortune = fragmentTabFortune;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFortuneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFortuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_fortune, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFortuneBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can fail, so the message can only name fragment_tab_fortune.
    missingId: {
      id = R.id.fragment_tab_fortune;
      FrameLayout fragmentTabFortune = rootView.findViewById(id);
      if (fragmentTabFortune == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityFortuneBinding((LinearLayout) rootView, fragmentTabFortune);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
