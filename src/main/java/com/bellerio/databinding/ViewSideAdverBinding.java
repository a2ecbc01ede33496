/*
 * Binds the side ad layout to its seven child views. inflate adds the layout's views straight into
 * a required parent and binds that parent, so the parent becomes the root. bind can also be called
 * on any view that already holds these ids. It looks the views up in a fixed order and builds the
 * binding only when all seven are present.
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
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.MaskableImageView;

public final class ViewSideAdverBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout adMobFloat;

  @NonNull
  public final FrameLayout adMobImgtextContainer;

  @NonNull
  public final LinearLayout adMobImgtextContent;

  @NonNull
  public final MaskableImageView adPrivate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvTitle;

  private ViewSideAdverBinding(@NonNull View rootView, @NonNull FrameLayout adMobFloat,
      @NonNull FrameLayout adMobImgtextContainer, @NonNull LinearLayout adMobImgtextContent,
      @NonNull MaskableImageView adPrivate, @NonNull ImageView ivClose, @NonNull ImageView ivImg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adMobFloat = adMobFloat;
    this.adMobImgtextContainer = adMobImgtextContainer;
    this.adMobImgtextContent = adMobImgtextContent;
    this.adPrivate = adPrivate;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSideAdverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message "parent"
    // before the inflater is reached, even though the parameter is marked NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the inflated views to parent, so
    // the result is bound from parent itself and the inflater's return value is not needed.
    inflater.inflate(R.layout.view_side_adver, parent);
    // bind searches the whole parent, so a view already in it with one of these ids may be found
    // instead of the newly added one.
    return bind(parent);
  }

  @NonNull
  public static ViewSideAdverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so the error names exactly the view that
      // failed. For example, if ad_mob_float is found but ad_mob_imgtext_container is not, id
      // still holds ad_mob_imgtext_container when the block is left.
      id = R.id.ad_mob_float;
      FrameLayout adMobFloat = (FrameLayout) rootView.findViewById(id);
      if (adMobFloat == null) {
        break missingId;
      }

      id = R.id.ad_mob_imgtext_container;
      FrameLayout adMobImgtextContainer = (FrameLayout) rootView.findViewById(id);
      if (adMobImgtextContainer == null) {
        break missingId;
      }

      id = R.id.ad_mob_imgtext_content;
      LinearLayout adMobImgtextContent = (LinearLayout) rootView.findViewById(id);
      if (adMobImgtextContent == null) {
        break missingId;
      }

      id = R.id.ad_private;
      // A view with this id that is not a MaskableImageView fails the cast with ClassCastException
      // rather than the missing-view error.
      MaskableImageView adPrivate = (MaskableImageView) rootView.findViewById(id);
      if (adPrivate == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = (ImageView) rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewSideAdverBinding(rootView, adMobFloat, adMobImgtextContainer,
          adMobImgtextContent, adPrivate, ivClose, ivImg, tvTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
