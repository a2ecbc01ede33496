/*
 * Binds the activity_huangli layout to a LinearLayout root holding a FrameLayout container, a back
 * icon and a title bar. inflate creates the view tree, optionally adds it to a parent, and hands
 * it to bind. bind resolves the three ids in order and throws on the first one missing.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ActivityHuangliBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout titleBar;

  private ActivityHuangliBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout containerLayout, @NonNull ImageView backButton,
      @NonNull RelativeLayout titleBar) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.backButton = backButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityHuangliBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHuangliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's layout params without
    // attaching, so the returned view is always the new root.
    View root = inflater.inflate(R.layout.activity_huangli, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHuangliBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is fl_container, iv_back, title_bar; that order decides which id the error
    // names when several are absent.
    missingId: {
      id = R.id.fl_container;
      FrameLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The constructor receives rootView cast to LinearLayout, so a bind call on a root of
      // another type throws ClassCastException.
      return new ActivityHuangliBinding((LinearLayout) rootView, containerLayout, backButton,
          titleBar);
    }
    // If title_bar alone is missing, id equals R.id.title_bar here, and the message names the
    // resource ending in id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
