/*
 * Binds the fragment_tab_fortune layout: a CalendarRecyclerView with a FortuneTabHeaderView,
 * containers for an animation effect and a Lottie host, and a guide overlay with an image, a skip
 * label and an AlertTimePickerView. Creation always flows from inflate to bind to the private
 * constructor. bind resolves eleven child ids in a fixed order and stops at the first one it
 * cannot find. The finished object holds only view references and no other state.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.home.calendar.view.CalendarRecyclerView;
import com.bellerio.home.fortune.view.binder.FortuneTabHeaderView;
import com.bellerio.view.AlertTimePickerView;

public final class FragmentTabFortuneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAnimationEffect;

  @NonNull
  public final FrameLayout flLottie;

  /**
   * The view under fthv must be a FortuneTabHeaderView or a subclass; otherwise the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final FortuneTabHeaderView fthv;

  @NonNull
  public final ImageView ivGuide;

  /**
   * Typed and looked up as a RelativeLayout, not a LinearLayout, so the view under
   * ll_fortune_tab_guide must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llFortuneTabGuide;

  @NonNull
  public final RelativeLayout rlAnimationEffect;

  @NonNull
  public final RelativeLayout rlAnimationEffectText;

  @NonNull
  public final CalendarRecyclerView rvFortuneTab;

  @NonNull
  public final TextView tvAnimationEffectText;

  @NonNull
  public final TextView tvFortuneTabGuideSkip;

  @NonNull
  public final AlertTimePickerView viewFortuneTabGuidePick;

  /**
   * Takes the root plus eleven children in the same order bind finds them; swapping two arguments
   * of the same type, such as the two FrameLayouts or the three child RelativeLayouts, would still
   * compile but would bind fields to the wrong views.
   */
  private FragmentTabFortuneBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAnimationEffect, @NonNull FrameLayout flLottie,
      @NonNull FortuneTabHeaderView fthv, @NonNull ImageView ivGuide,
      @NonNull RelativeLayout llFortuneTabGuide, @NonNull RelativeLayout rlAnimationEffect,
      @NonNull RelativeLayout rlAnimationEffectText, @NonNull CalendarRecyclerView rvFortuneTab,
      @NonNull TextView tvAnimationEffectText, @NonNull TextView tvFortuneTabGuideSkip,
      @NonNull AlertTimePickerView viewFortuneTabGuidePick) {
    this.rootView = rootView;
    this.flAnimationEffect = flAnimationEffect;
    this.flLottie = flLottie;
    this.fthv = fthv;
    this.ivGuide = ivGuide;
    this.llFortuneTabGuide = llFortuneTabGuide;
    this.rlAnimationEffect = rlAnimationEffect;
    this.rlAnimationEffectText = rlAnimationEffectText;
    this.rvFortuneTab = rvFortuneTab;
    this.tvAnimationEffectText = tvAnimationEffectText;
    this.tvFortuneTabGuideSkip = tvFortuneTabGuideSkip;
    this.viewFortuneTabGuidePick = viewFortuneTabGuidePick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabFortuneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate; the caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabFortuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root take the parent's LayoutParams, while attachment
    // happens only through the explicit addView.
    View root = inflater.inflate(R.layout.fragment_tab_fortune, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabFortuneBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so that its id can be reported.
    int id;
    missingId: {
      // A missing id ends the block at its step with id set to that value, and the views after it
      // in this order are never looked up.
      id = R.id.fl_animation_effect;
      FrameLayout flAnimationEffect = rootView.findViewById(id);
      if (flAnimationEffect == null) {
        break missingId;
      }

      id = R.id.fl_lottie;
      FrameLayout flLottie = rootView.findViewById(id);
      if (flLottie == null) {
        break missingId;
      }

      id = R.id.fthv;
      FortuneTabHeaderView fthv = rootView.findViewById(id);
      if (fthv == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ll_fortune_tab_guide;
      RelativeLayout llFortuneTabGuide = rootView.findViewById(id);
      if (llFortuneTabGuide == null) {
        break missingId;
      }

      id = R.id.rl_animation_effect;
      RelativeLayout rlAnimationEffect = rootView.findViewById(id);
      if (rlAnimationEffect == null) {
        break missingId;
      }

      id = R.id.rl_animation_effect_text;
      RelativeLayout rlAnimationEffectText = rootView.findViewById(id);
      if (rlAnimationEffectText == null) {
        break missingId;
      }

      id = R.id.rv_fortune_tab;
      CalendarRecyclerView rvFortuneTab = rootView.findViewById(id);
      if (rvFortuneTab == null) {
        break missingId;
      }

      id = R.id.tv_animation_effect_text;
      TextView tvAnimationEffectText = rootView.findViewById(id);
      if (tvAnimationEffectText == null) {
        break missingId;
      }

      id = R.id.tv_fortune_tab_guide_skip;
      TextView tvFortuneTabGuideSkip = rootView.findViewById(id);
      if (tvFortuneTabGuideSkip == null) {
        break missingId;
      }

      id = R.id.view_fortune_tab_guide_pick;
      AlertTimePickerView viewFortuneTabGuidePick = rootView.findViewById(id);
      if (viewFortuneTabGuidePick == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so the layout's top element must be a
      // RelativeLayout.
      return new FragmentTabFortuneBinding((RelativeLayout) rootView, flAnimationEffect, flLottie,
          fthv, ivGuide, llFortuneTabGuide, rlAnimationEffect, rlAnimationEffectText, rvFortuneTab,
          tvAnimationEffectText, tvFortuneTabGuideSkip, viewFortuneTabGuidePick);
    }
    // Turns the failing id, such as R.id.fl_lottie when that FrameLayout is absent, into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
