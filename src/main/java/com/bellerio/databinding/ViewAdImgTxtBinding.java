/*
 * Gives typed access to the views of the view_ad_img_txt layout: a media container, a logo group
 * with icon and image, a close button, title, detail and description texts, and a close-guide
 * group with confirm, description and entry texts. Inflation produces the root unattached,
 * optionally adds it to the parent, and passes it to bind. bind resolves thirteen child IDs in a
 * fixed order and either returns a binding built through the private constructor or throws naming
 * the first missing ID. The fields are final and set once, so a binding cannot be pointed at
 * another tree.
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

public final class ViewAdImgTxtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAdImgtxtContainer;

  @NonNull
  public final FrameLayout flAdImgtxtLogoContainer;

  @NonNull
  public final ImageView ivAdImgtxtClose;

  /**
   * A TextView despite its prefix; bind assigns the lookup of iv_ad_imgtxt_detail to that type, so
   * any other class there throws ClassCastException.
   */
  @NonNull
  public final TextView ivAdImgtxtDetail;

  @NonNull
  public final ImageView ivAdImgtxtLogoIcon;

  @NonNull
  public final ImageView ivAdImgtxtLogoImg;

  /**
   * Also a TextView, with the same requirement on the layout as the detail field.
   */
  @NonNull
  public final TextView ivAdImgtxtTitle;

  /**
   * Typed as FrameLayout despite its prefix, unlike the LinearLayout close guide of the big-image
   * binding; the layout must declare a FrameLayout or subclass under this ID.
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

  /**
   * Private, so instances come only from bind once every lookup has returned a view.
   */
  private ViewAdImgTxtBinding(@NonNull LinearLayout rootView,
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
  public static ViewAdImgTxtBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdImgTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout root rather than the parent, which is the
    // view bind must search.
    View root = inflater.inflate(R.layout.view_ad_img_txt, parent, false);
    // Attachment needs a non-null parent to add the root to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdImgTxtBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's ID in id.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null; for example, if iv_ad_imgtxt_close
      // is missing, id holds R.id.iv_ad_imgtxt_close when the block is left, and the ten later IDs
      // are never searched.
      id = R.id.fl_ad_imgtxt_container;
      // findViewById searches rootView and its descendants and casts the result to the declared
      // type on assignment.
      FrameLayout flAdImgtxtContainer = rootView.findViewById(id);
      if (flAdImgtxtContainer == null) {
        break missingId;
      }

      id = R.id.fl_ad_imgtxt_logo_container;
      FrameLayout flAdImgtxtLogoContainer = rootView.findViewById(id);
      if (flAdImgtxtLogoContainer == null) {
        break missingId;
      }

      id = R.id.iv_ad_imgtxt_close;
      ImageView ivAdImgtxtClose = rootView.findViewById(id);
      if (ivAdImgtxtClose == null) {
        break missingId;
      }

      id = R.id.iv_ad_imgtxt_detail;
      TextView ivAdImgtxtDetail = rootView.findViewById(id);
      if (ivAdImgtxtDetail == null) {
        break missingId;
      }

      id = R.id.iv_ad_imgtxt_logo_icon;
      ImageView ivAdImgtxtLogoIcon = rootView.findViewById(id);
      if (ivAdImgtxtLogoIcon == null) {
        break missingId;
      }

      id = R.id.iv_ad_imgtxt_logo_img;
      ImageView ivAdImgtxtLogoImg = rootView.findViewById(id);
      if (ivAdImgtxtLogoImg == null) {
        break missingId;
      }

      id = R.id.iv_ad_imgtxt_title;
      TextView ivAdImgtxtTitle = rootView.findViewById(id);
      if (ivAdImgtxtTitle == null) {
        break missingId;
      }

      id = R.id.ll_ad_imgtxt_close_guide;
      FrameLayout llAdImgtxtCloseGuide = rootView.findViewById(id);
      if (llAdImgtxtCloseGuide == null) {
        break missingId;
      }

      id = R.id.ll_ad_imgtxt_logo_group;
      LinearLayout llAdImgtxtLogoGroup = rootView.findViewById(id);
      if (llAdImgtxtLogoGroup == null) {
        break missingId;
      }

      // These close-guide IDs are shared resource constants with the big-image layout; each lookup
      // is confined to this rootView's subtree, so only this layout's views are found.
      id = R.id.tv_ad_close_guide_confirm;
      TextView tvAdCloseGuideConfirm = rootView.findViewById(id);
      if (tvAdCloseGuideConfirm == null) {
        break missingId;
      }

      id = R.id.tv_ad_close_guide_desc;
      TextView tvAdCloseGuideDesc = rootView.findViewById(id);
      if (tvAdCloseGuideDesc == null) {
        break missingId;
      }

      id = R.id.tv_ad_close_guide_entry;
      TextView tvAdCloseGuideEntry = rootView.findViewById(id);
      if (tvAdCloseGuideEntry == null) {
        break missingId;
      }

      id = R.id.tv_ad_imgtxt_desc;
      TextView tvAdImgtxtDesc = rootView.findViewById(id);
      if (tvAdImgtxtDesc == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws even though all children were
      // found.
      return new ViewAdImgTxtBinding((LinearLayout) rootView, flAdImgtxtContainer,
          flAdImgtxtLogoContainer, ivAdImgtxtClose, ivAdImgtxtDetail, ivAdImgtxtLogoIcon,
          ivAdImgtxtLogoImg, ivAdImgtxtTitle, llAdImgtxtCloseGuide, llAdImgtxtLogoGroup,
          tvAdCloseGuideConfirm, tvAdCloseGuideDesc, tvAdCloseGuideEntry, tvAdImgtxtDesc);
    }
    // The remembered ID is turned into its package:id/name form so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
