/*
 * Binds the activity_bless_music_menu layout's title bar, network-error views and music list to
 * typed fields. inflate turns the layout into a tree and hands its root to bind. bind searches
 * seven ids in a fixed order. It either builds the binding with all of them or throws a
 * NullPointerException naming the first id it could not find. The fields are set once and are
 * never null on a built binding.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ActivityBlessMusicMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout activityTitleBar;

  /**
   * Filled from R.id.iv_network_error, whose prefix differs from the field name.
   */
  @NonNull
  public final ImageView networkErrorImage;

  @NonNull
  public final RelativeLayout networkErrorLayout;

  /**
   * Filled from R.id.rv_bless_music_list. Nothing in this binding sets its adapter or layout
   * manager; that is left to the code using it.
   */
  @NonNull
  public final RecyclerView blessMusicList;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleDateTextView;

  /**
   * Filled from R.id.tv_network_error_hint.
   */
  @NonNull
  public final TextView networkErrorHint;

  private ActivityBlessMusicMenuBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout activityTitleBar, @NonNull ImageView networkErrorImage,
      @NonNull RelativeLayout networkErrorLayout, @NonNull RecyclerView blessMusicList,
      @NonNull ImageView titleBack, @NonNull TextView titleDateTextView,
      @NonNull TextView networkErrorHint) {
    this.rootView = rootView;
    this.activityTitleBar = activityTitleBar;
    this.networkErrorImage = networkErrorImage;
    this.networkErrorLayout = networkErrorLayout;
    this.blessMusicList = blessMusicList;
    this.titleBack = titleBack;
    this.titleDateTextView = titleDateTextView;
    this.networkErrorHint = networkErrorHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlessMusicMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlessMusicMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added to parent by hand below,
    // which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_bless_music_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlessMusicMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activity_title_bar;
      RelativeLayout activityTitleBar = (RelativeLayout) rootView.findViewById(id);
      if (activityTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_network_error;
      ImageView networkErrorImage = (ImageView) rootView.findViewById(id);
      if (networkErrorImage == null) {
        break missingId;
      }

      id = R.id.rl_network_error;
      RelativeLayout networkErrorLayout = (RelativeLayout) rootView.findViewById(id);
      if (networkErrorLayout == null) {
        break missingId;
      }

      // Lookups run top to bottom. If rv_bless_music_list is absent, the break happens at this
      // step with id still holding its value, so the message names the list and the last three ids
      // are never searched.
      id = R.id.rv_bless_music_list;
      RecyclerView blessMusicList = (RecyclerView) rootView.findViewById(id);
      if (blessMusicList == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = (ImageView) rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_date_text_view;
      TextView titleDateTextView = (TextView) rootView.findViewById(id);
      if (titleDateTextView == null) {
        break missingId;
      }

      id = R.id.tv_network_error_hint;
      TextView networkErrorHint = (TextView) rootView.findViewById(id);
      if (networkErrorHint == null) {
        break missingId;
      }

      return new ActivityBlessMusicMenuBinding((LinearLayout) rootView, activityTitleBar,
          networkErrorImage, networkErrorLayout, blessMusicList, titleBack, titleDateTextView,
          networkErrorHint);
    }
    // Resolves the id that was stored before the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
