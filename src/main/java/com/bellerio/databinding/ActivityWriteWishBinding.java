/*
 * Holds typed references to the wish-writing screen's views: the title bar, the name and wish text
 * fields, the scrolling list area, and the decorative curtain, light and image views. The inflate
 * overloads inflate the layout and pass its root to bind. bind resolves eighteen children by ID in
 * a fixed order, stops at the first one absent and throws with its resource name. Only when all
 * eighteen are present does bind call the private constructor, so every field of an instance
 * refers to a found view and none is reassigned.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.MeasureListView;

public final class ActivityWriteWishBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is private and exposed through getRoot, typed as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final EditText userEdit;

  @NonNull
  public final EditText wishEdit;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final LinearLayout wishEditLayout;

  @NonNull
  public final TextView wordLimitText;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MeasureListView wishListView;

  @NonNull
  public final ScrollView wishScrollView;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final ImageView curtainImage;

  @NonNull
  public final ImageView curtainBottomImage;

  @NonNull
  public final ImageView godImage;

  @NonNull
  public final ImageView lightImage;

  @NonNull
  public final TextView signifyText;

  @NonNull
  public final TextView wishTitleText;

  /**
   * Private, so instances exist only after bind has checked every view it passes in for null.
   */
  private ActivityWriteWishBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout titleBar, @NonNull EditText userEdit, @NonNull EditText wishEdit,
      @NonNull ImageView backgroundImage, @NonNull LinearLayout scrollLayout,
      @NonNull LinearLayout wishEditLayout, @NonNull TextView wordLimitText,
      @NonNull ImageView titleBack, @NonNull TextView titleText,
      @NonNull MeasureListView wishListView, @NonNull ScrollView wishScrollView,
      @NonNull TextView submitText, @NonNull ImageView curtainImage,
      @NonNull ImageView curtainBottomImage, @NonNull ImageView godImage,
      @NonNull ImageView lightImage, @NonNull TextView signifyText,
      @NonNull TextView wishTitleText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.userEdit = userEdit;
    this.wishEdit = wishEdit;
    this.backgroundImage = backgroundImage;
    this.scrollLayout = scrollLayout;
    this.wishEditLayout = wishEditLayout;
    this.wordLimitText = wordLimitText;
    this.titleBack = titleBack;
    this.titleText = titleText;
    this.wishListView = wishListView;
    this.wishScrollView = wishScrollView;
    this.submitText = submitText;
    this.curtainImage = curtainImage;
    this.curtainBottomImage = curtainBottomImage;
    this.godImage = godImage;
    this.lightImage = lightImage;
    this.signifyText = signifyText;
    this.wishTitleText = wishTitleText;
  }

  /**
   * The covariant return type lets callers use LinearLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent and no container layout parameters. The caller is
   * responsible for adding the root to a hierarchy.
   */
  @NonNull
  public static ActivityWriteWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated layout rather than the parent, so bind
    // always receives this layout's root. The parent argument only decides which layout parameters
    // that root gets.
    View root = inflater.inflate(R.layout.activity_write_wish, parent, false);
    // attachToParent true is valid only with a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteWishBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so the value left after a break is the ID whose lookup
    // returned null.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor call. Success
    // always leaves through the return inside the block.
    missingId: {
      id = R.id.activity_title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.edit_user;
      EditText userEdit = rootView.findViewById(id);
      if (userEdit == null) {
        break missingId;
      }

      id = R.id.edit_wish;
      EditText wishEdit = rootView.findViewById(id);
      if (wishEdit == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ll_scroll_layout;
      LinearLayout scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.ll_wish_edit_layout;
      LinearLayout wishEditLayout = rootView.findViewById(id);
      if (wishEditLayout == null) {
        break missingId;
      }

      id = R.id.text_word_limit;
      TextView wordLimitText = rootView.findViewById(id);
      if (wordLimitText == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wish_listview;
      MeasureListView wishListView = rootView.findViewById(id);
      if (wishListView == null) {
        break missingId;
      }

      id = R.id.wish_scrollview;
      ScrollView wishScrollView = rootView.findViewById(id);
      if (wishScrollView == null) {
        break missingId;
      }

      id = R.id.wish_submit;
      TextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.wish_write_god_detail_curtain;
      ImageView curtainImage = rootView.findViewById(id);
      if (curtainImage == null) {
        break missingId;
      }

      id = R.id.wish_write_god_detail_curtain_bottom;
      ImageView curtainBottomImage = rootView.findViewById(id);
      if (curtainBottomImage == null) {
        break missingId;
      }

      id = R.id.wish_write_god_detail_god_image;
      ImageView godImage = rootView.findViewById(id);
      if (godImage == null) {
        break missingId;
      }

      id = R.id.wish_write_god_detail_light;
      ImageView lightImage = rootView.findViewById(id);
      if (lightImage == null) {
        break missingId;
      }

      id = R.id.wish_write_god_detail_signify;
      TextView signifyText = rootView.findViewById(id);
      if (signifyText == null) {
        break missingId;
      }

      id = R.id.wish_write_god_wish_title;
      TextView wishTitleText = rootView.findViewById(id);
      if (wishTitleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Another root type throws
      // ClassCastException here, after all eighteen lookups have succeeded.
      return new ActivityWriteWishBinding((LinearLayout) rootView, titleBar, userEdit, wishEdit,
          backgroundImage, scrollLayout, wishEditLayout, wordLimitText, titleBack, titleText,
          wishListView, wishScrollView, submitText, curtainImage, curtainBottomImage, godImage,
          lightImage, signifyText, wishTitleText);
    }
    // Only reached via a break. getResourceName gives, for example, com.bellerio:id/wish_submit
    // when the submit view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a single missing view. Lookups after the failed one are skipped, so other absent
    // views stay unreported until this one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
