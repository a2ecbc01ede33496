/*
 * Binds the views of the activity_question_and_answer layout to typed final fields. inflate
 * creates the view tree and forwards its root to bind. bind resolves fourteen child views by ID
 * one after another and constructs the binding only if none is missing. The first lookup that
 * returns null ends the process with an exception carrying that ID's resource name. The layout's
 * top view must be a RelativeLayout, as bind casts the root to it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.bellerio.R;
import com.bellerio.view.PagerSlidingTabStrip;

public final class ActivityQuestionAndAnswerBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the view passed to bind, not one found by
   * ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivNetworkError;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final PagerSlidingTabStrip pstsQAndA;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlNetworkError;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNetworkError;

  @NonNull
  public final TextView tvNetworkErrorHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopRight;

  @NonNull
  public final ViewPager vpQAndA;

  /**
   * Private, so every instance comes from bind with all fourteen views already checked.
   */
  private ActivityQuestionAndAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivEmpty, @NonNull ImageView ivNetworkError,
      @NonNull LinearLayout llContent, @NonNull PagerSlidingTabStrip pstsQAndA,
      @NonNull RelativeLayout rlEmpty, @NonNull RelativeLayout rlNetworkError,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvEmpty, @NonNull TextView tvNetworkError,
      @NonNull TextView tvNetworkErrorHint, @NonNull TextView tvTitle,
      @NonNull TextView tvTopRight, @NonNull ViewPager vpQAndA) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.ivNetworkError = ivNetworkError;
    this.llContent = llContent;
    this.pstsQAndA = pstsQAndA;
    this.rlEmpty = rlEmpty;
    this.rlNetworkError = rlNetworkError;
    this.rlTitle = rlTitle;
    this.tvEmpty = tvEmpty;
    this.tvNetworkError = tvNetworkError;
    this.tvNetworkErrorHint = tvNetworkErrorHint;
    this.tvTitle = tvTitle;
    this.tvTopRight = tvTopRight;
    this.vpQAndA = vpQAndA;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), so the result is detached and must be attached
   * by the caller.
   */
  @NonNull
  public static ActivityQuestionAndAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionAndAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the new root rather than parent; a given
    // parent still supplies the root's layout params, and attaching happens in the next step
    // instead.
    View root = inflater.inflate(R.layout.activity_question_and_answer, parent, false);
    // Needs a non-null parent when true, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionAndAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps out of this labeled block; id then holds the ID of that lookup,
    // which the code after the block reports.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_network_error;
      ImageView ivNetworkError = rootView.findViewById(id);
      if (ivNetworkError == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.psts_q_and_a;
      // The result is cast to PagerSlidingTabStrip, so a view with this ID that is not of that
      // class throws ClassCastException rather than taking the missing-view path.
      PagerSlidingTabStrip pstsQAndA = rootView.findViewById(id);
      if (pstsQAndA == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = rootView.findViewById(id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rl_network_error;
      RelativeLayout rlNetworkError = rootView.findViewById(id);
      if (rlNetworkError == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_network_error;
      TextView tvNetworkError = rootView.findViewById(id);
      if (tvNetworkError == null) {
        break missingId;
      }

      id = R.id.tv_network_error_hint;
      TextView tvNetworkErrorHint = rootView.findViewById(id);
      if (tvNetworkErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_right;
      TextView tvTopRight = rootView.findViewById(id);
      if (tvTopRight == null) {
        break missingId;
      }

      id = R.id.vp_q_and_a;
      // Last lookup: if the tree has every earlier view but no vp_q_and_a, the error names this
      // ID.
      ViewPager vpQAndA = rootView.findViewById(id);
      if (vpQAndA == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the RelativeLayout cast throws
      // ClassCastException for a root of another type.
      return new ActivityQuestionAndAnswerBinding((RelativeLayout) rootView, ivBack, ivEmpty,
          ivNetworkError, llContent, pstsQAndA, rlEmpty, rlNetworkError, rlTitle, tvEmpty,
          tvNetworkError, tvNetworkErrorHint, tvTitle, tvTopRight, vpQAndA);
    }
    // Resolves the numeric ID to a name of the form package:id/entry, for example one ending in
    // id/tv_top_right if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception ends bind here, so a caller gets either a binding with every view set
    // or this throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
