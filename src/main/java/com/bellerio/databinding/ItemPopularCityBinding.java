/*
 * Binds the item_popular_city layout, a LinearLayout row with a location icon and a name label.
 * The inflate overloads create the view and call bind. bind checks both children and reports the
 * first missing ID through an exception.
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

public final class ItemPopularCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView locationImage;

  @NonNull
  public final TextView nameText;

  /**
   * Only reached from bind, so both child fields are non-null.
   */
  private ItemPopularCityBinding(@NonNull LinearLayout rootView, @NonNull ImageView locationImage,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.locationImage = locationImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false, so the row is attached only through addView and only when requested;
   * a given parent still sets the layout params.
   */
  @NonNull
  public static ItemPopularCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_popular_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularCityBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked before the name; if both are absent, the message names
    // popular_city_item_location_view.
    missingId: {
      id = R.id.popular_city_item_location_view;
      ImageView locationImage = rootView.findViewById(id);
      if (locationImage == null) {
        break missingId;
      }

      id = R.id.popular_city_item_name_view;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemPopularCityBinding((LinearLayout) rootView, locationImage, nameText);
    }
    // Turns the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
