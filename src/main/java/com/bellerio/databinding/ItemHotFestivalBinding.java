/*
 * Binds a layout rooted at a LinearLayout to one nested LinearLayout and six TextViews, all held
 * in final fields. Instances come only from bind, which the inflate overloads call after inflating
 * and optionally attaching the layout. bind resolves the seven children in order and throws on the
 * first missing one, so no field is null.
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

public final class ItemHotFestivalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout headerParent;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final TextView itemHeader;

  @NonNull
  public final TextView itemLeftDays;

  @NonNull
  public final TextView itemLunarDate;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemWeek;

  /**
   * Only bind calls this, and the parameter order matches the order of lookups in bind.
   */
  private ItemHotFestivalBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout headerParent, @NonNull TextView itemDate,
      @NonNull TextView itemHeader, @NonNull TextView itemLeftDays,
      @NonNull TextView itemLunarDate, @NonNull TextView itemName, @NonNull TextView itemWeek) {
    this.root = root;
    this.headerParent = headerParent;
    this.itemDate = itemDate;
    this.itemHeader = itemHeader;
    this.itemLeftDays = itemLeftDays;
    this.itemLunarDate = itemLunarDate;
    this.itemName = itemName;
    this.itemWeek = itemWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHotFestivalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attaching; the caller must add the
    // returned root to a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotFestivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. Attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hot_festival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotFestivalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If the header container and the date resolve but tv_festival_item_header is missing, the
      // remaining four lookups are skipped and id equals R.id.tv_festival_item_header when the
      // exception is built.
      id = R.id.ll_festival_item_header_parent;
      LinearLayout headerParent = rootView.findViewById(id);
      if (headerParent == null) {
        break missingId;
      }

      id = R.id.tv_festival_item_date;
      TextView itemDate = rootView.findViewById(id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.tv_festival_item_header;
      TextView itemHeader = rootView.findViewById(id);
      if (itemHeader == null) {
        break missingId;
      }

      id = R.id.tv_festival_item_left_days;
      TextView itemLeftDays = rootView.findViewById(id);
      if (itemLeftDays == null) {
        break missingId;
      }

      id = R.id.tv_festival_item_lunar_date;
      TextView itemLunarDate = rootView.findViewById(id);
      if (itemLunarDate == null) {
        break missingId;
      }

      id = R.id.tv_festival_item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.tv_festival_item_week;
      TextView itemWeek = rootView.findViewById(id);
      if (itemWeek == null) {
        break missingId;
      }

      return new ItemHotFestivalBinding((LinearLayout) rootView, headerParent, itemDate, itemHeader,
          itemLeftDays, itemLunarDate, itemName, itemWeek);
    }
    // Reached only through a break, with id set to the failed lookup; getResourceName turns that
    // integer into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
