/*
 * Binds the item_question layout: a LinearLayout root, a RelativeLayout content area, a shaped
 * thumbnail and four text views. Each inflate overload builds the tree and calls bind. bind checks
 * six children by ID in a fixed order and throws at the first absent one. Otherwise it returns an
 * immutable holder whose fields are all non-null.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.ShapedImageView;

public final class ItemQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the rl_content ID; findViewById searches only this row's own view tree, so the same
   * ID in another layout does not clash.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView goodCommentRateText;

  @NonNull
  public final TextView questionersText;

  @NonNull
  public final ShapedImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow field order, not lookup order; bind reorders the found views when calling.
   */
  private ItemQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView descText,
      @NonNull TextView goodCommentRateText, @NonNull TextView questionersText,
      @NonNull ShapedImageView thumbnailImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.descText = descText;
    this.goodCommentRateText = goodCommentRateText;
    this.questionersText = questionersText;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated detached, and parent only provides layout params. addView attaches the
   * row if attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id at the failing view. For example, a
    // layout lacking both tv_desc and tv_title reports tv_desc.
    missingId: {
      id = R.id.iv_thumbnail;
      ShapedImageView thumbnailImage = rootView.findViewById(id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_good_comment_rate;
      TextView goodCommentRateText = rootView.findViewById(id);
      if (goodCommentRateText == null) {
        break missingId;
      }

      id = R.id.tv_questioners;
      TextView questionersText = rootView.findViewById(id);
      if (questionersText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed.
      return new ItemQuestionBinding((LinearLayout) rootView, contentLayout, descText,
          goodCommentRateText, questionersText, thumbnailImage, titleText);
    }
    // The failing ID's resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
