/*
 * Holds direct references to the month fortune layout. It looks up the same nine child ids as the
 * day binding: scroller, date list, nested scroll view, date row, pager and the bottom ad texts.
 * It reads them from the fragment_fortune_month layout, so the two layouts must keep those ids and
 * view types in step. inflate builds the tree and calls bind, which fills the final fields once.
 * Callers then reach the views through these fields or through getRoot.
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

public final class FragmentFortuneMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  /**
   * Filled from id hdrv; the views come from this class's own layout file, even though the ids
   * match the day binding.
   */
  @NonNull
  public final HorizontalDateRecyclerView dateRecyclerView;

  @NonNull
  public final NestedScrollView dateScrollView;

  @NonNull
  public final RelativeLayout date;

  @NonNull
  public final ConsecutiveViewPager2 viewPager;

  @NonNull
  public final RelativeLayout adBottom;

  @NonNull
  public final TextView adBottomDesc;

  @NonNull
  public final TextView adBottomDesc2;

  @NonNull
  public final TextView adBottomTitle;

  private FragmentFortuneMonthBinding(@NonNull LinearLayout rootView,
      @NonNull ConsecutiveScrollerLayout scrollerLayout,
      @NonNull HorizontalDateRecyclerView dateRecyclerView,
      @NonNull NestedScrollView dateScrollView, @NonNull RelativeLayout date,
      @NonNull ConsecutiveViewPager2 viewPager, @NonNull RelativeLayout adBottom,
      @NonNull TextView adBottomDesc, @NonNull TextView adBottomDesc2,
      @NonNull TextView adBottomTitle) {
    this.rootView = rootView;
    this.scrollerLayout = scrollerLayout;
    this.dateRecyclerView = dateRecyclerView;
    this.dateScrollView = dateScrollView;
    this.date = date;
    this.viewPager = viewPager;
    this.adBottom = adBottom;
    this.adBottomDesc = adBottomDesc;
    this.adBottomDesc2 = adBottomDesc2;
    this.adBottomTitle = adBottomTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFortuneMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFortuneMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false yields layout params matching the parent's type while leaving
    // attachment to the branch below.
    View root = inflater.inflate(R.layout.fragment_fortune_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFortuneMonthBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return. Because id is assigned before
    // each search, the throw below names exactly the view that was missing.
    missingId: {
      id = R.id.csl;
      // ClassCastException follows if the view with this id is of another type, before any null
      // check.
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

      // Checks run in id-name order: with rl_ad_bottom and tv_ad_bottom_title both absent, the
      // message names rl_ad_bottom.
      id = R.id.rl_ad_bottom;
      RelativeLayout adBottom = (RelativeLayout) rootView.findViewById(id);
      if (adBottom == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentFortuneMonthBinding((LinearLayout) rootView, scrollerLayout,
          dateRecyclerView, dateScrollView, date, viewPager, adBottom, adBottomDesc, adBottomDesc2,
          adBottomTitle);
    }
    // Maps the id left by the failed check to its full resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
