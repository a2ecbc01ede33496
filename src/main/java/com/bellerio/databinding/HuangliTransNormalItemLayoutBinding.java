/*
 * Gives typed access to the child views of the huangli_trans_normal_item_layout resource so
 * callers skip their own findViewById lookups. Both inflate overloads build the view tree and pass
 * it to bind. bind can also be called on a tree inflated elsewhere. bind looks up each required
 * child by id in a fixed order and, if all are found, builds the instance through the private
 * constructor. The instance keeps only the references it was given, and getRoot returns the same
 * FrameLayout that bind received.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class HuangliTransNormalItemLayoutBinding implements ViewBinding {
  /**
   * Root the binding was built from. bind casts it to FrameLayout, so a root of another type fails
   * with ClassCastException before the constructor runs.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View huangliTransDivider;

  @NonNull
  public final TextView tvHuangliDesc;

  @NonNull
  public final TextView tvHuangliTitle;

  @NonNull
  public final TextView tvTransContent1;

  @NonNull
  public final TextView tvTransContent2;

  @NonNull
  public final TextView tvTransTitle1;

  @NonNull
  public final TextView tvTransTitle2;

  @NonNull
  public final FrameLayout viewTransMobAd;

  private HuangliTransNormalItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull View huangliTransDivider, @NonNull TextView tvHuangliDesc,
      @NonNull TextView tvHuangliTitle, @NonNull TextView tvTransContent1,
      @NonNull TextView tvTransContent2, @NonNull TextView tvTransTitle1,
      @NonNull TextView tvTransTitle2, @NonNull FrameLayout viewTransMobAd) {
    this.rootView = rootView;
    this.huangliTransDivider = huangliTransDivider;
    this.tvHuangliDesc = tvHuangliDesc;
    this.tvHuangliTitle = tvHuangliTitle;
    this.tvTransContent1 = tvTransContent1;
    this.tvTransContent2 = tvTransContent2;
    this.tvTransTitle1 = tvTransTitle1;
    this.tvTransTitle2 = tvTransTitle2;
    this.viewTransMobAd = viewTransMobAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuangliTransNormalItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuangliTransNormalItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. A given parent only supplies layout params for that root, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.huangli_trans_normal_item_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuangliTransNormalItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in field order, so when several views are missing the exception names the first
    // one reached. For example, a tree lacking both tv_huangli_desc and tv_trans_title2 reports
    // tv_huangli_desc.
    missingId: {
      id = R.id.huangli_trans_divider;
      View huangliTransDivider = rootView.findViewById(id);
      if (huangliTransDivider == null) {
        break missingId;
      }

      id = R.id.tv_huangli_desc;
      TextView tvHuangliDesc = rootView.findViewById(id);
      if (tvHuangliDesc == null) {
        break missingId;
      }

      id = R.id.tv_huangli_title;
      TextView tvHuangliTitle = rootView.findViewById(id);
      if (tvHuangliTitle == null) {
        break missingId;
      }

      id = R.id.tv_trans_content1;
      TextView tvTransContent1 = rootView.findViewById(id);
      if (tvTransContent1 == null) {
        break missingId;
      }

      id = R.id.tv_trans_content2;
      TextView tvTransContent2 = rootView.findViewById(id);
      if (tvTransContent2 == null) {
        break missingId;
      }

      id = R.id.tv_trans_title1;
      TextView tvTransTitle1 = rootView.findViewById(id);
      if (tvTransTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_trans_title2;
      TextView tvTransTitle2 = rootView.findViewById(id);
      if (tvTransTitle2 == null) {
        break missingId;
      }

      id = R.id.view_trans_mob_ad;
      FrameLayout viewTransMobAd = rootView.findViewById(id);
      if (viewTransMobAd == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The cast needs the passed root to be a
      // FrameLayout.
      return new HuangliTransNormalItemLayoutBinding((FrameLayout) rootView, huangliTransDivider,
          tvHuangliDesc, tvHuangliTitle, tvTransContent1, tvTransContent2, tvTransTitle1,
          tvTransTitle2, viewTransMobAd);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate and bind are not forced to handle a layout that lacks a
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
