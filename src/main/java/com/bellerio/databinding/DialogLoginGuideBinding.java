/*
 * Binds the four views of the dialog_login_guide layout (a close image and title, message and
 * confirm texts) to final fields so callers reach them without their own lookups. Both inflate
 * overloads end in bind. bind searches the root for each required ID and either builds the holder
 * or throws, naming the first ID it could not find.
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

public final class DialogLoginGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private DialogLoginGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeImage,
      @NonNull TextView confirmText, @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.confirmText = confirmText;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached, so attaching is left to the check below.
    View root = inflater.inflate(R.layout.dialog_login_guide, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it still holds the ID that returned
    // null, and the constructor call is skipped.
    missingId: {
      id = R.id.iv_close;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = (TextView) rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView messageText = (TextView) rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogLoginGuideBinding((RelativeLayout) rootView, closeImage, confirmText,
          messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the qualified form. For example, if iv_close and tv_confirm are found
    // but tv_msg is not, the message reads "Missing required view with ID: <package>:id/tv_msg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
