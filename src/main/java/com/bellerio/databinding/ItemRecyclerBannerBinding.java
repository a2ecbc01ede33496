/*
 * Binds the item_recycler_banner layout, a LinearLayout with an icon image and a text label. The
 * inflate overloads produce the tree and pass it to bind. bind finds both children by ID and
 * throws, naming the first absent one.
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

public final class ItemRecyclerBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Parameter order puts the text before the image, the reverse of the lookup order in bind.
   */
  private ItemRecyclerBannerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bannerText, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.bannerText = bannerText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then attaches with addView only if attachToParent is true; parent must then
   * be non-null.
   */
  @NonNull
  public static ItemRecyclerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerBannerBinding bind(@NonNull View rootView) {
    int id;
    // iv is checked before tv, so a layout missing both reports iv.
    missingId: {
      id = R.id.iv;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView bannerText = rootView.findViewById(id);
      if (bannerText == null) {
        break missingId;
      }

      // The root cast comes after both lookups succeed, and it requires the root to be a
      // LinearLayout.
      return new ItemRecyclerBannerBinding((LinearLayout) rootView, bannerText, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
