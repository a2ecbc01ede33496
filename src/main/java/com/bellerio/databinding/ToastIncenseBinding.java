/*
 * Wraps the toast_incense layout, a LinearLayout root holding one message TextView exposed as
 * toastIncenseMsg. Inflation builds the root unattached and, when asked, adds it to the parent;
 * bind then checks the single ID and builds the binding or throws.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ToastIncenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView toastIncenseMsg;

  private ToastIncenseBinding(@NonNull LinearLayout rootView, @NonNull TextView toastIncenseMsg) {
    this.rootView = rootView;
    this.toastIncenseMsg = toastIncenseMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastIncenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastIncenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.toast_incense, parent, false);
    // Asking for attachment requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastIncenseBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's ID in id.
    int id;
    missingId: {
      id = R.id.toast_incense_msg;
      TextView toastIncenseMsg = rootView.findViewById(id);
      if (toastIncenseMsg == null) {
        break missingId;
      }

      // Any root that is not a LinearLayout fails this cast.
      return new ToastIncenseBinding((LinearLayout) rootView, toastIncenseMsg);
    }
    // With a single lookup, the message always names toast_incense_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
