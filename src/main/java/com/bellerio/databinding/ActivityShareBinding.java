/*
 * Binds the two views of the activity_share layout, an ImageView and the app's ShareView, to final
 * fields. inflate builds the tree and passes its root to bind. bind looks up iv_share and then
 * view_share, and builds the binding only if both exist.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.ShareView;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ShareView shareView;

  private ActivityShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView shareImage,
      @NonNull ShareView shareView) {
    this.rootView = rootView;
    this.shareImage = shareImage;
    this.shareView = shareView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand so that bind receives the
    // inflated root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_share;
      ImageView shareImage = (ImageView) rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.view_share;
      ShareView shareView = (ShareView) rootView.findViewById(id);
      if (shareView == null) {
        break missingId;
      }

      return new ActivityShareBinding((LinearLayout) rootView, shareImage, shareView);
    }
    // If iv_share is found but view_share is not, id still holds view_share and the message ends
    // in id/view_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
