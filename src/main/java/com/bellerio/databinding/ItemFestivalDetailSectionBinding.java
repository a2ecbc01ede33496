/*
 * Binds a section layout's description and title text views, under a LinearLayout root, into typed
 * fields. inflate builds the tree and calls bind, which looks up each ID in turn. It then either
 * constructs the binding or throws a NullPointerException naming the first ID not found.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemFestivalDetailSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDetailSectionDesc;

  @NonNull
  public final TextView tvDetailSectionTitle;

  private ItemFestivalDetailSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDetailSectionDesc, @NonNull TextView tvDetailSectionTitle) {
    this.rootView = rootView;
    this.tvDetailSectionDesc = tvDetailSectionDesc;
    this.tvDetailSectionTitle = tvDetailSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFestivalDetailSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFestivalDetailSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the addView below is the only attach step; a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_festival_detail_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFestivalDetailSectionBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and reports the first one that is missing.
    int id;
    // Lookup order is description, then title, so with both missing the message names
    // tv_detail_section_desc.
    missingId: {
      id = R.id.tv_detail_section_desc;
      TextView tvDetailSectionDesc = (TextView) rootView.findViewById(id);
      if (tvDetailSectionDesc == null) {
        break missingId;
      }

      id = R.id.tv_detail_section_title;
      TextView tvDetailSectionTitle = (TextView) rootView.findViewById(id);
      if (tvDetailSectionTitle == null) {
        break missingId;
      }

      return new ItemFestivalDetailSectionBinding((LinearLayout) rootView, tvDetailSectionDesc,
          tvDetailSectionTitle);
    }
    // Reached only by a break, so id is the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
