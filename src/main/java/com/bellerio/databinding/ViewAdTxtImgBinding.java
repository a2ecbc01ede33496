/*
 * Binds the view_ad_txt_img layout, a LinearLayout root with thirteen required descendants, to
 * public final fields. inflate builds the view tree and hands its root to bind. bind looks up each
 * id in turn inside a labeled block and breaks out on the first null, leaving id set to that
 * view's id for the error message. Only a full set of successful lookups reaches the private
 * constructor, so a constructed binding holds no null field. getRoot returns the same LinearLayout
 * that bind received.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewAdTxtImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAdImgtxtContainer;

  @NonNull
  public final FrameLayout flAdImgtxtLogoContainer;

  @NonNull
  public final ImageView ivAdImgtxtClose;

  /**
   * This is a TextView despite its iv prefix. bind casts iv_ad_imgtxt_detail to TextView, so
   * declaring that id as an ImageView in the layout would throw ClassCastException.
   */
  @NonNull
  public final TextView ivAdImgtxtDetail;

  @NonNull
  public final ImageView ivAdImgtxtLogoIcon;

  @NonNull
  public final ImageView ivAdImgtxtLogoImg;

  /**
   * Also a TextView despite the iv prefix, and it is cast to TextView in bind.
   */
  @NonNull
  public final TextView ivAdImgtxtTitle;

  /**
   * This is a FrameLayout, not a LinearLayout as the ll prefix might suggest. bind casts
   * ll_ad_imgtxt_close_guide to FrameLayout.
   */
  @NonNull
  public final FrameLayout llAdImgtxtCloseGuide;

  @NonNull
  public final LinearLayout llAdImgtxtLogoGroup;

  @NonNull
  public final TextView tvAdCloseGuideConfirm;

  @NonNull
  public final TextView tvAdCloseGuideDesc;

  @NonNull
  public final TextView tvAdCloseGuideEntry;

  @NonNull
  public final TextView tvAdImgtxtDesc;

  private ViewAdTxtImgBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAdImgtxtContainer, @NonNull FrameLayout flAdImgtxtLogoContainer,
      @NonNull ImageView ivAdImgtxtClose, @NonNull TextView ivAdImgtxtDetail,
      @NonNull ImageView ivAdImgtxtLogoIcon, @NonNull ImageView ivAdImgtxtLogoImg,
      @NonNull TextView ivAdImgtxtTitle, @NonNull FrameLayout llAdImgtxtCloseGuide,
      @NonNull LinearLayout llAdImgtxtLogoGroup, @NonNull TextView tvAdCloseGuideConfirm,
      @NonNull TextView tvAdCloseGuideDesc, @NonNull TextView tvAdCloseGuideEntry,
      @NonNull TextView tvAdImgtxtDesc) {
    this.rootView = rootView;
    this.flAdImgtxtContainer = flAdImgtxtContainer;
    this.flAdImgtxtLogoContainer = flAdImgtxtLogoContainer;
    this.ivAdImgtxtClose = ivAdImgtxtClose;
    this.ivAdImgtxtDetail = ivAdImgtxtDetail;
    this.ivAdImgtxtLogoIcon = ivAdImgtxtLogoIcon;
    this.ivAdImgtxtLogoImg = ivAdImgtxtLogoImg;
    this.ivAdImgtxtTitle = ivAdImgtxtTitle;
    this.llAdImgtxtCloseGuide = llAdImgtxtCloseGuide;
    this.llAdImgtxtLogoGroup = llAdImgtxtLogoGroup;
    this.tvAdCloseGuideConfirm = tvAdCloseGuideConfirm;
    this.tvAdCloseGuideDesc = tvAdCloseGuideDesc;
    this.tvAdCloseGuideEntry = tvAdCloseGuideEntry;
    this.tvAdImgtxtDesc = tvAdImgtxtDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdTxtImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root from the layout's
    // attributes. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdTxtImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so inflate returns the layout root
    // rather than the parent, and bind receives the tree it expects.
    View root = inflater.inflate(R.layout.view_ad_txt_img, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdTxtImgBinding bind(@NonNull View rootView) {
    int id;
    // Each step below sets id before its lookup. A null result breaks out of missingId and skips
    // the remaining lookups and the constructor.
    missingId: {
      id = R.id.fl_ad_imgtxt_container;
      FrameLayout flAdImgtxtContainer = (FrameLayout) rootView.findViewById(id);
      if (flAdImgtxtContainer == null) {
        break missingId;
      }

      id = R.id.fl_ad_imgtxt_logo_container;
      FrameLayout flAdImgtxtLogoContainer = (FrameLayout) rootView.findViewById(id);
      if (flAdImgtxtLogoContainer == null) {
        break missingId;
      }

      id = R.id.iv_ad_imgtxt_close;
      ImageView ivAdImgtxtClose = (ImageView) rootView.findViewById(id);
      if (ivAdImgtxtClose == null) {
        break missingId;
      }

      id = R.id.iv_ad_imgtxt_detail;
      TextView ivAdImgtxtDetail = (TextView) rootView.findViewById(id);
      if (ivAdImgtxtDetail == null) {
        break missingId;
      }

      id = R.id.iv_ad_imgtxt_logo_icon;
      ImageView ivAdImgtxtLogoIcon = (ImageView) rootView.findViewById(id);
      if (ivAdImgtxtLogoIcon == null) {
        break missingId;
      }

      id = R.id.iv_ad_imgtxt_logo_img;
      ImageView ivAdImgtxtLogoImg = (ImageView) rootView.findViewById(id);
      if (ivAdImgtxtLogoImg == null) {
        break missingId;
      }

      id = R.id.iv_ad_imgtxt_title;
      TextView ivAdImgtxtTitle = (TextView) rootView.findViewById(id);
      if (ivAdImgtxtTitle == null) {
        break missingId;
      }

      id = R.id.ll_ad_imgtxt_close_guide;
      FrameLayout llAdImgtxtCloseGuide = (FrameLayout) rootView.findViewById(id);
      if (llAdImgtxtCloseGuide == null) {
        break missingId;
      }

      id = R.id.ll_ad_imgtxt_logo_group;
      LinearLayout llAdImgtxtLogoGroup = (LinearLayout) rootView.findViewById(id);
      if (llAdImgtxtLogoGroup == null) {
        break missingId;
      }

      id = R.id.tv_ad_close_guide_confirm;
      TextView tvAdCloseGuideConfirm = (TextView) rootView.findViewById(id);
      if (tvAdCloseGuideConfirm == null) {
        break missingId;
      }

      id = R.id.tv_ad_close_guide_desc;
      TextView tvAdCloseGuideDesc = (TextView) rootView.findViewById(id);
      if (tvAdCloseGuideDesc == null) {
        break missingId;
      }

      id = R.id.tv_ad_close_guide_entry;
      TextView tvAdCloseGuideEntry = (TextView) rootView.findViewById(id);
      if (tvAdCloseGuideEntry == null) {
        break missingId;
      }

      id = R.id.tv_ad_imgtxt_desc;
      TextView tvAdImgtxtDesc = (TextView) rootView.findViewById(id);
      if (tvAdImgtxtDesc == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Six of them are TextViews and three
      // are FrameLayouts, so swapping two of the same type would still compile but bind the wrong
      // views to those fields.
      return new ViewAdTxtImgBinding((LinearLayout) rootView, flAdImgtxtContainer,
          flAdImgtxtLogoContainer, ivAdImgtxtClose, ivAdImgtxtDetail, ivAdImgtxtLogoIcon,
          ivAdImgtxtLogoImg, ivAdImgtxtTitle, llAdImgtxtCloseGuide, llAdImgtxtLogoGroup,
          tvAdCloseGuideConfirm, tvAdCloseGuideDesc, tvAdCloseGuideEntry, tvAdImgtxtDesc);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
