/*
 * Binds R.layout.activity_tab_shell, whose LinearLayout root holds a FrameLayout under
 * activity_title_bar, a second FrameLayout under fragment_tab, a back icon and a title text.
 * Either inflate path ends in bind, which resolves these four views by id in order. It throws on
 * the first one absent, so a returned binding has every reference set.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ActivityTabShellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * In this layout activity_title_bar is a FrameLayout, while the task center binding takes the
   * same id as a RelativeLayout; the assignment from findViewById casts, so a view of the wrong
   * class throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final FrameLayout titleBarLayout;

  @NonNull
  public final FrameLayout fragmentTabLayout;

  @NonNull
  public final ImageView titleBackIcon;

  @NonNull
  public final TextView titleText;

  private ActivityTabShellBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout titleBarLayout, @NonNull FrameLayout fragmentTabLayout,
      @NonNull ImageView titleBackIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleBarLayout = titleBarLayout;
    this.fragmentTabLayout = fragmentTabLayout;
    this.titleBackIcon = titleBackIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabShellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabShellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that parent only provides layout parameters; the root is added by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tab_shell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabShellBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If the same id occurs more than once in the tree, the view findViewById meets first is the
    // one bound.
    missingId: {
      id = R.id.activity_title_bar;
      FrameLayout titleBarLayout = rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.fragment_tab;
      FrameLayout fragmentTabLayout = rootView.findViewById(id);
      if (fragmentTabLayout == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBackIcon = rootView.findViewById(id);
      if (titleBackIcon == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root class throws
      // ClassCastException here, even after all four lookups succeeded.
      return new ActivityTabShellBinding((LinearLayout) rootView, titleBarLayout, fragmentTabLayout,
          titleBackIcon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
