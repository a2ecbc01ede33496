/*
 * Binds the card_single_festival layout, whose root is a RelativeLayout, to six typed children.
 * These are a title-more TextView, a FrameLayout title, an ImageView, a LinearLayout content area,
 * a MeasureListView list, and another TextView. Either inflate overload creates the tree and
 * passes it to bind. bind looks up the six ids in order and returns the binding only when all are
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.MeasureListView;

public final class CardSingleFestivalBinding implements ViewBinding {
  /**
   * getRoot() returns this; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardTitleMoreView;

  @NonNull
  public final FrameLayout flSingleFestivalTitle;

  @NonNull
  public final ImageView ivCardFestivalAdTemplate;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Typed as MeasureListView, so the cast in bind throws ClassCastException if the view under
   * rv_single_festival_list is of another type.
   */
  @NonNull
  public final MeasureListView rvSingleFestivalList;

  @NonNull
  public final TextView tvSingleFestivalView;

  /**
   * Private constructor used only by bind, after all six lookups have returned non-null.
   */
  private CardSingleFestivalBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardTitleMoreView, @NonNull FrameLayout flSingleFestivalTitle,
      @NonNull ImageView ivCardFestivalAdTemplate, @NonNull LinearLayout llContent,
      @NonNull MeasureListView rvSingleFestivalList, @NonNull TextView tvSingleFestivalView) {
    this.rootView = rootView;
    this.cardTitleMoreView = cardTitleMoreView;
    this.flSingleFestivalTitle = flSingleFestivalTitle;
    this.ivCardFestivalAdTemplate = ivCardFestivalAdTemplate;
    this.llContent = llContent;
    this.rvSingleFestivalList = rvSingleFestivalList;
    this.tvSingleFestivalView = tvSingleFestivalView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSingleFestivalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSingleFestivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false; parent only shapes the root's layout params, and the
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.card_single_festival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSingleFestivalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First of six lookups. Each sets id before searching, so a break leaves id naming the view
      // that was absent.
      id = R.id.card_title_more_view;
      TextView cardTitleMoreView = (TextView) rootView.findViewById(id);
      if (cardTitleMoreView == null) {
        break missingId;
      }

      id = R.id.fl_single_festival_title;
      FrameLayout flSingleFestivalTitle = (FrameLayout) rootView.findViewById(id);
      if (flSingleFestivalTitle == null) {
        break missingId;
      }

      id = R.id.iv_card_festival_ad_template;
      ImageView ivCardFestivalAdTemplate = (ImageView) rootView.findViewById(id);
      if (ivCardFestivalAdTemplate == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_single_festival_list;
      // A view found under this id but not a MeasureListView fails the cast here rather than
      // taking the missing-id path.
      MeasureListView rvSingleFestivalList = (MeasureListView) rootView.findViewById(id);
      if (rvSingleFestivalList == null) {
        break missingId;
      }

      id = R.id.tv_single_festival_view;
      TextView tvSingleFestivalView = (TextView) rootView.findViewById(id);
      if (tvSingleFestivalView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the RelativeLayout cast of the root happens
      // here, last.
      return new CardSingleFestivalBinding((RelativeLayout) rootView, cardTitleMoreView,
          flSingleFestivalTitle, ivCardFestivalAdTemplate, llContent, rvSingleFestivalList,
          tvSingleFestivalView);
    }
    // getResourceName converts the failed id into readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
