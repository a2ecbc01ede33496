/*
 * Holds typed references to the views of the fragment_fortune_sample layout so callers can reach
 * them without looking each one up again. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated tree to bind. Both routes end in bind, which finds
 * each of the forty required children by ID and only then calls the private constructor. If any
 * child is missing, no object is built and a NullPointerException names the first missing ID. Once
 * built, the instance only holds final references to the tree it was bound to and never looks
 * views up again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.home.ui.fragment.fortune.view.InterceptRelativeLayout;
import com.bellerio.view.consecutivescrollview.ConsecutiveScrollerLayout;

public final class FragmentFortuneSampleBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConsecutiveScrollerLayout csl;

  @NonNull
  public final InterceptRelativeLayout irl;

  @NonNull
  public final ImageView ivBack;

  /**
   * llDate1 to llDate7 are matched in bind to ll_date_1 through ll_date_7, and the digit in each
   * field name equals the digit in its ID.
   */
  @NonNull
  public final LinearLayout llDate1;

  @NonNull
  public final LinearLayout llDate2;

  @NonNull
  public final LinearLayout llDate3;

  @NonNull
  public final LinearLayout llDate4;

  @NonNull
  public final LinearLayout llDate5;

  @NonNull
  public final LinearLayout llDate6;

  @NonNull
  public final LinearLayout llDate7;

  @NonNull
  public final LinearLayout llSwitchFortuneOwner;

  @NonNull
  public final RelativeLayout rlAdBottom;

  @NonNull
  public final RelativeLayout rlAnchor;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final RecyclerView rvFortuneSample;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvAdBottomDesc;

  @NonNull
  public final TextView tvAdBottomDesc2;

  @NonNull
  public final TextView tvAdBottomTitle;

  /**
   * tvDate1 to tvDate7 follow the same one-to-seven pairing, bound to tv_date_1 through tv_date_7.
   */
  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final TextView tvDate3;

  @NonNull
  public final TextView tvDate4;

  @NonNull
  public final TextView tvDate5;

  @NonNull
  public final TextView tvDate6;

  @NonNull
  public final TextView tvDate7;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvWeek;

  /**
   * tvWeekday1 to tvWeekday7 are bound to tv_weekday_1 through tv_weekday_7 in the same numbered
   * order.
   */
  @NonNull
  public final TextView tvWeekday1;

  @NonNull
  public final TextView tvWeekday2;

  @NonNull
  public final TextView tvWeekday3;

  @NonNull
  public final TextView tvWeekday4;

  @NonNull
  public final TextView tvWeekday5;

  @NonNull
  public final TextView tvWeekday6;

  @NonNull
  public final TextView tvWeekday7;

  /**
   * These four fields are typed as plain View, so bind stores them without a cast, and a view of
   * any class under these IDs satisfies them.
   */
  @NonNull
  public final View vDayIndicator;

  @NonNull
  public final View vMonthIndicator;

  @NonNull
  public final View vShadow;

  @NonNull
  public final View vWeekIndicator;

  /**
   * Private, so instances come only from bind after every reference has passed its null check;
   * each argument is stored in the field of the same name with no further checks.
   */
  private FragmentFortuneSampleBinding(@NonNull RelativeLayout rootView,
      @NonNull ConsecutiveScrollerLayout csl, @NonNull InterceptRelativeLayout irl,
      @NonNull ImageView ivBack,
      @NonNull LinearLayout llDate1, @NonNull LinearLayout llDate2, @NonNull LinearLayout llDate3,
      @NonNull LinearLayout llDate4, @NonNull LinearLayout llDate5, @NonNull LinearLayout llDate6,
      @NonNull LinearLayout llDate7, @NonNull LinearLayout llSwitchFortuneOwner,
      @NonNull RelativeLayout rlAdBottom, @NonNull RelativeLayout rlAnchor,
      @NonNull RelativeLayout rlDate, @NonNull RecyclerView rvFortuneSample,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvAdBottomDesc,
      @NonNull TextView tvAdBottomDesc2, @NonNull TextView tvAdBottomTitle,
      @NonNull TextView tvDate1, @NonNull TextView tvDate2, @NonNull TextView tvDate3,
      @NonNull TextView tvDate4, @NonNull TextView tvDate5, @NonNull TextView tvDate6,
      @NonNull TextView tvDate7, @NonNull TextView tvDay, @NonNull TextView tvMonth,
      @NonNull TextView tvWeek, @NonNull TextView tvWeekday1, @NonNull TextView tvWeekday2,
      @NonNull TextView tvWeekday3, @NonNull TextView tvWeekday4, @NonNull TextView tvWeekday5,
      @NonNull TextView tvWeekday6, @NonNull TextView tvWeekday7, @NonNull View vDayIndicator,
      @NonNull View vMonthIndicator, @NonNull View vShadow, @NonNull View vWeekIndicator) {
    this.rootView = rootView;
    this.csl = csl;
    this.irl = irl;
    this.ivBack = ivBack;
    this.llDate1 = llDate1;
    this.llDate2 = llDate2;
    this.llDate3 = llDate3;
    this.llDate4 = llDate4;
    this.llDate5 = llDate5;
    this.llDate6 = llDate6;
    this.llDate7 = llDate7;
    this.llSwitchFortuneOwner = llSwitchFortuneOwner;
    this.rlAdBottom = rlAdBottom;
    this.rlAnchor = rlAnchor;
    this.rlDate = rlDate;
    this.rvFortuneSample = rvFortuneSample;
    this.titleBar = titleBar;
    this.tvAdBottomDesc = tvAdBottomDesc;
    this.tvAdBottomDesc2 = tvAdBottomDesc2;
    this.tvAdBottomTitle = tvAdBottomTitle;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvDate3 = tvDate3;
    this.tvDate4 = tvDate4;
    this.tvDate5 = tvDate5;
    this.tvDate6 = tvDate6;
    this.tvDate7 = tvDate7;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvWeek = tvWeek;
    this.tvWeekday1 = tvWeekday1;
    this.tvWeekday2 = tvWeekday2;
    this.tvWeekday3 = tvWeekday3;
    this.tvWeekday4 = tvWeekday4;
    this.tvWeekday5 = tvWeekday5;
    this.tvWeekday6 = tvWeekday6;
    this.tvWeekday7 = tvWeekday7;
    this.vDayIndicator = vDayIndicator;
    this.vMonthIndicator = vMonthIndicator;
    this.vShadow = vShadow;
    this.vWeekIndicator = vWeekIndicator;
  }

  /**
   * Returns the RelativeLayout that bind received as rootView; the narrowed return type saves
   * callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params
   * generated from a parent and is not attached anywhere.
   */
  @NonNull
  public static FragmentFortuneSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_fortune_sample and binds it, adding the new root to parent only when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentFortuneSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build the root's
    // layout params from the XML, and keeping attach false makes it return the layout root rather
    // than parent.
    View root = inflater.inflate(R.layout.fragment_fortune_sample, parent, false);
    // Attaching happens before bind runs, so if bind then throws for a missing view, the root
    // stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree by looking up each required child beneath rootView by ID. For
   * example, if rl_anchor is absent, the lookups for csl through rl_ad_bottom succeed, the
   * rl_anchor lookup returns null, id still holds R.id.rl_anchor, and the thrown message ends with
   * that ID's resource name.
   */
  @NonNull
  public static FragmentFortuneSampleBinding bind(@NonNull View rootView) {
    // Look up each required view in order; leave the block at the first one missing.
    int id;
    // Every failed check breaks out of this labeled block to the single error path after it. The
    // only other way out is the return at its end, so reaching the code below means some lookup
    // returned null.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that failed.
      // Because the checks run in this fixed order, only the first missing view in the order is
      // reported when several are absent.
      id = R.id.csl;
      // findViewById searches rootView itself and its descendants. If the view found under this ID
      // is of another class, the cast throws ClassCastException, which is separate from the null
      // check below.
      ConsecutiveScrollerLayout csl = (ConsecutiveScrollerLayout) rootView.findViewById(id);
      if (csl == null) {
        break missingId;
      }

      id = R.id.irl;
      InterceptRelativeLayout irl = (InterceptRelativeLayout) rootView.findViewById(id);
      if (irl == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_date_1;
      LinearLayout llDate1 = (LinearLayout) rootView.findViewById(id);
      if (llDate1 == null) {
        break missingId;
      }

      id = R.id.ll_date_2;
      LinearLayout llDate2 = (LinearLayout) rootView.findViewById(id);
      if (llDate2 == null) {
        break missingId;
      }

      id = R.id.ll_date_3;
      LinearLayout llDate3 = (LinearLayout) rootView.findViewById(id);
      if (llDate3 == null) {
        break missingId;
      }

      id = R.id.ll_date_4;
      LinearLayout llDate4 = (LinearLayout) rootView.findViewById(id);
      if (llDate4 == null) {
        break missingId;
      }

      id = R.id.ll_date_5;
      LinearLayout llDate5 = (LinearLayout) rootView.findViewById(id);
      if (llDate5 == null) {
        break missingId;
      }

      id = R.id.ll_date_6;
      LinearLayout llDate6 = (LinearLayout) rootView.findViewById(id);
      if (llDate6 == null) {
        break missingId;
      }

      id = R.id.ll_date_7;
      LinearLayout llDate7 = (LinearLayout) rootView.findViewById(id);
      if (llDate7 == null) {
        break missingId;
      }

      id = R.id.ll_switch_fortune_owner;
      LinearLayout llSwitchFortuneOwner = (LinearLayout) rootView.findViewById(id);
      if (llSwitchFortuneOwner == null) {
        break missingId;
      }

      id = R.id.rl_ad_bottom;
      RelativeLayout rlAdBottom = (RelativeLayout) rootView.findViewById(id);
      if (rlAdBottom == null) {
        break missingId;
      }

      id = R.id.rl_anchor;
      RelativeLayout rlAnchor = (RelativeLayout) rootView.findViewById(id);
      if (rlAnchor == null) {
        break missingId;
      }

      id = R.id.rl_date;
      RelativeLayout rlDate = (RelativeLayout) rootView.findViewById(id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.rv_fortune_sample;
      RecyclerView rvFortuneSample = (RecyclerView) rootView.findViewById(id);
      if (rvFortuneSample == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = (RelativeLayout) rootView.findViewById(id);
      if (titleBar == null) {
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

      id = R.id.tv_date_1;
      TextView tvDate1 = (TextView) rootView.findViewById(id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tv_date_2;
      TextView tvDate2 = (TextView) rootView.findViewById(id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tv_date_3;
      TextView tvDate3 = (TextView) rootView.findViewById(id);
      if (tvDate3 == null) {
        break missingId;
      }

      id = R.id.tv_date_4;
      TextView tvDate4 = (TextView) rootView.findViewById(id);
      if (tvDate4 == null) {
        break missingId;
      }

      id = R.id.tv_date_5;
      TextView tvDate5 = (TextView) rootView.findViewById(id);
      if (tvDate5 == null) {
        break missingId;
      }

      id = R.id.tv_date_6;
      TextView tvDate6 = (TextView) rootView.findViewById(id);
      if (tvDate6 == null) {
        break missingId;
      }

      id = R.id.tv_date_7;
      TextView tvDate7 = (TextView) rootView.findViewById(id);
      if (tvDate7 == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = (TextView) rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = (TextView) rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = (TextView) rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_weekday_1;
      TextView tvWeekday1 = (TextView) rootView.findViewById(id);
      if (tvWeekday1 == null) {
        break missingId;
      }

      id = R.id.tv_weekday_2;
      TextView tvWeekday2 = (TextView) rootView.findViewById(id);
      if (tvWeekday2 == null) {
        break missingId;
      }

      id = R.id.tv_weekday_3;
      TextView tvWeekday3 = (TextView) rootView.findViewById(id);
      if (tvWeekday3 == null) {
        break missingId;
      }

      id = R.id.tv_weekday_4;
      TextView tvWeekday4 = (TextView) rootView.findViewById(id);
      if (tvWeekday4 == null) {
        break missingId;
      }

      id = R.id.tv_weekday_5;
      TextView tvWeekday5 = (TextView) rootView.findViewById(id);
      if (tvWeekday5 == null) {
        break missingId;
      }

      id = R.id.tv_weekday_6;
      TextView tvWeekday6 = (TextView) rootView.findViewById(id);
      if (tvWeekday6 == null) {
        break missingId;
      }

      id = R.id.tv_weekday_7;
      TextView tvWeekday7 = (TextView) rootView.findViewById(id);
      if (tvWeekday7 == null) {
        break missingId;
      }

      // The last four lookups need no cast, because their fields are declared as View.
      id = R.id.v_day_indicator;
      View vDayIndicator = rootView.findViewById(id);
      if (vDayIndicator == null) {
        break missingId;
      }

      id = R.id.v_month_indicator;
      View vMonthIndicator = rootView.findViewById(id);
      if (vMonthIndicator == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      View vShadow = rootView.findViewById(id);
      if (vShadow == null) {
        break missingId;
      }

      id = R.id.v_week_indicator;
      View vWeekIndicator = rootView.findViewById(id);
      if (vWeekIndicator == null) {
        break missingId;
      }

      // Reached only when all forty lookups returned non-null. rootView itself is cast to
      // RelativeLayout here, so a root of another type fails with ClassCastException instead of
      // the missing-view error.
      return new FragmentFortuneSampleBinding((RelativeLayout) rootView, csl, irl, ivBack, llDate1,
          llDate2, llDate3, llDate4, llDate5, llDate6, llDate7, llSwitchFortuneOwner, rlAdBottom,
          rlAnchor, rlDate, rvFortuneSample, titleBar, tvAdBottomDesc, tvAdBottomDesc2,
          tvAdBottomTitle, tvDate1, tvDate2, tvDate3, tvDate4, tvDate5, tvDate6, tvDate7, tvDay,
          tvMonth, tvWeek, tvWeekday1, tvWeekday2, tvWeekday3, tvWeekday4, tvWeekday5, tvWeekday6,
          tvWeekday7, vDayIndicator, vMonthIndicator, vShadow, vWeekIndicator);
    }
    // getResourceName turns the numeric ID left in id into its full resource name for the message,
    // using rootView's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the fixed prefix followed by the
    // resource name, so callers catching it must expect this type for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
