/*
 * Gathers the views of the mine tab layout into one holder for a fragment to use without repeated
 * lookups. The two inflate methods create the layout and pass its root to bind, which can also be
 * called on an already inflated view. bind looks up thirteen children in a fixed order and throws
 * on the first id it cannot find. Only when every lookup succeeds is the root cast to FrameLayout
 * and the holder built, so each public field is non-null once an instance exists.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.home.mine.view.MineHeaderView;

public final class FragmentMinetabLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so whatever widget carries iv_member_bg is accepted without a class
   * check.
   */
  @NonNull
  public final View memberBg;

  @NonNull
  public final ImageView memberOpen;

  @NonNull
  public final ImageView memberGuideHand;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final LinearLayout mineMemberGuide;

  @NonNull
  public final MineHeaderView mineHeaderView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlMineMemberGuide;

  @NonNull
  public final RecyclerView minetabRecycler;

  private FragmentMinetabLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull View memberBg, @NonNull ImageView memberOpen, @NonNull ImageView memberGuideHand,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout ll3,
      @NonNull LinearLayout ll4, @NonNull LinearLayout ll5, @NonNull LinearLayout mineMemberGuide,
      @NonNull MineHeaderView mineHeaderView, @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout rlMineMemberGuide, @NonNull RecyclerView minetabRecycler) {
    this.rootView = rootView;
    this.memberBg = memberBg;
    this.memberOpen = memberOpen;
    this.memberGuideHand = memberGuideHand;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.mineMemberGuide = mineMemberGuide;
    this.mineHeaderView = mineHeaderView;
    this.nestedScrollView = nestedScrollView;
    this.rlMineMemberGuide = rlMineMemberGuide;
    this.minetabRecycler = minetabRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinetabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinetabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach set to false; the view is attached
    // by addView only when asked, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_minetab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinetabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still naming the lookup that failed.
    missingId: {
      // Lookups run in this order and stop at the first gap. For example, if both ll_3 and
      // rv_minetab are absent, only ll_3 is reported, because the block is left before rv_minetab
      // is tried.
      id = R.id.iv_member_bg;
      View memberBg = rootView.findViewById(id);
      if (memberBg == null) {
        break missingId;
      }

      id = R.id.iv_member_open;
      ImageView memberOpen = rootView.findViewById(id);
      if (memberOpen == null) {
        break missingId;
      }

      id = R.id.iv_mine_member_guide_hand;
      ImageView memberGuideHand = rootView.findViewById(id);
      if (memberGuideHand == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_3;
      LinearLayout ll3 = rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll_4;
      LinearLayout ll4 = rootView.findViewById(id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll_5;
      LinearLayout ll5 = rootView.findViewById(id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.ll_mine_member_guide;
      LinearLayout mineMemberGuide = rootView.findViewById(id);
      if (mineMemberGuide == null) {
        break missingId;
      }

      id = R.id.mhv;
      // findViewById returns a generic type that is cast on assignment, so a view with this id of
      // another class throws ClassCastException here instead of reporting a missing id.
      MineHeaderView mineHeaderView = rootView.findViewById(id);
      if (mineHeaderView == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rl_mine_member_guide;
      RelativeLayout rlMineMemberGuide = rootView.findViewById(id);
      if (rlMineMemberGuide == null) {
        break missingId;
      }

      id = R.id.rv_minetab;
      RecyclerView minetabRecycler = rootView.findViewById(id);
      if (minetabRecycler == null) {
        break missingId;
      }

      // The root is cast only here, after all thirteen lookups, so a non-FrameLayout root is
      // detected last.
      return new FragmentMinetabLayoutBinding((FrameLayout) rootView, memberBg, memberOpen,
          memberGuideHand, ll1, ll2, ll3, ll4, ll5, mineMemberGuide, mineHeaderView,
          nestedScrollView, rlMineMemberGuide, minetabRecycler);
    }
    // getResourceName yields the package:type/entry form, so a missing ll_3 gives a message ending
    // in com.bellerio:id/ll_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
