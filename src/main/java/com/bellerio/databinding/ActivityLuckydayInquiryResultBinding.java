/*
 * Gives typed references to the views of the activity_luckyday_inquiry_result layout, so callers
 * avoid repeated findViewById lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required id in a fixed order and passes the results to the
 * private constructor. If any lookup returns null, binding stops with a NullPointerException
 * naming that id. The root must be a RelativeLayout, because bind casts it, and every field is
 * final, so a binding always refers to the single tree it was built from.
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
import com.bellerio.home.huangli.view.LuckyDaySubpageDaysView;
import com.bellerio.view.SwitchButton;
import com.bellerio.view.consecutivescrollview.ConsecutiveScrollerLayout;

/**
 * Implementing ViewBinding lets generic code reach the layout's root through getRoot without
 * knowing this concrete class.
 */
public final class ActivityLuckydayInquiryResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityTitleBar;

  @NonNull
  public final ConsecutiveScrollerLayout csl;

  @NonNull
  public final ImageView ivBackToTop;

  @NonNull
  public final LinearLayout llBeginDate;

  @NonNull
  public final LinearLayout llEndDate;

  @NonNull
  public final LinearLayout llFilterContainer;

  @NonNull
  public final RelativeLayout luckyInquiryEmpty;

  @NonNull
  public final ImageView luckyInquiryEmptyIcon;

  @NonNull
  public final TextView luckyInquiryEmptyText;

  @NonNull
  public final RecyclerView luckyInquiryListview;

  @NonNull
  public final SwitchButton sbWeekend;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleInquiryKey;

  @NonNull
  public final TextView tvBeginDate;

  @NonNull
  public final TextView tvBeginHint;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndHint;

  @NonNull
  public final TextView tvYijiInstruction;

  @NonNull
  public final LuckyDaySubpageDaysView viewLuckyInquiryCount;

  /**
   * Private so that bind is the only way in; every instance therefore holds views that bind has
   * already checked to be non-null.
   */
  private ActivityLuckydayInquiryResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityTitleBar, @NonNull ConsecutiveScrollerLayout csl,
      @NonNull ImageView ivBackToTop, @NonNull LinearLayout llBeginDate,
      @NonNull LinearLayout llEndDate, @NonNull LinearLayout llFilterContainer,
      @NonNull RelativeLayout luckyInquiryEmpty, @NonNull ImageView luckyInquiryEmptyIcon,
      @NonNull TextView luckyInquiryEmptyText, @NonNull RecyclerView luckyInquiryListview,
      @NonNull SwitchButton sbWeekend, @NonNull ImageView titleBack,
      @NonNull TextView titleInquiryKey, @NonNull TextView tvBeginDate,
      @NonNull TextView tvBeginHint, @NonNull TextView tvEndDate, @NonNull TextView tvEndHint,
      @NonNull TextView tvYijiInstruction, @NonNull LuckyDaySubpageDaysView viewLuckyInquiryCount) {
    this.rootView = rootView;
    this.activityTitleBar = activityTitleBar;
    this.csl = csl;
    this.ivBackToTop = ivBackToTop;
    this.llBeginDate = llBeginDate;
    this.llEndDate = llEndDate;
    this.llFilterContainer = llFilterContainer;
    this.luckyInquiryEmpty = luckyInquiryEmpty;
    this.luckyInquiryEmptyIcon = luckyInquiryEmptyIcon;
    this.luckyInquiryEmptyText = luckyInquiryEmptyText;
    this.luckyInquiryListview = luckyInquiryListview;
    this.sbWeekend = sbWeekend;
    this.titleBack = titleBack;
    this.titleInquiryKey = titleInquiryKey;
    this.tvBeginDate = tvBeginDate;
    this.tvBeginHint = tvBeginHint;
    this.tvEndDate = tvEndDate;
    this.tvEndHint = tvEndHint;
    this.tvYijiInstruction = tvYijiInstruction;
    this.viewLuckyInquiryCount = viewLuckyInquiryCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLuckydayInquiryResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout root's layout_ attributes have no container to build
    // layout params from; use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLuckydayInquiryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested. With true,
    // LayoutInflater would return the parent instead of the layout's root, and bind needs the
    // root. Passing parent still lets the inflater build layout params that match the parent's
    // type.
    View root = inflater.inflate(R.layout.activity_luckyday_inquiry_result, parent, false);
    if (attachToParent) {
      // Requesting attachment with a null parent throws here, so attachToParent true requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLuckydayInquiryResultBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message below.
    int id;
    // Each break leaves this block early and skips the return, so control falls through to the
    // error path with id still holding the lookup that failed.
    missingId: {
      // Lookups run in this order, and only the first missing view is reported. For example, if
      // both csl and sb_weekend are absent, the break at csl fires first, so the message names csl
      // alone.
      id = R.id.activity_title_bar;
      RelativeLayout activityTitleBar = rootView.findViewById(id);
      if (activityTitleBar == null) {
        break missingId;
      }

      id = R.id.csl;
      ConsecutiveScrollerLayout csl = rootView.findViewById(id);
      if (csl == null) {
        break missingId;
      }

      id = R.id.iv_back_to_top;
      ImageView ivBackToTop = rootView.findViewById(id);
      if (ivBackToTop == null) {
        break missingId;
      }

      id = R.id.ll_begin_date;
      LinearLayout llBeginDate = rootView.findViewById(id);
      if (llBeginDate == null) {
        break missingId;
      }

      id = R.id.ll_end_date;
      LinearLayout llEndDate = rootView.findViewById(id);
      if (llEndDate == null) {
        break missingId;
      }

      id = R.id.ll_filter_container;
      LinearLayout llFilterContainer = rootView.findViewById(id);
      if (llFilterContainer == null) {
        break missingId;
      }

      id = R.id.lucky_inquiry_empty;
      RelativeLayout luckyInquiryEmpty = rootView.findViewById(id);
      if (luckyInquiryEmpty == null) {
        break missingId;
      }

      id = R.id.lucky_inquiry_empty_icon;
      ImageView luckyInquiryEmptyIcon = rootView.findViewById(id);
      if (luckyInquiryEmptyIcon == null) {
        break missingId;
      }

      id = R.id.lucky_inquiry_empty_text;
      TextView luckyInquiryEmptyText = rootView.findViewById(id);
      if (luckyInquiryEmptyText == null) {
        break missingId;
      }

      id = R.id.lucky_inquiry_listview;
      RecyclerView luckyInquiryListview = rootView.findViewById(id);
      if (luckyInquiryListview == null) {
        break missingId;
      }

      id = R.id.sb_weekend;
      SwitchButton sbWeekend = rootView.findViewById(id);
      if (sbWeekend == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_inquiry_key;
      TextView titleInquiryKey = rootView.findViewById(id);
      if (titleInquiryKey == null) {
        break missingId;
      }

      id = R.id.tv_begin_date;
      TextView tvBeginDate = rootView.findViewById(id);
      if (tvBeginDate == null) {
        break missingId;
      }

      id = R.id.tv_begin_hint;
      TextView tvBeginHint = rootView.findViewById(id);
      if (tvBeginHint == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_end_hint;
      TextView tvEndHint = rootView.findViewById(id);
      if (tvEndHint == null) {
        break missingId;
      }

      id = R.id.tv_yiji_instruction;
      TextView tvYijiInstruction = rootView.findViewById(id);
      if (tvYijiInstruction == null) {
        break missingId;
      }

      id = R.id.view_lucky_inquiry_count;
      LuckyDaySubpageDaysView viewLuckyInquiryCount = rootView.findViewById(id);
      if (viewLuckyInquiryCount == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top-level view is not a RelativeLayout
      // fails here with a ClassCastException instead of the missing-view error.
      return new ActivityLuckydayInquiryResultBinding((RelativeLayout) rootView,
          activityTitleBar, csl, ivBackToTop, llBeginDate, llEndDate, llFilterContainer,
          luckyInquiryEmpty, luckyInquiryEmptyIcon, luckyInquiryEmptyText, luckyInquiryListview,
          sbWeekend, titleBack, titleInquiryKey, tvBeginDate, tvBeginHint, tvEndDate, tvEndHint,
          tvYijiInstruction, viewLuckyInquiryCount);
    }
    // getResourceName returns the full package:type/entry form, for example com.bellerio:id/csl,
    // which makes the failing id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException because a required view resolved to null, and bind never
    // returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
