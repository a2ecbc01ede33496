/*
 * Binds the merit layout, a RelativeLayout root with nine children: two ImageViews, a
 * LinearLayout, two RelativeLayouts and four TextViews. Both inflate forms create the root, attach
 * it to a parent only on request, and hand it to bind. bind looks up the nine ids one at a time
 * and returns a binding only if every lookup succeeds; otherwise it reports the first missing id.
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

import com.bellerio.R;

public final class ViewUserMeritLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivMeritRankingList;

  @NonNull
  public final ImageView ivMyMerit;

  @NonNull
  public final LinearLayout llMerit;

  @NonNull
  public final RelativeLayout rlMeritSort;

  @NonNull
  public final RelativeLayout rlTotalMerit;

  @NonNull
  public final TextView tvMeritRankingList;

  @NonNull
  public final TextView tvMeritSort;

  @NonNull
  public final TextView tvMyMerit;

  @NonNull
  public final TextView tvTotalMerit;

  private ViewUserMeritLayoutBinding(@NonNull RelativeLayout root,
      @NonNull ImageView ivMeritRankingList, @NonNull ImageView ivMyMerit,
      @NonNull LinearLayout llMerit, @NonNull RelativeLayout rlMeritSort,
      @NonNull RelativeLayout rlTotalMerit, @NonNull TextView tvMeritRankingList,
      @NonNull TextView tvMeritSort, @NonNull TextView tvMyMerit, @NonNull TextView tvTotalMerit) {
    this.root = root;
    this.ivMeritRankingList = ivMeritRankingList;
    this.ivMyMerit = ivMyMerit;
    this.llMerit = llMerit;
    this.rlMeritSort = rlMeritSort;
    this.rlTotalMerit = rlTotalMerit;
    this.tvMeritRankingList = tvMeritRankingList;
    this.tvMeritSort = tvMeritSort;
    this.tvMyMerit = tvMyMerit;
    this.tvTotalMerit = tvTotalMerit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewUserMeritLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params are not built from any container, so the caller
    // must add and size the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserMeritLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root. attachToRoot stays false,
    // and attaching is left to addView below.
    View root = inflater.inflate(R.layout.view_user_merit_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserMeritLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order listed here, which is also the order of the constructor
      // arguments. For example, if ll_merit is missing, the two image views are found first, id
      // then holds ll_merit, and the message names ll_merit.
      id = R.id.iv_merit_ranking_list;
      ImageView ivMeritRankingList = (ImageView) rootView.findViewById(id);
      if (ivMeritRankingList == null) {
        break missingId;
      }

      id = R.id.iv_my_merit;
      ImageView ivMyMerit = (ImageView) rootView.findViewById(id);
      if (ivMyMerit == null) {
        break missingId;
      }

      id = R.id.ll_merit;
      LinearLayout llMerit = (LinearLayout) rootView.findViewById(id);
      if (llMerit == null) {
        break missingId;
      }

      id = R.id.rl_merit_sort;
      // A view found with this id but of another type makes the cast throw ClassCastException,
      // which this block does not catch.
      RelativeLayout rlMeritSort = (RelativeLayout) rootView.findViewById(id);
      if (rlMeritSort == null) {
        break missingId;
      }

      id = R.id.rl_total_merit;
      RelativeLayout rlTotalMerit = (RelativeLayout) rootView.findViewById(id);
      if (rlTotalMerit == null) {
        break missingId;
      }

      id = R.id.tv_merit_ranking_list;
      TextView tvMeritRankingList = (TextView) rootView.findViewById(id);
      if (tvMeritRankingList == null) {
        break missingId;
      }

      id = R.id.tv_merit_sort;
      TextView tvMeritSort = (TextView) rootView.findViewById(id);
      if (tvMeritSort == null) {
        break missingId;
      }

      id = R.id.tv_my_merit;
      TextView tvMyMerit = (TextView) rootView.findViewById(id);
      if (tvMyMerit == null) {
        break missingId;
      }

      id = R.id.tv_total_merit;
      TextView tvTotalMerit = (TextView) rootView.findViewById(id);
      if (tvTotalMerit == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all nine children are found, so a wrong root
      // type shows up as ClassCastException.
      return new ViewUserMeritLayoutBinding((RelativeLayout) rootView, ivMeritRankingList, ivMyMerit,
          llMerit, rlMeritSort, rlTotalMerit, tvMeritRankingList, tvMeritSort, tvMyMerit,
          tvTotalMerit);
    }
    // The id left over from the block is turned into its resource name so the exception says which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
