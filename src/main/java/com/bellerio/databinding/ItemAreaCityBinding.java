/*
 * Binds a city row: a LinearLayout root with a location icon and a name label. Both inflate
 * overloads end in bind, which finds the two children by id. bind throws a NullPointerException
 * with the resource name of the first child it cannot find, or returns a holder with the children
 * in fields.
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

public final class ItemAreaCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView locationView;

  @NonNull
  public final TextView nameView;

  private ItemAreaCityBinding(@NonNull LinearLayout rootView, @NonNull ImageView locationView,
      @NonNull TextView nameView) {
    this.rootView = rootView;
    this.locationView = locationView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the view lets the parent supply layout
    // params while keeping attachment optional; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_area_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaCityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in field order, so if both children are absent only area_city_item_location_view
    // is reported, because the first break skips the second lookup.
    missingId: {
      id = R.id.area_city_item_location_view;
      ImageView locationView = rootView.findViewById(id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.area_city_item_name_view;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemAreaCityBinding((LinearLayout) rootView, locationView, nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
