/*
 * Binds dialog_activate_member, a layout with a RelativeLayout root and three required TextViews
 * for cancel, confirm and the message. Both inflate overloads lead into bind. bind collects the
 * three views, or throws a NullPointerException with the resource name of the first one that is
 * missing.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class DialogActivateMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView messageText;

  private DialogActivateMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivateMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivateMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards means the binding's root
    // is always the layout's own view. Without a parent, as in the one-argument overload, the root
    // gets no layout params from a parent.
    View root = inflater.inflate(R.layout.dialog_activate_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivateMemberBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's ID in id.
    int id;
    // The checks run in the order tv_cancel, tv_confirm, tv_msg. A layout that lacks both
    // tv_confirm and tv_msg reports only tv_confirm, because the block exits at the first failure.
    missingId: {
      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded, so all three fields are non-null. The
      // root must be a RelativeLayout for the cast to pass.
      return new DialogActivateMemberBinding((RelativeLayout) rootView, cancelText, confirmText,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
