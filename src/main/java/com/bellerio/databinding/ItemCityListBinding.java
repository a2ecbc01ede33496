/*
 * Binds a city-list row: a LinearLayout root with a clear icon and a name label. Both inflate
 * overloads lead to bind. bind finds the two children by id. It throws with the first missing
 * child's resource name or returns a holder with the children in fields.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemCityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearView;

  @NonNull
  public final TextView nameView;

  private ItemCityListBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearView,
      @NonNull TextView nameView) {
    this.rootView = rootView;
    this.clearView = clearView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_city_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The clear icon is searched first, so if both children are absent only
    // choose_city_list_item_clear_view is named.
    missingId: {
      id = R.id.choose_city_list_item_clear_view;
      ImageView clearView = rootView.findViewById(id);
      if (clearView == null) {
        break missingId;
      }

      id = R.id.choose_city_list_item_name_view;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, which happens only after both
      // lookups pass.
      return new ItemCityListBinding((LinearLayout) rootView, clearView, nameView);
    }
    // Converts the numeric id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
