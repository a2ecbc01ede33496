/*
 * Gives typed access to the nine required children of the fragment_fortune_week layout, whose root
 * is a LinearLayout. Both inflate overloads end in bind, which looks each child up by ID in a
 * fixed order and calls the private constructor only when none is null. Otherwise it throws a
 * NullPointerException naming the first missing ID. Field names here differ from the layout IDs,
 * so the pairing in bind is what decides which view each field holds.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.home.ui.fragment.fortune.view.HorizontalDateRecyclerView;
import com.bellerio.view.consecutivescrollview.ConsecutiveScrollerLayout;
import com.bellerio.view.consecutivescrollview.ConsecutiveViewPager2;

public final class FragmentFortuneWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.csl in bind; renaming this field does not change which view it refers to.
   */
  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  /**
   * Bound to R.id.hdrv.
   */
  @NonNull
  public final HorizontalDateRecyclerView dateRecyclerView;

  /**
   * Bound to R.id.nsv_date.
   */
  @NonNull
  public final NestedScrollView dateScrollView;

  @NonNull
  public final RelativeLayout adBottomLayout;

  /**
   * Bound to R.id.rl_date.
   */
  @NonNull
  public final RelativeLayout date;

  @NonNull
  public final TextView adBottomDesc;

  @NonNull
  public final TextView adBottomDesc2;

  @NonNull
  public final TextView adBottomTitle;

  /**
   * Bound to R.id.vp2.
   */
  @NonNull
  public final ConsecutiveViewPager2 viewPager;

  /**
   * Private, so an instance exists only after bind has checked all nine references.
   */
  private FragmentFortuneWeekBinding(@NonNull LinearLayout rootView,
      @NonNull ConsecutiveScrollerLayout scrollerLayout, @NonNull HorizontalDateRecyclerView dateRecyclerView,
      @NonNull NestedScrollView dateScrollView, @NonNull RelativeLayout adBottomLayout,
      @NonNull RelativeLayout date, @NonNull TextView adBottomDesc,
      @NonNull TextView adBottomDesc2, @NonNull TextView adBottomTitle,
      @NonNull ConsecutiveViewPager2 viewPager) {
    this.rootView = rootView;
    this.scrollerLayout = scrollerLayout;
    this.dateRecyclerView = dateRecyclerView;
    this.dateScrollView = dateScrollView;
    this.adBottomLayout = adBottomLayout;
    this.date = date;
    this.adBottomDesc = adBottomDesc;
    this.adBottomDesc2 = adBottomDesc2;
    this.adBottomTitle = adBottomTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFortuneWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFortuneWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root. addView below attaches it
    // only when attachToParent is true, and that happens before bind can throw.
    View root = inflater.inflate(R.layout.fragment_fortune_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFortuneWeekBinding bind(@NonNull View rootView) {
    // Look up each required view in order; leave the block at the first one missing.
    int id;
    // Any null lookup breaks to the error path after the block, with id still holding the ID of
    // the lookup that failed.
    missingId: {
      id = R.id.csl;
      ConsecutiveScrollerLayout scrollerLayout = (ConsecutiveScrollerLayout) rootView.findViewById(id);
      if (scrollerLayout == null) {
        break missingId;
      }

      id = R.id.hdrv;
      HorizontalDateRecyclerView dateRecyclerView = (HorizontalDateRecyclerView) rootView.findViewById(id);
      if (dateRecyclerView == null) {
        break missingId;
      }

      id = R.id.nsv_date;
      NestedScrollView dateScrollView = (NestedScrollView) rootView.findViewById(id);
      if (dateScrollView == null) {
        break missingId;
      }

      id = R.id.rl_ad_bottom;
      RelativeLayout adBottomLayout = (RelativeLayout) rootView.findViewById(id);
      if (adBottomLayout == null) {
        break missingId;
      }

      id = R.id.rl_date;
      RelativeLayout date = (RelativeLayout) rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_ad_bottom_desc;
      TextView adBottomDesc = (TextView) rootView.findViewById(id);
      if (adBottomDesc == null) {
        break missingId;
      }

      id = R.id.tv_ad_bottom_desc2;
      TextView adBottomDesc2 = (TextView) rootView.findViewById(id);
      if (adBottomDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_ad_bottom_title;
      TextView adBottomTitle = (TextView) rootView.findViewById(id);
      if (adBottomTitle == null) {
        break missingId;
      }

      id = R.id.vp2;
      ConsecutiveViewPager2 viewPager = (ConsecutiveViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all nine lookups pass; a root of another type
      // fails here with ClassCastException.
      return new FragmentFortuneWeekBinding((LinearLayout) rootView, scrollerLayout, dateRecyclerView, dateScrollView, adBottomLayout,
          date, adBottomDesc, adBottomDesc2, adBottomTitle, viewPager);
    }
    // The numeric ID of the first missing view is turned into its resource name, which is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
