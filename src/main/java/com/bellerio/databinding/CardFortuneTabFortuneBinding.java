/*
 * Gives typed, ready-made references to every named child of the fortune card layout, so callers
 * reach each view without their own lookups. The inflate overloads build the view tree from the
 * layout resource, optionally add it to a parent, then pass the root to bind. bind looks up each
 * required child by ID in a fixed order and either builds the binding or throws an exception that
 * names the first ID it could not find. Every field is set once in the private constructor and
 * never reassigned.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * Instances come only from bind, reached directly or through inflate, because the constructor is
 * private; getRoot fulfils the ViewBinding contract by returning the layout's root.
 */
public final class CardFortuneTabFortuneBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; it is the same object as rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardTitleTitleView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FortuneCircleProgressView fcpv;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Declared as TextView, so bind's lookup casts the found view to TextView and throws
   * ClassCastException if the layout element is of another type.
   */
  @NonNull
  public final TextView ivCardFortuneArrow;

  @NonNull
  public final LinearLayout llCardFortuneHealth;

  @NonNull
  public final LinearLayout llCardFortuneLove;

  @NonNull
  public final LinearLayout llCardFortuneMoney;

  @NonNull
  public final LinearLayout llCardFortuneWork;

  @NonNull
  public final RelativeLayout rlIndex;

  @NonNull
  public final RelativeLayout rlNotOpenFortune;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final FortuneHorizontalProgressView sbCardFortuneSubHealth;

  @NonNull
  public final FortuneHorizontalProgressView sbCardFortuneSubLove;

  @NonNull
  public final FortuneHorizontalProgressView sbCardFortuneSubMoney;

  @NonNull
  public final FortuneHorizontalProgressView sbCardFortuneSubWork;

  @NonNull
  public final TextView tvCardFortuneUserName;

  @NonNull
  public final TextView tvCardFortuneValueHealth;

  @NonNull
  public final TextView tvCardFortuneValueLove;

  @NonNull
  public final TextView tvCardFortuneValueMoney;

  @NonNull
  public final TextView tvCardFortuneValueWork;

  @NonNull
  public final TextView tvCardFortuneWholeDesc;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvWholeEvaluation;

  @NonNull
  public final TextView tvWholeIndex;

  /**
   * Typed as plain View, so any kind of element carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewPopWinDropDown;

  private CardFortuneTabFortuneBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardTitleTitleView, @NonNull ConstraintLayout clContent,
      @NonNull FortuneCircleProgressView fcpv, @NonNull FrameLayout flContent,
      @NonNull TextView ivCardFortuneArrow, @NonNull LinearLayout llCardFortuneHealth,
      @NonNull LinearLayout llCardFortuneLove, @NonNull LinearLayout llCardFortuneMoney,
      @NonNull LinearLayout llCardFortuneWork, @NonNull RelativeLayout rlIndex,
      @NonNull RelativeLayout rlNotOpenFortune,
      @NonNull RelativeLayout rlRoot,
      @NonNull FortuneHorizontalProgressView sbCardFortuneSubHealth,
      @NonNull FortuneHorizontalProgressView sbCardFortuneSubLove,
      @NonNull FortuneHorizontalProgressView sbCardFortuneSubMoney,
      @NonNull FortuneHorizontalProgressView sbCardFortuneSubWork,
      @NonNull TextView tvCardFortuneUserName, @NonNull TextView tvCardFortuneValueHealth,
      @NonNull TextView tvCardFortuneValueLove, @NonNull TextView tvCardFortuneValueMoney,
      @NonNull TextView tvCardFortuneValueWork, @NonNull TextView tvCardFortuneWholeDesc,
      @NonNull TextView tvHint, @NonNull TextView tvWholeEvaluation,
      @NonNull TextView tvWholeIndex, @NonNull View viewPopWinDropDown) {
    this.rootView = rootView;
    this.cardTitleTitleView = cardTitleTitleView;
    this.clContent = clContent;
    this.fcpv = fcpv;
    this.flContent = flContent;
    this.ivCardFortuneArrow = ivCardFortuneArrow;
    this.llCardFortuneHealth = llCardFortuneHealth;
    this.llCardFortuneLove = llCardFortuneLove;
    this.llCardFortuneMoney = llCardFortuneMoney;
    this.llCardFortuneWork = llCardFortuneWork;
    this.rlIndex = rlIndex;
    this.rlNotOpenFortune = rlNotOpenFortune;
    this.rlRoot = rlRoot;
    this.sbCardFortuneSubHealth = sbCardFortuneSubHealth;
    this.sbCardFortuneSubLove = sbCardFortuneSubLove;
    this.sbCardFortuneSubMoney = sbCardFortuneSubMoney;
    this.sbCardFortuneSubWork = sbCardFortuneSubWork;
    this.tvCardFortuneUserName = tvCardFortuneUserName;
    this.tvCardFortuneValueHealth = tvCardFortuneValueHealth;
    this.tvCardFortuneValueLove = tvCardFortuneValueLove;
    this.tvCardFortuneValueMoney = tvCardFortuneValueMoney;
    this.tvCardFortuneValueWork = tvCardFortuneValueWork;
    this.tvCardFortuneWholeDesc = tvCardFortuneWholeDesc;
    this.tvHint = tvHint;
    this.tvWholeEvaluation = tvWholeEvaluation;
    this.tvWholeIndex = tvWholeIndex;
    this.viewPopWinDropDown = viewPopWinDropDown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFortuneTabFortuneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no container to build layout params from, so
    // the root's own layout_ attributes take effect only once some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFortuneTabFortuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the returned view is
    // the layout's root rather than the parent; the parent is still passed so its layout params
    // are generated.
    View root = inflater.inflate(R.layout.card_fortune_tab_fortune, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFortuneTabFortuneBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a failed lookup breaks out, the code below the
    // block still knows which ID was missing.
    int id;
    // Labeled block: each null lookup breaks out and skips the return, falling through to the
    // throw; only a run where every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.card_title_title_view;
      // findViewById searches rootView and all its descendants, so these IDs may sit at any depth
      // in the inflated tree.
      TextView cardTitleTitleView = rootView.findViewById(id);
      if (cardTitleTitleView == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fcpv;
      FortuneCircleProgressView fcpv = rootView.findViewById(id);
      if (fcpv == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_card_fortune_arrow;
      TextView ivCardFortuneArrow = rootView.findViewById(id);
      if (ivCardFortuneArrow == null) {
        break missingId;
      }

      id = R.id.ll_card_fortune_health;
      LinearLayout llCardFortuneHealth = rootView.findViewById(id);
      if (llCardFortuneHealth == null) {
        break missingId;
      }

      id = R.id.ll_card_fortune_love;
      LinearLayout llCardFortuneLove = rootView.findViewById(id);
      if (llCardFortuneLove == null) {
        break missingId;
      }

      id = R.id.ll_card_fortune_money;
      LinearLayout llCardFortuneMoney = rootView.findViewById(id);
      if (llCardFortuneMoney == null) {
        break missingId;
      }

      id = R.id.ll_card_fortune_work;
      LinearLayout llCardFortuneWork = rootView.findViewById(id);
      if (llCardFortuneWork == null) {
        break missingId;
      }

      id = R.id.rl_index;
      RelativeLayout rlIndex = rootView.findViewById(id);
      if (rlIndex == null) {
        break missingId;
      }

      id = R.id.rl_not_open_fortune;
      RelativeLayout rlNotOpenFortune = rootView.findViewById(id);
      if (rlNotOpenFortune == null) {
        break missingId;
      }

      // A cast rather than a lookup, reached only after the earlier lookups succeed; a root that
      // is not a RelativeLayout fails here with ClassCastException, not with the missing-ID
      // message.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // Lookups continue after the root cast in the same order as the constructor's parameters,
      // which keeps each found view paired with the matching argument.
      id = R.id.sb_card_fortune_sub_health;
      FortuneHorizontalProgressView sbCardFortuneSubHealth = rootView.findViewById(id);
      if (sbCardFortuneSubHealth == null) {
        break missingId;
      }

      id = R.id.sb_card_fortune_sub_love;
      FortuneHorizontalProgressView sbCardFortuneSubLove = rootView.findViewById(id);
      if (sbCardFortuneSubLove == null) {
        break missingId;
      }

      id = R.id.sb_card_fortune_sub_money;
      FortuneHorizontalProgressView sbCardFortuneSubMoney = rootView.findViewById(id);
      if (sbCardFortuneSubMoney == null) {
        break missingId;
      }

      id = R.id.sb_card_fortune_sub_work;
      FortuneHorizontalProgressView sbCardFortuneSubWork = rootView.findViewById(id);
      if (sbCardFortuneSubWork == null) {
        break missingId;
      }

      id = R.id.tv_card_fortune_user_name;
      TextView tvCardFortuneUserName = rootView.findViewById(id);
      if (tvCardFortuneUserName == null) {
        break missingId;
      }

      id = R.id.tv_card_fortune_value_health;
      TextView tvCardFortuneValueHealth = rootView.findViewById(id);
      if (tvCardFortuneValueHealth == null) {
        break missingId;
      }

      id = R.id.tv_card_fortune_value_love;
      TextView tvCardFortuneValueLove = rootView.findViewById(id);
      if (tvCardFortuneValueLove == null) {
        break missingId;
      }

      id = R.id.tv_card_fortune_value_money;
      TextView tvCardFortuneValueMoney = rootView.findViewById(id);
      if (tvCardFortuneValueMoney == null) {
        break missingId;
      }

      id = R.id.tv_card_fortune_value_work;
      TextView tvCardFortuneValueWork = rootView.findViewById(id);
      if (tvCardFortuneValueWork == null) {
        break missingId;
      }

      id = R.id.tv_card_fortune_whole_desc;
      TextView tvCardFortuneWholeDesc = rootView.findViewById(id);
      if (tvCardFortuneWholeDesc == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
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

      id = R.id.view_pop_win_drop_down;
      // Any View subclass matches here, so this check fails only when the ID is absent from the
      // tree.
      View viewPopWinDropDown = rootView.findViewById(id);
      if (viewPopWinDropDown == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the binding's root and once as rlRoot.
      return new CardFortuneTabFortuneBinding((RelativeLayout) rootView, cardTitleTitleView,
          clContent, fcpv, flContent, ivCardFortuneArrow, llCardFortuneHealth, llCardFortuneLove,
          llCardFortuneMoney, llCardFortuneWork, rlIndex, rlNotOpenFortune, rlRoot,
          sbCardFortuneSubHealth, sbCardFortuneSubLove, sbCardFortuneSubMoney, sbCardFortuneSubWork,
          tvCardFortuneUserName, tvCardFortuneValueHealth, tvCardFortuneValueLove,
          tvCardFortuneValueMoney, tvCardFortuneValueWork, tvCardFortuneWholeDesc, tvHint,
          tvWholeEvaluation, tvWholeIndex, viewPopWinDropDown);
    }
    // Turns the numeric ID into its full resource name in "package:type/entry" form, for example
    // "com.bellerio:id/tv_hint", so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported: if tv_hint and tv_whole_index were both absent, the
    // break at tv_hint means the message names tv_hint alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
