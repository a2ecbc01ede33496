/*
 * Gives typed handles to the fragment_tab_huangli layout: a HuangLiRecyclerView, a title row with
 * previous and next arrows and several text labels, and an AdSideIconView. inflate produces the
 * view tree and defers to bind. bind requires all nine child ids to resolve to views of the
 * declared types before the private constructor stores them. A returned binding therefore has no
 * null fields, and getRoot gives back the same RelativeLayout that bind received.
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
import com.bellerio.home.huangli.view.HuangLiRecyclerView;
import com.bellerio.view.AdSideIconView;

public final class FragmentTabHuangliBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Looked up as a HuangLiRecyclerView, so the view under rl_huangli_tab must be that class or a
   * subclass.
   */
  @NonNull
  public final HuangLiRecyclerView rlHuangliTab;

  @NonNull
  public final TextView tvJieQi;

  @NonNull
  public final TextView tvTopHuangli;

  @NonNull
  public final TextView tvTopLunar;

  @NonNull
  public final AdSideIconView viewHuangliAdSide;

  /**
   * Declared as a TextView, so the view with id view_title_clip must be a TextView or a subclass.
   */
  @NonNull
  public final TextView viewTitleClip;

  /**
   * Four of the parameters are TextViews, so they must be passed in the same order bind resolves
   * them; the compiler cannot catch a swap.
   */
  private FragmentTabHuangliBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrevious, @NonNull LinearLayout llTitle,
      @NonNull HuangLiRecyclerView rlHuangliTab, @NonNull TextView tvJieQi,
      @NonNull TextView tvTopHuangli, @NonNull TextView tvTopLunar,
      @NonNull AdSideIconView viewHuangliAdSide, @NonNull TextView viewTitleClip) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.llTitle = llTitle;
    this.rlHuangliTab = rlHuangliTab;
    this.tvJieQi = tvJieQi;
    this.tvTopHuangli = tvTopHuangli;
    this.tvTopLunar = tvTopLunar;
    this.viewHuangliAdSide = viewHuangliAdSide;
    this.viewTitleClip = viewTitleClip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabHuangliBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabHuangliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply LayoutParams without attaching; the explicit
    // addView does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_huangli, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabHuangliBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so that its id can be reported.
    int id;
    missingId: {
      // findViewById matches rootView itself as well as all its descendants, so these ids may sit
      // at any depth.
      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_huangli_tab;
      HuangLiRecyclerView rlHuangliTab = rootView.findViewById(id);
      if (rlHuangliTab == null) {
        break missingId;
      }

      id = R.id.tv_jie_qi;
      TextView tvJieQi = rootView.findViewById(id);
      if (tvJieQi == null) {
        break missingId;
      }

      id = R.id.tv_top_huangli;
      TextView tvTopHuangli = rootView.findViewById(id);
      if (tvTopHuangli == null) {
        break missingId;
      }

      id = R.id.tv_top_lunar;
      TextView tvTopLunar = rootView.findViewById(id);
      if (tvTopLunar == null) {
        break missingId;
      }

      id = R.id.view_huangli_ad_side;
      AdSideIconView viewHuangliAdSide = rootView.findViewById(id);
      if (viewHuangliAdSide == null) {
        break missingId;
      }

      id = R.id.view_title_clip;
      TextView viewTitleClip = rootView.findViewById(id);
      if (viewTitleClip == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the layout's top element is a RelativeLayout.
      return new FragmentTabHuangliBinding((RelativeLayout) rootView, ivNext, ivPrevious, llTitle,
          rlHuangliTab, tvJieQi, tvTopHuangli, tvTopLunar, viewHuangliAdSide, viewTitleClip);
    }
    // If tv_jie_qi is absent but every earlier child exists, id still equals R.id.tv_jie_qi here
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
