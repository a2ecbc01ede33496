/*
 * Holds typed references to the views of the activity_calendar_wish_pray_god layout so callers do
 * not need repeated id lookups. Both inflate overloads end in bind. bind finds each child by id,
 * casts the root to LinearLayout and hands everything to the private constructor. The constructor
 * is the only place the final fields are set.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.bellerio.R;

public final class ActivityCalendarWishPrayGodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleBar;

  /**
   * Looked up under the id activity_title_bar_back, because the field names drop the activity_
   * prefix of their ids, so search the layout by id, not by field name.
   */
  @NonNull
  public final ImageView titleBarBack;

  @NonNull
  public final TextView titleBarTitle;

  @NonNull
  public final TextView wishPrayGodTabBuddhism;

  @NonNull
  public final TextView wishPrayGodTabTaoism;

  @NonNull
  public final ViewPager wishPrayGodViewPager;

  private ActivityCalendarWishPrayGodBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout titleBar, @NonNull ImageView titleBarBack,
      @NonNull TextView titleBarTitle, @NonNull TextView wishPrayGodTabBuddhism,
      @NonNull TextView wishPrayGodTabTaoism, @NonNull ViewPager wishPrayGodViewPager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.titleBarBack = titleBarBack;
    this.titleBarTitle = titleBarTitle;
    this.wishPrayGodTabBuddhism = wishPrayGodTabBuddhism;
    this.wishPrayGodTabTaoism = wishPrayGodTabTaoism;
    this.wishPrayGodViewPager = wishPrayGodViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes are dropped and the view is attached nowhere.
   */
  @NonNull
  public static ActivityCalendarWishPrayGodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarWishPrayGodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching always happens
    // in the addView below. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_calendar_wish_pray_god, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarWishPrayGodBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step stores the id before its lookup, so a break leaves id on exactly the view that
    // failed. For example, if activity_title_bar_title is absent, the first two lookups pass and
    // id is R.id.activity_title_bar_title when the throw runs.
    missingId: {
      id = R.id.activity_title_bar;
      LinearLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.activity_title_bar_back;
      ImageView titleBarBack = rootView.findViewById(id);
      if (titleBarBack == null) {
        break missingId;
      }

      id = R.id.activity_title_bar_title;
      TextView titleBarTitle = rootView.findViewById(id);
      if (titleBarTitle == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_tab_buddhism;
      TextView wishPrayGodTabBuddhism = rootView.findViewById(id);
      if (wishPrayGodTabBuddhism == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_tab_taoism;
      TextView wishPrayGodTabTaoism = rootView.findViewById(id);
      if (wishPrayGodTabTaoism == null) {
        break missingId;
      }

      id = R.id.wish_pray_god_view_pager;
      ViewPager wishPrayGodViewPager = rootView.findViewById(id);
      if (wishPrayGodViewPager == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new ActivityCalendarWishPrayGodBinding((LinearLayout) rootView, titleBar, titleBarBack,
          titleBarTitle, wishPrayGodTabBuddhism, wishPrayGodTabTaoism, wishPrayGodViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
