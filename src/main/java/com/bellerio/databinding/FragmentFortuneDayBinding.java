/*
 * Holds direct references to the day fortune layout, whose root is a LinearLayout. It exposes a
 * consecutive scroller, a horizontal date list inside a nested scroll view with its date row, a
 * pager, and a bottom ad block with a title and two description texts. inflate builds the tree
 * from the fragment_fortune_day layout and passes it to bind. bind resolves all nine children by
 * id and stores them in final public fields, so later code reads views without searching again.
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

public final class FragmentFortuneDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from id csl; hdrv and vp2 below also differ from their field names, so match these
   * fields to the layout by id.
   */
  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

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

  private FragmentFortuneDayBinding(@NonNull LinearLayout rootView,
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
  public static FragmentFortuneDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes stay unapplied until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFortuneDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params of the parent's type without
    // attaching it yet.
    View root = inflater.inflate(R.layout.fragment_fortune_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFortuneDayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Each failed check breaks past the return to the throw. The id variable, set just before each
    // search, identifies the view that was not found.
    missingId: {
      id = R.id.csl;
      // The cast throws ClassCastException when the view with this id is not a
      // ConsecutiveScrollerLayout.
      ConsecutiveScrollerLayout scrollerLayout = (ConsecutiveScrollerLayout) rootView.findViewById(id);
      if (scrollerLayout == null) {
        break missingId;
      }

      // Checks follow id-name order, not field order: if both hdrv and vp2 are absent, the message
      // names hdrv because its check runs first.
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

      // The cast fails with ClassCastException unless the layout root is itself a LinearLayout.
      return new FragmentFortuneDayBinding((LinearLayout) rootView, scrollerLayout,
          dateRecyclerView, dateScrollView, date, viewPager, adBottom, adBottomDesc, adBottomDesc2,
          adBottomTitle);
    }
    // Turns the numeric id left by the failed check into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
