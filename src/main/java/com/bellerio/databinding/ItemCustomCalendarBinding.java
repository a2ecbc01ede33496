/*
 * Wraps one inflated item_custom_calendar layout and keeps typed references to the five child
 * views it needs, so callers look each view up once instead of on every use. Either inflate
 * overload builds the view tree and hands it to bind. bind resolves every id under that root and
 * passes the results to the private constructor. bind can also be called on a root that was
 * inflated elsewhere. All fields are final, so a binding stays tied to the same views for its
 * whole life.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemCustomCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vLineBottom;

  private ItemCustomCalendarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMenu,
      @NonNull ImageView ivSelect, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull View vLineBottom) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.ivSelect = ivSelect;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.vLineBottom = vLineBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout
    // attributes on the root element are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still derive layout params
    // from it, and attaching is done by hand below. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_custom_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, which then reports its resource name.
    int id;
    // Lookups run in field order, so when several views are missing, the first one checked is the
    // one named in the exception: iv_menu before iv_select, and so on.
    missingId: {
      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_line_bottom;
      View vLineBottom = rootView.findViewById(id);
      if (vLineBottom == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout. Any other root type
      // fails here with a ClassCastException rather than the missing-view exception.
      return new ItemCustomCalendarBinding((RelativeLayout) rootView, ivMenu, ivSelect, tvDesc,
          tvName, vLineBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
