/*
 * Binds the views of a card title layout to typed final fields. inflate puts the layout's views
 * directly into the given parent and binds against that parent, while bind accepts any view whose
 * subtree holds all nine ids. Lookups run in a fixed order, and the first id with no view stops
 * the process with a NullPointerException naming it. Only bind calls the private constructor, so
 * every instance holds non-null views.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class CardCommonTitleViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view bind was given; after inflate it is the
   * parent container, not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cardTitleExtraView;

  @NonNull
  public final TextView cardTitleMoreView;

  @NonNull
  public final TextView cardTitleTitleView;

  @NonNull
  public final ImageView leftCornerIconIv;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ImageView rightCornerIconIv;

  @NonNull
  public final ImageView titleBackgroundIv;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final View vwLine;

  private CardCommonTitleViewBinding(@NonNull View rootView, @NonNull TextView cardTitleExtraView,
      @NonNull TextView cardTitleMoreView, @NonNull TextView cardTitleTitleView,
      @NonNull ImageView leftCornerIconIv, @NonNull LinearLayout llTitle,
      @NonNull ImageView rightCornerIconIv, @NonNull ImageView titleBackgroundIv,
      @NonNull ImageView titleIcon, @NonNull View vwLine) {
    this.rootView = rootView;
    this.cardTitleExtraView = cardTitleExtraView;
    this.cardTitleMoreView = cardTitleMoreView;
    this.cardTitleTitleView = cardTitleTitleView;
    this.leftCornerIconIv = leftCornerIconIv;
    this.llTitle = llTitle;
    this.rightCornerIconIv = rightCornerIconIv;
    this.titleBackgroundIv = titleBackgroundIv;
    this.titleIcon = titleIcon;
    this.vwLine = vwLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCommonTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent before any inflating, since this method
    // needs a container to inflate into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind searches parent
    // rather than a returned layout root; the binding's root is therefore the caller's container,
    // which may also hold other views.
    inflater.inflate(R.layout.card_common_title_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CardCommonTitleViewBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be named in the error.
    int id;
    // Each null lookup breaks out to the error path below, and the return is reached only after
    // all nine views are found.
    missingId: {
      id = R.id.card_title_extra_view;
      TextView cardTitleExtraView = rootView.findViewById(R.id.card_title_extra_view);
      if (cardTitleExtraView == null) {
        break missingId;
      }

      id = R.id.card_title_more_view;
      TextView cardTitleMoreView = rootView.findViewById(R.id.card_title_more_view);
      if (cardTitleMoreView == null) {
        break missingId;
      }

      id = R.id.card_title_title_view;
      TextView cardTitleTitleView = rootView.findViewById(R.id.card_title_title_view);
      if (cardTitleTitleView == null) {
        break missingId;
      }

      id = R.id.left_corner_icon_iv;
      ImageView leftCornerIconIv = rootView.findViewById(R.id.left_corner_icon_iv);
      if (leftCornerIconIv == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.right_corner_icon_iv;
      ImageView rightCornerIconIv = rootView.findViewById(R.id.right_corner_icon_iv);
      if (rightCornerIconIv == null) {
        break missingId;
      }

      id = R.id.title_background_iv;
      ImageView titleBackgroundIv = rootView.findViewById(R.id.title_background_iv);
      if (titleBackgroundIv == null) {
        break missingId;
      }

      id = R.id.title_icon;
      ImageView titleIcon = rootView.findViewById(R.id.title_icon);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.vw_line;
      View vwLine = rootView.findViewById(R.id.vw_line);
      if (vwLine == null) {
        break missingId;
      }

      return new CardCommonTitleViewBinding(rootView, cardTitleExtraView, cardTitleMoreView,
          cardTitleTitleView, leftCornerIconIv, llTitle, rightCornerIconIv, titleBackgroundIv,
          titleIcon, vwLine);
    }
    // id still holds the id of the failed lookup; for example, if title_icon is missing, id was
    // set to R.id.title_icon just before that lookup, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
