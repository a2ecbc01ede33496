/*
 * Inflates the card_fortune_whole layout and keeps direct references to its bound views in public
 * final fields, so callers reach each view without doing their own lookups. Both inflate overloads
 * end in bind. bind looks every view up by resource ID in a fixed order and calls the private
 * constructor only after all lookups succeed, so an instance exists only when every view was
 * found. A missing view stops the walk at the first gap and ends in a NullPointerException that
 * names that ID. The root is not looked up: it must itself be a FrameLayout, and it backs both
 * getRoot and flRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.home.ui.fragment.fortune.view.FortuneCircleProgressView;
import com.bellerio.home.ui.fragment.fortune.view.FortuneHorizontalProgressView;

public final class CardFortuneWholeBinding implements ViewBinding {
  /**
   * The inflated top-level view returned by getRoot; bind stores the same object in flRoot as
   * well.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from R.id.cl_container, so the field name does not match the ID name, and renaming that
   * ID means changing the lookup in bind, not this field. Like every public field here it is
   * non-null on any instance, because bind throws before construction if its lookup fails.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Bound from R.id.fcpv, so the layout element with this ID must be a FortuneCircleProgressView
   * or a subclass of it.
   */
  @NonNull
  public final FortuneCircleProgressView fcpv;

  /**
   * fhpvHealth, fhpvLove, fhpvMoney and fhpvWork are bound in that order from fhpv_health,
   * fhpv_love, fhpv_money and fhpv_work.
   */
  @NonNull
  public final FortuneHorizontalProgressView fhpvHealth;

  @NonNull
  public final FortuneHorizontalProgressView fhpvLove;

  @NonNull
  public final FortuneHorizontalProgressView fhpvMoney;

  @NonNull
  public final FortuneHorizontalProgressView fhpvWork;

  /**
   * Not found by ID: bind casts the root itself, so this is the same object that getRoot returns,
   * and changes made through one show through the other.
   */
  @NonNull
  public final FrameLayout flRoot;

  /**
   * The ImageViews are bound from iv_mask, iv_sample_icon, iv_share and iv_thing_value.
   */
  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final ImageView ivSampleIcon;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivThingValue;

  /**
   * The LinearLayouts are bound from ll_content, ll_mask, ll_tips_1 and ll_tips_2; the digits in
   * llTips1 and llTips2 come from those IDs.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llMask;

  @NonNull
  public final LinearLayout llTips1;

  @NonNull
  public final LinearLayout llTips2;

  @NonNull
  public final RelativeLayout rlCardTitle;

  @NonNull
  public final RelativeLayout rlCircleProgress;

  /**
   * Each TextView field is bound from the snake_case form of its own name, for example
   * tvActivateMemberMask from tv_activate_member_mask, so container is the only field whose ID
   * does not follow its name.
   */
  @NonNull
  public final TextView tvActivateMemberMask;

  @NonNull
  public final TextView tvBetterThan;

  @NonNull
  public final TextView tvColorTitle;

  @NonNull
  public final TextView tvColorValue;

  @NonNull
  public final TextView tvFlowerTitle;

  @NonNull
  public final TextView tvFlowerValue;

  @NonNull
  public final TextView tvFoodTitle;

  @NonNull
  public final TextView tvFoodValue;

  @NonNull
  public final TextView tvFortuneWholeAnalysis;

  @NonNull
  public final TextView tvFortuneWholeTitle;

  @NonNull
  public final TextView tvHealth;

  @NonNull
  public final TextView tvHealthIndex;

  @NonNull
  public final TextView tvHidden;

  @NonNull
  public final TextView tvLove;

  @NonNull
  public final TextView tvLoveIndex;

  @NonNull
  public final TextView tvMethodTitle;

  @NonNull
  public final TextView tvMethodValue;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyIndex;

  @NonNull
  public final TextView tvNumberTitle;

  @NonNull
  public final TextView tvNumberValue;

  @NonNull
  public final TextView tvPositionTitle;

  @NonNull
  public final TextView tvPositionValue;

  @NonNull
  public final TextView tvStoneTitle;

  @NonNull
  public final TextView tvStoneValue;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvThingTitle;

  @NonNull
  public final TextView tvUnlockViaWatchVideoMask;

  @NonNull
  public final TextView tvWholeEvaluation;

  @NonNull
  public final TextView tvWholeIndex;

  @NonNull
  public final TextView tvWork;

  @NonNull
  public final TextView tvWorkIndex;

  /**
   * The constructor only assigns fields, and bind is its only caller, which guarantees every
   * argument is non-null. Parameter order must match bind's argument list exactly, because many
   * neighbouring parameters share a type and a swap would still compile.
   */
  private CardFortuneWholeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FortuneCircleProgressView fcpv,
      @NonNull FortuneHorizontalProgressView fhpvHealth,
      @NonNull FortuneHorizontalProgressView fhpvLove,
      @NonNull FortuneHorizontalProgressView fhpvMoney,
      @NonNull FortuneHorizontalProgressView fhpvWork, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivMask, @NonNull ImageView ivSampleIcon, @NonNull ImageView ivShare,
      @NonNull ImageView ivThingValue, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llMask, @NonNull LinearLayout llTips1, @NonNull LinearLayout llTips2,
      @NonNull RelativeLayout rlCardTitle, @NonNull RelativeLayout rlCircleProgress,
      @NonNull TextView tvActivateMemberMask, @NonNull TextView tvBetterThan,
      @NonNull TextView tvColorTitle, @NonNull TextView tvColorValue,
      @NonNull TextView tvFlowerTitle, @NonNull TextView tvFlowerValue,
      @NonNull TextView tvFoodTitle, @NonNull TextView tvFoodValue,
      @NonNull TextView tvFortuneWholeAnalysis, @NonNull TextView tvFortuneWholeTitle,
      @NonNull TextView tvHealth, @NonNull TextView tvHealthIndex, @NonNull TextView tvHidden,
      @NonNull TextView tvLove, @NonNull TextView tvLoveIndex, @NonNull TextView tvMethodTitle,
      @NonNull TextView tvMethodValue, @NonNull TextView tvMoney, @NonNull TextView tvMoneyIndex,
      @NonNull TextView tvNumberTitle, @NonNull TextView tvNumberValue,
      @NonNull TextView tvPositionTitle, @NonNull TextView tvPositionValue,
      @NonNull TextView tvStoneTitle, @NonNull TextView tvStoneValue, @NonNull TextView tvSummary,
      @NonNull TextView tvThingTitle, @NonNull TextView tvUnlockViaWatchVideoMask,
      @NonNull TextView tvWholeEvaluation, @NonNull TextView tvWholeIndex, @NonNull TextView tvWork,
      @NonNull TextView tvWorkIndex) {
    this.rootView = rootView;
    this.container = container;
    this.fcpv = fcpv;
    this.fhpvHealth = fhpvHealth;
    this.fhpvLove = fhpvLove;
    this.fhpvMoney = fhpvMoney;
    this.fhpvWork = fhpvWork;
    this.flRoot = flRoot;
    this.ivMask = ivMask;
    this.ivSampleIcon = ivSampleIcon;
    this.ivShare = ivShare;
    this.ivThingValue = ivThingValue;
    this.llContent = llContent;
    this.llMask = llMask;
    this.llTips1 = llTips1;
    this.llTips2 = llTips2;
    this.rlCardTitle = rlCardTitle;
    this.rlCircleProgress = rlCircleProgress;
    this.tvActivateMemberMask = tvActivateMemberMask;
    this.tvBetterThan = tvBetterThan;
    this.tvColorTitle = tvColorTitle;
    this.tvColorValue = tvColorValue;
    this.tvFlowerTitle = tvFlowerTitle;
    this.tvFlowerValue = tvFlowerValue;
    this.tvFoodTitle = tvFoodTitle;
    this.tvFoodValue = tvFoodValue;
    this.tvFortuneWholeAnalysis = tvFortuneWholeAnalysis;
    this.tvFortuneWholeTitle = tvFortuneWholeTitle;
    this.tvHealth = tvHealth;
    this.tvHealthIndex = tvHealthIndex;
    this.tvHidden = tvHidden;
    this.tvLove = tvLove;
    this.tvLoveIndex = tvLoveIndex;
    this.tvMethodTitle = tvMethodTitle;
    this.tvMethodValue = tvMethodValue;
    this.tvMoney = tvMoney;
    this.tvMoneyIndex = tvMoneyIndex;
    this.tvNumberTitle = tvNumberTitle;
    this.tvNumberValue = tvNumberValue;
    this.tvPositionTitle = tvPositionTitle;
    this.tvPositionValue = tvPositionValue;
    this.tvStoneTitle = tvStoneTitle;
    this.tvStoneValue = tvStoneValue;
    this.tvSummary = tvSummary;
    this.tvThingTitle = tvThingTitle;
    this.tvUnlockViaWatchVideoMask = tvUnlockViaWatchVideoMask;
    this.tvWholeEvaluation = tvWholeEvaluation;
    this.tvWholeIndex = tvWholeIndex;
    this.tvWork = tvWork;
    this.tvWorkIndex = tvWorkIndex;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFortuneWholeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater has no container to resolve the root's layout_
    // attributes against, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFortuneWholeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater would return the parent
    // instead of the new root, and bind would then search and cast the wrong view. Passing parent
    // still lets the root's layout parameters be built for that parent type.
    View root = inflater.inflate(R.layout.card_fortune_whole, parent, false);
    // Attaching is done by hand. A true attachToParent needs a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays there.
    return bind(root);
  }

  @NonNull
  public static CardFortuneWholeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that it still holds the last ID tried when a break
    // leaves the block.
    int id;
    // Every break jumps straight to the error path after this block; the block exits normally only
    // through its return.
    missingId: {
      id = R.id.cl_container;
      // findViewById searches rootView and all its descendants, rootView included, and returns the
      // first match, so a duplicated ID binds whichever view is found first.
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fcpv;
      FortuneCircleProgressView fcpv = rootView.findViewById(id);
      if (fcpv == null) {
        break missingId;
      }

      id = R.id.fhpv_health;
      // The lookup's generic result is cast at this assignment, so a view with this ID but of
      // another class throws ClassCastException here instead of reaching the null check.
      FortuneHorizontalProgressView fhpvHealth = rootView.findViewById(id);
      if (fhpvHealth == null) {
        break missingId;
      }

      id = R.id.fhpv_love;
      FortuneHorizontalProgressView fhpvLove = rootView.findViewById(id);
      if (fhpvLove == null) {
        break missingId;
      }

      id = R.id.fhpv_money;
      FortuneHorizontalProgressView fhpvMoney = rootView.findViewById(id);
      if (fhpvMoney == null) {
        break missingId;
      }

      id = R.id.fhpv_work;
      FortuneHorizontalProgressView fhpvWork = rootView.findViewById(id);
      if (fhpvWork == null) {
        break missingId;
      }

      // The root is cast unconditionally. A root that is not a FrameLayout throws
      // ClassCastException here, after the six lookups above have already succeeded.
      FrameLayout flRoot = (FrameLayout) rootView;

      // Lookups run in alphabetical order of field name, container first, and that order decides
      // which missing ID gets reported.
      id = R.id.iv_mask;
      ImageView ivMask = rootView.findViewById(id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.iv_sample_icon;
      ImageView ivSampleIcon = rootView.findViewById(id);
      if (ivSampleIcon == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_thing_value;
      ImageView ivThingValue = rootView.findViewById(id);
      if (ivThingValue == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      // If both ll_content and tv_hidden were absent, the walk would break here with id set to
      // R.id.ll_content, and the message would name only ll_content. The second gap is reported
      // only after the first one is resolved.
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_mask;
      LinearLayout llMask = rootView.findViewById(id);
      if (llMask == null) {
        break missingId;
      }

      id = R.id.ll_tips_1;
      LinearLayout llTips1 = rootView.findViewById(id);
      if (llTips1 == null) {
        break missingId;
      }

      id = R.id.ll_tips_2;
      LinearLayout llTips2 = rootView.findViewById(id);
      if (llTips2 == null) {
        break missingId;
      }

      id = R.id.rl_card_title;
      RelativeLayout rlCardTitle = rootView.findViewById(id);
      if (rlCardTitle == null) {
        break missingId;
      }

      id = R.id.rl_circle_progress;
      RelativeLayout rlCircleProgress = rootView.findViewById(id);
      if (rlCircleProgress == null) {
        break missingId;
      }

      id = R.id.tv_activate_member_mask;
      TextView tvActivateMemberMask = rootView.findViewById(id);
      if (tvActivateMemberMask == null) {
        break missingId;
      }

      id = R.id.tv_better_than;
      TextView tvBetterThan = rootView.findViewById(id);
      if (tvBetterThan == null) {
        break missingId;
      }

      id = R.id.tv_color_title;
      TextView tvColorTitle = rootView.findViewById(id);
      if (tvColorTitle == null) {
        break missingId;
      }

      id = R.id.tv_color_value;
      TextView tvColorValue = rootView.findViewById(id);
      if (tvColorValue == null) {
        break missingId;
      }

      id = R.id.tv_flower_title;
      TextView tvFlowerTitle = rootView.findViewById(id);
      if (tvFlowerTitle == null) {
        break missingId;
      }

      id = R.id.tv_flower_value;
      TextView tvFlowerValue = rootView.findViewById(id);
      if (tvFlowerValue == null) {
        break missingId;
      }

      id = R.id.tv_food_title;
      TextView tvFoodTitle = rootView.findViewById(id);
      if (tvFoodTitle == null) {
        break missingId;
      }

      id = R.id.tv_food_value;
      TextView tvFoodValue = rootView.findViewById(id);
      if (tvFoodValue == null) {
        break missingId;
      }

      id = R.id.tv_fortune_whole_analysis;
      TextView tvFortuneWholeAnalysis = rootView.findViewById(id);
      if (tvFortuneWholeAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_fortune_whole_title;
      TextView tvFortuneWholeTitle = rootView.findViewById(id);
      if (tvFortuneWholeTitle == null) {
        break missingId;
      }

      id = R.id.tv_health;
      TextView tvHealth = rootView.findViewById(id);
      if (tvHealth == null) {
        break missingId;
      }

      id = R.id.tv_health_index;
      TextView tvHealthIndex = rootView.findViewById(id);
      if (tvHealthIndex == null) {
        break missingId;
      }

      id = R.id.tv_hidden;
      // Only absence from the hierarchy fails a lookup, so a view that is present but invisible or
      // gone still passes.
      TextView tvHidden = rootView.findViewById(id);
      if (tvHidden == null) {
        break missingId;
      }

      id = R.id.tv_love;
      TextView tvLove = rootView.findViewById(id);
      if (tvLove == null) {
        break missingId;
      }

      id = R.id.tv_love_index;
      TextView tvLoveIndex = rootView.findViewById(id);
      if (tvLoveIndex == null) {
        break missingId;
      }

      id = R.id.tv_method_title;
      TextView tvMethodTitle = rootView.findViewById(id);
      if (tvMethodTitle == null) {
        break missingId;
      }

      id = R.id.tv_method_value;
      TextView tvMethodValue = rootView.findViewById(id);
      if (tvMethodValue == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_index;
      TextView tvMoneyIndex = rootView.findViewById(id);
      if (tvMoneyIndex == null) {
        break missingId;
      }

      id = R.id.tv_number_title;
      TextView tvNumberTitle = rootView.findViewById(id);
      if (tvNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_number_value;
      TextView tvNumberValue = rootView.findViewById(id);
      if (tvNumberValue == null) {
        break missingId;
      }

      id = R.id.tv_position_title;
      TextView tvPositionTitle = rootView.findViewById(id);
      if (tvPositionTitle == null) {
        break missingId;
      }

      id = R.id.tv_position_value;
      TextView tvPositionValue = rootView.findViewById(id);
      if (tvPositionValue == null) {
        break missingId;
      }

      id = R.id.tv_stone_title;
      TextView tvStoneTitle = rootView.findViewById(id);
      if (tvStoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_stone_value;
      TextView tvStoneValue = rootView.findViewById(id);
      if (tvStoneValue == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = rootView.findViewById(id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_thing_title;
      TextView tvThingTitle = rootView.findViewById(id);
      if (tvThingTitle == null) {
        break missingId;
      }

      id = R.id.tv_unlock_via_watch_video_mask;
      TextView tvUnlockViaWatchVideoMask = rootView.findViewById(id);
      if (tvUnlockViaWatchVideoMask == null) {
        break missingId;
      }

      id = R.id.tv_whole_evaluation;
      TextView tvWholeEvaluation = rootView.findViewById(id);
      if (tvWholeEvaluation == null) {
        break missingId;
      }

      id = R.id.tv_whole_index;
      TextView tvWholeIndex = rootView.findViewById(id);
      if (tvWholeIndex == null) {
        break missingId;
      }

      id = R.id.tv_work;
      TextView tvWork = rootView.findViewById(id);
      if (tvWork == null) {
        break missingId;
      }

      id = R.id.tv_work_index;
      // This is the last check, so reaching the return means no field of the new instance can be
      // null.
      TextView tvWorkIndex = rootView.findViewById(id);
      if (tvWorkIndex == null) {
        break missingId;
      }

      // The root is cast again and passed as both rootView and flRoot; this cast cannot fail,
      // because the flRoot cast above already succeeded. Adding a view means adding a lookup
      // above, a field, a parameter, an assignment and an argument, all in matching positions.
      return new CardFortuneWholeBinding((FrameLayout) rootView, container, fcpv, fhpvHealth,
          fhpvLove, fhpvMoney, fhpvWork, flRoot, ivMask, ivSampleIcon, ivShare, ivThingValue,
          llContent, llMask, llTips1, llTips2, rlCardTitle, rlCircleProgress, tvActivateMemberMask,
          tvBetterThan, tvColorTitle, tvColorValue, tvFlowerTitle, tvFlowerValue, tvFoodTitle,
          tvFoodValue, tvFortuneWholeAnalysis, tvFortuneWholeTitle, tvHealth, tvHealthIndex,
          tvHidden, tvLove, tvLoveIndex, tvMethodTitle, tvMethodValue, tvMoney, tvMoneyIndex,
          tvNumberTitle, tvNumberValue, tvPositionTitle, tvPositionValue, tvStoneTitle,
          tvStoneValue, tvSummary, tvThingTitle, tvUnlockViaWatchVideoMask, tvWholeEvaluation,
          tvWholeIndex, tvWork, tvWorkIndex);
    }
    // Reached only through a break, with id set to the ID whose lookup returned null.
    // getResourceName returns the full package:type/entry name, so for a missing fhpv_love the
    // message ends with id/fhpv_love.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers of bind and of both inflate overloads
    // never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
