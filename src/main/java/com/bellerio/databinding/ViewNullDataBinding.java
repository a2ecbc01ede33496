/*
 * Wraps the view_null_data layout, whose RelativeLayout root must contain one ImageView found by
 * id. inflate creates the tree and passes it to bind, which throws a NullPointerException naming
 * the id when that image is absent.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewNullDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyDataImage;

  private ViewNullDataBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyDataImage) {
    this.rootView = rootView;
    this.emptyDataImage = emptyDataImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNullDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNullDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here and done by addView below, so attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_null_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNullDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.empty_data_image_view;
      ImageView emptyDataImage = rootView.findViewById(id);
      if (emptyDataImage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless bind was given a RelativeLayout.
      return new ViewNullDataBinding((RelativeLayout) rootView, emptyDataImage);
    }
    // Only reached through the break, with id still holding the image's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
