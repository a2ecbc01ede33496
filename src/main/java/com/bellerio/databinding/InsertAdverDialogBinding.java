/*
 * Binds the insert_adver_dialog resource, a RelativeLayout root holding two ImageViews, to typed
 * fields. inflate creates the tree detached, optionally adds it to a parent, and calls bind. bind
 * finds both images by id and throws if either is absent.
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

public final class InsertAdverDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView insertAdverCloseView;

  @NonNull
  public final ImageView insertAdverImageView;

  private InsertAdverDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView insertAdverCloseView, @NonNull ImageView insertAdverImageView) {
    this.rootView = rootView;
    this.insertAdverCloseView = insertAdverCloseView;
    this.insertAdverImageView = insertAdverImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsertAdverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsertAdverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is this layout's root. A given parent
    // only sets its layout params.
    View root = inflater.inflate(R.layout.insert_adver_dialog, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsertAdverDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // The close view is checked before the image view, so if both are absent the exception names
    // insert_adver_close_view.
    missingId: {
      id = R.id.insert_adver_close_view;
      ImageView insertAdverCloseView = rootView.findViewById(id);
      if (insertAdverCloseView == null) {
        break missingId;
      }

      id = R.id.insert_adver_image_view;
      ImageView insertAdverImageView = rootView.findViewById(id);
      if (insertAdverImageView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new InsertAdverDialogBinding((RelativeLayout) rootView, insertAdverCloseView,
          insertAdverImageView);
    }
    // Turns the int id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
