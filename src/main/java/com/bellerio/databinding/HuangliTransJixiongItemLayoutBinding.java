/*
 * Inflates an item layout with a container, a divider, a title and description pair, and a frame,
 * and exposes them as typed fields. The inflate overloads create the tree and hand its root to
 * bind. bind resolves the five ids in a fixed order and throws a NullPointerException naming the
 * first id that yields no view. The root must be a FrameLayout, because bind casts it for getRoot.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class HuangliTransJixiongItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout huangliTransContainer;

  /**
   * Kept as a plain View, so any view type may carry this id without a cast.
   */
  @NonNull
  public final View huangliTransDivider;

  @NonNull
  public final TextView tvHuangliDesc;

  @NonNull
  public final TextView tvHuangliTitle;

  /**
   * Typed FrameLayout, so the view under view_trans_mob_ad must be a FrameLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout viewTransMobAd;

  private HuangliTransJixiongItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout huangliTransContainer, @NonNull View huangliTransDivider,
      @NonNull TextView tvHuangliDesc, @NonNull TextView tvHuangliTitle,
      @NonNull FrameLayout viewTransMobAd) {
    this.rootView = rootView;
    this.huangliTransContainer = huangliTransContainer;
    this.huangliTransDivider = huangliTransDivider;
    this.tvHuangliDesc = tvHuangliDesc;
    this.tvHuangliTitle = tvHuangliTitle;
    this.viewTransMobAd = viewTransMobAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuangliTransJixiongItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuangliTransJixiongItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; the root is attached below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.huangli_trans_jixiong_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuangliTransJixiongItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run container, divider, description, title, then frame; for example, if both text
    // views are absent, the error names tv_huangli_desc, because it is checked before
    // tv_huangli_title.
    missingId: {
      id = R.id.huangli_trans_container;
      LinearLayout huangliTransContainer = (LinearLayout) rootView.findViewById(id);
      if (huangliTransContainer == null) {
        break missingId;
      }

      id = R.id.huangli_trans_divider;
      View huangliTransDivider = rootView.findViewById(id);
      if (huangliTransDivider == null) {
        break missingId;
      }

      id = R.id.tv_huangli_desc;
      TextView tvHuangliDesc = (TextView) rootView.findViewById(id);
      if (tvHuangliDesc == null) {
        break missingId;
      }

      id = R.id.tv_huangli_title;
      TextView tvHuangliTitle = (TextView) rootView.findViewById(id);
      if (tvHuangliTitle == null) {
        break missingId;
      }

      id = R.id.view_trans_mob_ad;
      FrameLayout viewTransMobAd = (FrameLayout) rootView.findViewById(id);
      if (viewTransMobAd == null) {
        break missingId;
      }

      // All five children are non-null here, and the root cast to FrameLayout must succeed for the
      // binding to be built.
      return new HuangliTransJixiongItemLayoutBinding((FrameLayout) rootView, huangliTransContainer,
          huangliTransDivider, tvHuangliDesc, tvHuangliTitle, viewTransMobAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
