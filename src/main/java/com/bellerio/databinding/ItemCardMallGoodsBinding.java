/*
 * Binds a mall-goods card: a RelativeLayout root with a thumbnail, description and title text, and
 * a divider view. inflate creates the card, optionally attaches it and calls bind. bind reuses the
 * root as the content layout and finds the other four views by id in order. It throws with the
 * resource name of the first one missing.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.ShapedImageView;

public final class ItemCardMallGoodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapedImageView thumbnailView;

  /**
   * The same object as rootView; bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View dividerView;

  private ItemCardMallGoodsBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapedImageView thumbnailView, @NonNull RelativeLayout contentLayout,
      @NonNull TextView descView, @NonNull TextView titleView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.thumbnailView = thumbnailView;
    this.contentLayout = contentLayout;
    this.descView = descView;
    this.titleView = titleView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardMallGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardMallGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_card_mall_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardMallGoodsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Order decides which failure shows: a missing iv_thumbnail is reported before the root cast
    // below is tried, while a wrong root type with the thumbnail present fails with
    // ClassCastException before desc, title or divider are searched.
    missingId: {
      id = R.id.iv_thumbnail;
      ShapedImageView thumbnailView = rootView.findViewById(id);
      if (thumbnailView == null) {
        break missingId;
      }

      // Cannot be missing, but throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tv_card_mall_item_desc;
      TextView descView = rootView.findViewById(id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // Fetched as a plain View, so any view class with this id satisfies the check.
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is passed as both rootView and contentLayout.
      return new ItemCardMallGoodsBinding((RelativeLayout) rootView, thumbnailView, contentLayout,
          descView, titleView, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
