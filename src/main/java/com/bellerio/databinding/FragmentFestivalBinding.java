/*
 * Binds the fragment_festival layout and exposes a title bar with a back image and title text,
 * plus a tab strip and a ViewPager, under a LinearLayout root. inflate builds the tree, attaches
 * it only on request and calls bind. bind checks all five ids in order and throws with the first
 * missing id's name; otherwise it returns a binding whose fields are all set.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.bellerio.R;
import com.bellerio.view.PagerSlidingTabStrip;

public final class FragmentFestivalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout activityTitleBar;

  @NonNull
  public final PagerSlidingTabStrip festivalTabLayout;

  @NonNull
  public final ViewPager festivalViewPager;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleMain;

  private FragmentFestivalBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout activityTitleBar,
      @NonNull PagerSlidingTabStrip festivalTabLayout, @NonNull ViewPager festivalViewPager,
      @NonNull ImageView titleBack, @NonNull TextView titleMain) {
    this.rootView = rootView;
    this.activityTitleBar = activityTitleBar;
    this.festivalTabLayout = festivalTabLayout;
    this.festivalViewPager = festivalViewPager;
    this.titleBack = titleBack;
    this.titleMain = titleMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFestivalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root without layout params, so its layout_
    // attributes take no effect here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFestivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so that attaching below is the only place the tree joins
    // the parent.
    View root = inflater.inflate(R.layout.fragment_festival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFestivalBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Control leaves this block either by returning a full binding or by breaking to the throw
    // with id set to the absent view.
    missingId: {
      // R.id constants are shared across all layouts, so this is the same activity_title_bar id
      // that other layouts with a view of that name use.
      id = R.id.activity_title_bar;
      RelativeLayout activityTitleBar = rootView.findViewById(id);
      if (activityTitleBar == null) {
        break missingId;
      }

      id = R.id.festival_tab_layout;
      PagerSlidingTabStrip festivalTabLayout = rootView.findViewById(id);
      if (festivalTabLayout == null) {
        break missingId;
      }

      id = R.id.festival_view_pager;
      ViewPager festivalViewPager = rootView.findViewById(id);
      if (festivalViewPager == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_main;
      TextView titleMain = rootView.findViewById(id);
      if (titleMain == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException.
      return new FragmentFestivalBinding((LinearLayout) rootView, activityTitleBar,
          festivalTabLayout, festivalViewPager, titleBack, titleMain);
    }
    // For example, a layout lacking title_main passes four lookups, then breaks here with that id,
    // and the message ends in ":id/title_main".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
