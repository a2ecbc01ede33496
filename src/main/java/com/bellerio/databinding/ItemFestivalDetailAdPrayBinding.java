/*
 * Binds the three text views of an ad layout with a RelativeLayout root into typed fields. Both
 * inflate overloads build the tree and end in bind, which checks button, description and title in
 * that order, then constructs the binding. The first missing ID becomes the message of a
 * NullPointerException.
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

public final class ItemFestivalDetailAdPrayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDetailAdPrayBtn;

  @NonNull
  public final TextView tvDetailAdPrayDesc;

  @NonNull
  public final TextView tvDetailAdPrayTitle;

  private ItemFestivalDetailAdPrayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDetailAdPrayBtn, @NonNull TextView tvDetailAdPrayDesc,
      @NonNull TextView tvDetailAdPrayTitle) {
    this.rootView = rootView;
    this.tvDetailAdPrayBtn = tvDetailAdPrayBtn;
    this.tvDetailAdPrayDesc = tvDetailAdPrayDesc;
    this.tvDetailAdPrayTitle = tvDetailAdPrayTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFestivalDetailAdPrayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFestivalDetailAdPrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached but with the parent supplies matching layout params; addView below
    // attaches only on request and fails on a null parent.
    View root = inflater.inflate(R.layout.item_festival_detail_ad_pray, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFestivalDetailAdPrayBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and reports the first one that is missing.
    int id;
    // id keeps the last ID tried, so after a break it names the missing view; if both desc and
    // title are missing, only desc is reported because the lookup stops there.
    missingId: {
      id = R.id.tv_detail_ad_pray_btn;
      TextView tvDetailAdPrayBtn = (TextView) rootView.findViewById(id);
      if (tvDetailAdPrayBtn == null) {
        break missingId;
      }

      id = R.id.tv_detail_ad_pray_desc;
      TextView tvDetailAdPrayDesc = (TextView) rootView.findViewById(id);
      if (tvDetailAdPrayDesc == null) {
        break missingId;
      }

      id = R.id.tv_detail_ad_pray_title;
      TextView tvDetailAdPrayTitle = (TextView) rootView.findViewById(id);
      if (tvDetailAdPrayTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, or it throws ClassCastException.
      return new ItemFestivalDetailAdPrayBinding((RelativeLayout) rootView, tvDetailAdPrayBtn,
          tvDetailAdPrayDesc, tvDetailAdPrayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
