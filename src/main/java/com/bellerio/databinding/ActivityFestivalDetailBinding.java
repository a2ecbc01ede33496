/*
 * Gives typed, non-null references to the views of the activity_festival_detail layout, whose root
 * is a RelativeLayout. The layout holds two RecyclerViews, a background image, an empty-state
 * layout with its image and text, and title-bar views. inflate builds the layout and calls bind.
 * bind looks up all eight children by ID in ascending order of ID name. It throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ActivityFestivalDetailBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots of the other bindings here, this root is a RelativeLayout, and
   * bind casts to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView festivalBg;

  /**
   * Found by R.id.plv_festival_detail.
   */
  @NonNull
  public final RecyclerView festivalDetailList;

  /**
   * Found by R.id.rv_festival_tab.
   */
  @NonNull
  public final RecyclerView festivalTabList;

  @NonNull
  public final RelativeLayout oneFestivalDetailEmptyLayout;

  /**
   * Despite its name this is an ImageView, found by R.id.iv_title_bar_back.
   */
  @NonNull
  public final ImageView titleBar;

  /**
   * A FrameLayout found by R.id.activity_title_bar, the ID that other bindings here map to a
   * RelativeLayout titleBar.
   */
  @NonNull
  public final FrameLayout titleBar_title_bar;

  /**
   * This and tvPlaceHolderText are found by R.id.festivals_in_day_empty_image and
   * festivals_in_day_empty_text.
   */
  @NonNull
  public final ImageView tvPlaceHolderImage;

  @NonNull
  public final TextView tvPlaceHolderText;

  private ActivityFestivalDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView festivalBg, @NonNull RecyclerView festivalDetailList,
      @NonNull RecyclerView festivalTabList,
      @NonNull RelativeLayout oneFestivalDetailEmptyLayout, @NonNull ImageView titleBar,
      @NonNull FrameLayout titleBar_title_bar,
      @NonNull ImageView tvPlaceHolderImage, @NonNull TextView tvPlaceHolderText) {
    this.rootView = rootView;
    this.festivalBg = festivalBg;
    this.festivalDetailList = festivalDetailList;
    this.festivalTabList = festivalTabList;
    this.oneFestivalDetailEmptyLayout = oneFestivalDetailEmptyLayout;
    this.titleBar = titleBar;
    this.titleBar_title_bar = titleBar_title_bar;
    this.tvPlaceHolderImage = tvPlaceHolderImage;
    this.tvPlaceHolderText = tvPlaceHolderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFestivalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFestivalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Attaching is the optional addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_festival_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFestivalDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    // id holds the ID under lookup. When several views are missing, the earliest name wins, for
    // example festivals_in_day_empty_image over iv_festival_bg.
    missingId: {
      id = R.id.activity_title_bar;
      FrameLayout titleBar_title_bar = rootView.findViewById(id);
      if (titleBar_title_bar == null) {
        break missingId;
      }

      id = R.id.festivals_in_day_empty_image;
      ImageView tvPlaceHolderImage = rootView.findViewById(id);
      if (tvPlaceHolderImage == null) {
        break missingId;
      }

      id = R.id.festivals_in_day_empty_text;
      TextView tvPlaceHolderText = rootView.findViewById(id);
      if (tvPlaceHolderText == null) {
        break missingId;
      }

      id = R.id.iv_festival_bg;
      ImageView festivalBg = rootView.findViewById(id);
      if (festivalBg == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_back;
      ImageView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.one_festival_detail_empty_layout;
      RelativeLayout oneFestivalDetailEmptyLayout = rootView.findViewById(id);
      if (oneFestivalDetailEmptyLayout == null) {
        break missingId;
      }

      id = R.id.plv_festival_detail;
      RecyclerView festivalDetailList = rootView.findViewById(id);
      if (festivalDetailList == null) {
        break missingId;
      }

      id = R.id.rv_festival_tab;
      RecyclerView festivalTabList = rootView.findViewById(id);
      if (festivalTabList == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException for any other root type, even when every
      // ID was found.
      return new ActivityFestivalDetailBinding((RelativeLayout) rootView, festivalBg,
          festivalDetailList, festivalTabList, oneFestivalDetailEmptyLayout, titleBar,
          titleBar_title_bar, tvPlaceHolderImage, tvPlaceHolderText);
    }
    // Reports the failing ID by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
