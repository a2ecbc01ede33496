/*
 * Wraps a view hierarchy that contains an ad image and a close image, giving typed access to both.
 * inflate adds the layout's views directly into the caller's parent and then binds against that
 * parent, so the parent itself becomes the root that getRoot returns. bind can also be used on any
 * view that already contains both IDs.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewFloatingAdBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final ImageView closeImage;

  private ViewFloatingAdBottomLayoutBinding(@NonNull View rootView, @NonNull ImageView adImage,
      @NonNull ImageView closeImage) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingAdBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still set to the ID that failed, so
    // the exception below names exactly the missing view.
    missingId: {
      id = R.id.iv_ad;
      ImageView adImage = (ImageView) rootView.findViewById(id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      return new ViewFloatingAdBottomLayoutBinding(rootView, adImage, closeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewFloatingAdBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_floating_ad_bottom_layout, parent);
    return bind(parent);
  }
}
