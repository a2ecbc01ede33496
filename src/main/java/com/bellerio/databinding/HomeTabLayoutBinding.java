/*
 * Inflates the home tab layout and holds its background, tips text, tab container and background
 * view as typed fields. The inflate overloads create the tree and pass its root to bind. bind
 * resolves four ids in order and throws a NullPointerException naming the first id that yields no
 * view. The root must be a FrameLayout, since bind casts it for getRoot.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class HomeTabLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout homeTabLayoutBg;

  @NonNull
  public final TextView homeTabTipsView;

  /**
   * Typed as LinearLayout, so the view with this id must be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout homeTabViewContainer;

  /**
   * Kept as a plain View, so any view type may carry this id without a cast.
   */
  @NonNull
  public final View viewTabBg;

  private HomeTabLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout homeTabLayoutBg, @NonNull TextView homeTabTipsView,
      @NonNull LinearLayout homeTabViewContainer, @NonNull View viewTabBg) {
    this.rootView = rootView;
    this.homeTabLayoutBg = homeTabLayoutBg;
    this.homeTabTipsView = homeTabTipsView;
    this.homeTabViewContainer = homeTabViewContainer;
    this.viewTabBg = viewTabBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root layout params from it while leaving it detached
    // until the addView below, which runs only when attachToParent is true and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor and lands on the throw, with id left
    // at the last id tried.
    missingId: {
      id = R.id.home_tab_layout_bg;
      LinearLayout homeTabLayoutBg = (LinearLayout) rootView.findViewById(id);
      if (homeTabLayoutBg == null) {
        break missingId;
      }

      id = R.id.home_tab_tips_view;
      TextView homeTabTipsView = (TextView) rootView.findViewById(id);
      if (homeTabTipsView == null) {
        break missingId;
      }

      id = R.id.home_tab_view_container;
      LinearLayout homeTabViewContainer = (LinearLayout) rootView.findViewById(id);
      if (homeTabViewContainer == null) {
        break missingId;
      }

      id = R.id.view_tab_bg;
      View viewTabBg = rootView.findViewById(id);
      if (viewTabBg == null) {
        break missingId;
      }

      return new HomeTabLayoutBinding((FrameLayout) rootView, homeTabLayoutBg, homeTabTipsView,
          homeTabViewContainer, viewTabBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
