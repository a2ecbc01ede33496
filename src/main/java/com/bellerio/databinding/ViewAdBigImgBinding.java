/*
 * Gives typed access to the views of the view_ad_big_img layout: a media container, a logo group
 * with icon and image, a close button, title, detail and description texts, and a close-guide
 * group with confirm, description and entry texts. Inflation produces the root unattached,
 * optionally adds it to the parent, and passes it to bind. bind resolves thirteen child IDs in a
 * fixed order and either returns a fully populated binding through the private constructor or
 * throws naming the first missing ID. All fields are final, so one binding always refers to one
 * view tree.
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

public final class ViewAdBigImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAdBigimgContainer;

  @NonNull
  public final FrameLayout flAdBigimgLogoContainer;

  @NonNull
  public final ImageView ivAdBigimgClose;

  /**
   * Despite its prefix this field is a TextView, and bind assigns its lookup to that type, so the
   * layout must declare a TextView or subclass under iv_ad_bigimg_detail.
   */
  @NonNull
  public final TextView ivAdBigimgDetail;

  @NonNull
  public final ImageView ivAdBigimgLogoIcon;

  @NonNull
  public final ImageView ivAdBigimgLogoImg;

  /**
   * Also a TextView despite its prefix; a view of any other class under iv_ad_bigimg_title throws
   * ClassCastException in bind.
   */
  @NonNull
  public final TextView ivAdBigimgTitle;

  /**
   * Typed as LinearLayout here, whereas the image-text binding types its close guide as
   * FrameLayout, so code shared by both must not assume one container class.
   */
  @NonNull
  public final LinearLayout llAdBigimgCloseGuide;

  @NonNull
  public final LinearLayout llAdBigimgLogoGroup;

  @NonNull
  public final TextView tvAdBigimgDesc;

  @NonNull
  public final TextView tvAdCloseGuideConfirm;

  @NonNull
  public final TextView tvAdCloseGuideDesc;

  @NonNull
  public final TextView tvAdCloseGuideEntry;

  /**
   * Private, so a binding is only built by bind after all thirteen lookups have succeeded.
   */
  private ViewAdBigImgBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAdBigimgContainer, @NonNull FrameLayout flAdBigimgLogoContainer,
      @NonNull ImageView ivAdBigimgClose, @NonNull TextView ivAdBigimgDetail,
      @NonNull ImageView ivAdBigimgLogoIcon, @NonNull ImageView ivAdBigimgLogoImg,
      @NonNull TextView ivAdBigimgTitle, @NonNull LinearLayout llAdBigimgCloseGuide,
      @NonNull LinearLayout llAdBigimgLogoGroup, @NonNull TextView tvAdBigimgDesc,
      @NonNull TextView tvAdCloseGuideConfirm, @NonNull TextView tvAdCloseGuideDesc,
      @NonNull TextView tvAdCloseGuideEntry) {
    this.rootView = rootView;
    this.flAdBigimgContainer = flAdBigimgContainer;
    this.flAdBigimgLogoContainer = flAdBigimgLogoContainer;
    this.ivAdBigimgClose = ivAdBigimgClose;
    this.ivAdBigimgDetail = ivAdBigimgDetail;
    this.ivAdBigimgLogoIcon = ivAdBigimgLogoIcon;
    this.ivAdBigimgLogoImg = ivAdBigimgLogoImg;
    this.ivAdBigimgTitle = ivAdBigimgTitle;
    this.llAdBigimgCloseGuide = llAdBigimgCloseGuide;
    this.llAdBigimgLogoGroup = llAdBigimgLogoGroup;
    this.tvAdBigimgDesc = tvAdBigimgDesc;
    this.tvAdCloseGuideConfirm = tvAdCloseGuideConfirm;
    this.tvAdCloseGuideDesc = tvAdCloseGuideDesc;
    this.tvAdCloseGuideEntry = tvAdCloseGuideEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdBigImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdBigImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root instead of the parent; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_ad_big_img, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdBigImgBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's ID in id.
    int id;
    missingId: {
      // Thirteen lookups run in field order and stop at the first null; for example, if only
      // tv_ad_close_guide_entry is absent, twelve lookups succeed and id ends holding
      // R.id.tv_ad_close_guide_entry.
      id = R.id.fl_ad_bigimg_container;
      // The generic findViewById result is cast on assignment, so a view of the wrong class under
      // an ID throws ClassCastException rather than failing the null check.
      FrameLayout flAdBigimgContainer = rootView.findViewById(id);
      if (flAdBigimgContainer == null) {
        break missingId;
      }

      id = R.id.fl_ad_bigimg_logo_container;
      FrameLayout flAdBigimgLogoContainer = rootView.findViewById(id);
      if (flAdBigimgLogoContainer == null) {
        break missingId;
      }

      id = R.id.iv_ad_bigimg_close;
      ImageView ivAdBigimgClose = rootView.findViewById(id);
      if (ivAdBigimgClose == null) {
        break missingId;
      }

      id = R.id.iv_ad_bigimg_detail;
      TextView ivAdBigimgDetail = rootView.findViewById(id);
      if (ivAdBigimgDetail == null) {
        break missingId;
      }

      id = R.id.iv_ad_bigimg_logo_icon;
      ImageView ivAdBigimgLogoIcon = rootView.findViewById(id);
      if (ivAdBigimgLogoIcon == null) {
        break missingId;
      }

      id = R.id.iv_ad_bigimg_logo_img;
      ImageView ivAdBigimgLogoImg = rootView.findViewById(id);
      if (ivAdBigimgLogoImg == null) {
        break missingId;
      }

      id = R.id.iv_ad_bigimg_title;
      TextView ivAdBigimgTitle = rootView.findViewById(id);
      if (ivAdBigimgTitle == null) {
        break missingId;
      }

      id = R.id.ll_ad_bigimg_close_guide;
      LinearLayout llAdBigimgCloseGuide = rootView.findViewById(id);
      if (llAdBigimgCloseGuide == null) {
        break missingId;
      }

      id = R.id.ll_ad_bigimg_logo_group;
      LinearLayout llAdBigimgLogoGroup = rootView.findViewById(id);
      if (llAdBigimgLogoGroup == null) {
        break missingId;
      }

      id = R.id.tv_ad_bigimg_desc;
      TextView tvAdBigimgDesc = rootView.findViewById(id);
      if (tvAdBigimgDesc == null) {
        break missingId;
      }

      // The tv_ad_close_guide_* IDs are the same resource constants used by the image-text
      // binding; findViewById searches only within rootView's subtree, so each binding finds the
      // copies in its own layout.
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

      // Even with every child found, a root that is not a LinearLayout fails this cast.
      return new ViewAdBigImgBinding((LinearLayout) rootView, flAdBigimgContainer,
          flAdBigimgLogoContainer, ivAdBigimgClose, ivAdBigimgDetail, ivAdBigimgLogoIcon,
          ivAdBigimgLogoImg, ivAdBigimgTitle, llAdBigimgCloseGuide, llAdBigimgLogoGroup,
          tvAdBigimgDesc, tvAdCloseGuideConfirm, tvAdCloseGuideDesc, tvAdCloseGuideEntry);
    }
    // getResourceName gives the package:id/name form of the remembered ID, so the message names
    // the exact missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
