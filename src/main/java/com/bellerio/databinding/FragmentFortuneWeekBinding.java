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

/**
 * Holds direct references to the views of fragment_fortune_week; bind() guarantees every field is
 * non-null.
 */
public final class FragmentFortuneWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConsecutiveScrollerLayout csl;

  @NonNull
  public final HorizontalDateRecyclerView hdrv;

  @NonNull
  public final NestedScrollView nsvDate;

  @NonNull
  public final RelativeLayout rlAdBottom;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final TextView tvAdBottomDesc;

  @NonNull
  public final TextView tvAdBottomDesc2;

  @NonNull
  public final TextView tvAdBottomTitle;

  @NonNull
  public final ConsecutiveViewPager2 vp2;

  private FragmentFortuneWeekBinding(@NonNull LinearLayout rootView,
      @NonNull ConsecutiveScrollerLayout csl, @NonNull HorizontalDateRecyclerView hdrv,
      @NonNull NestedScrollView nsvDate, @NonNull RelativeLayout rlAdBottom,
      @NonNull RelativeLayout rlDate, @NonNull TextView tvAdBottomDesc,
      @NonNull TextView tvAdBottomDesc2, @NonNull TextView tvAdBottomTitle,
      @NonNull ConsecutiveViewPager2 vp2) {
    this.rootView = rootView;
    this.csl = csl;
    this.hdrv = hdrv;
    this.nsvDate = nsvDate;
    this.rlAdBottom = rlAdBottom;
    this.rlDate = rlDate;
    this.tvAdBottomDesc = tvAdBottomDesc;
    this.tvAdBottomDesc2 = tvAdBottomDesc2;
    this.tvAdBottomTitle = tvAdBottomTitle;
    this.vp2 = vp2;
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
    // Inflated unattached so bind() sees the layout root; attaching, if asked for, follows by
    // hand.
    View root = inflater.inflate(R.layout.fragment_fortune_week, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFortuneWeekBinding bind(@NonNull View rootView) {
    // Look up each required view in order; leave the block at the first one missing.
    int id;
    missingId: {
      id = R.id.csl;
      ConsecutiveScrollerLayout csl = (ConsecutiveScrollerLayout) rootView.findViewById(id);
      if (csl == null) {
        break missingId;
      }

      id = R.id.hdrv;
      HorizontalDateRecyclerView hdrv = (HorizontalDateRecyclerView) rootView.findViewById(id);
      if (hdrv == null) {
        break missingId;
      }

      id = R.id.nsv_date;
      NestedScrollView nsvDate = (NestedScrollView) rootView.findViewById(id);
      if (nsvDate == null) {
        break missingId;
      }

      id = R.id.rl_ad_bottom;
      RelativeLayout rlAdBottom = (RelativeLayout) rootView.findViewById(id);
      if (rlAdBottom == null) {
        break missingId;
      }

      id = R.id.rl_date;
      RelativeLayout rlDate = (RelativeLayout) rootView.findViewById(id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.tv_ad_bottom_desc;
      TextView tvAdBottomDesc = (TextView) rootView.findViewById(id);
      if (tvAdBottomDesc == null) {
        break missingId;
      }

      id = R.id.tv_ad_bottom_desc2;
      TextView tvAdBottomDesc2 = (TextView) rootView.findViewById(id);
      if (tvAdBottomDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_ad_bottom_title;
      TextView tvAdBottomTitle = (TextView) rootView.findViewById(id);
      if (tvAdBottomTitle == null) {
        break missingId;
      }

      id = R.id.vp2;
      ConsecutiveViewPager2 vp2 = (ConsecutiveViewPager2) rootView.findViewById(id);
      if (vp2 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new FragmentFortuneWeekBinding((LinearLayout) rootView, csl, hdrv, nsvDate, rlAdBottom,
          rlDate, tvAdBottomDesc, tvAdBottomDesc2, tvAdBottomTitle, vp2);
    }
    // id still holds the id of the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
