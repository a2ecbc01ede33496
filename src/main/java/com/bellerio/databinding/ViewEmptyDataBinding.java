/*
 * Builds an object holding the empty data layout's root and its detail text, image and retry
 * views. The single-argument inflate passes no parent, while the three-argument form inflates
 * without attaching and adds the root itself only when asked. Both inflate forms finish in bind,
 * which looks up the three ids in order and fails on the first one missing. The root is taken as a
 * RelativeLayout, so the layout's top view must be of that type.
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

public final class ViewEmptyDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView retryButton;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has found.
   */
  private ViewEmptyDataBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView detailTextView, @NonNull ImageView imageView,
      @NonNull TextView retryButton) {
    this.rootView = rootView;
    this.detailTextView = detailTextView;
    this.imageView = imageView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout parameters from one and is not added to
    // any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters, and root is the inflated
    // view itself, not parent.
    View root = inflater.inflate(R.layout.view_empty_data, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.empty_data_detail_text_view;
      TextView detailTextView = (TextView) rootView.findViewById(id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.empty_data_image_view;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.empty_data_retry_button;
      TextView retryButton = (TextView) rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // RelativeLayout.
      return new ViewEmptyDataBinding((RelativeLayout) rootView, detailTextView, imageView,
          retryButton);
    }
    // id is the first of the three ids that was not found, such as the image view's id when the
    // detail text exists but the image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
